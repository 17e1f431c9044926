/*
 * Gives a FrameLayout's content rounded corners, with a separate radius for each corner. The
 * constructor reads the four radii. onSizeChanged builds an inverse-filled rounded rectangle from
 * the view size minus padding. dispatchDraw draws the children into an offscreen layer, then
 * paints that path with the DST_OUT paint, which erases everything outside the rounded rectangle.
 * The path stays empty until the first size change, so anything drawn before layout is not masked.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.os.convergence.R;

/**
 * <p>Description: 自定义四角不同的圆角的frame </p>
 *
 */
public class RoundFrameLayout extends FrameLayout {

    /**
     * 裁剪块画笔
     */
    public final Paint paint;

    /**
     * 裁剪路径
     */
    public final Path path;

    /**
     * 圆角半径数组
     */
    public final float[] cornerRadii = new float[]{
            0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Only an attribute-set constructor exists, so the view is built from XML or with explicit
     * attrs; any radius left out reads as 0 px.
     */
    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout, 0, 0);
        float radiusLeftTop = a.getDimension(R.styleable.RoundFrameLayout_radiusLeftTop, 0);
        float radiusRightTop = a.getDimension(R.styleable.RoundFrameLayout_radiusRightTop, 0);
        float radiusLeftBottom = a.getDimension(R.styleable.RoundFrameLayout_radiusLeftBottom, 0);
        float radiusRightBottom = a.getDimension(R.styleable.RoundFrameLayout_radiusRightBottom, 0);
        a.recycle();

        // 初始化裁剪块画笔
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT erases layer pixels wherever the inverse-filled path is painted, so only the
        // paint's alpha matters and white is just an opaque fill.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 初始化裁剪路径
        path = new Path();

        // addRoundRect takes x/y pairs clockwise from top-left, so the bottom-right radius comes
        // before bottom-left; e.g. radiusLeftBottom = 8 fills indices 6 and 7.
        cornerRadii[0] = cornerRadii[1] = radiusLeftTop;
        cornerRadii[2] = cornerRadii[3] = radiusRightTop;
        cornerRadii[4] = cornerRadii[5] = radiusRightBottom;
        cornerRadii[6] = cornerRadii[7] = radiusLeftBottom;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children draw into an offscreen layer so the DST_OUT mask trims only this view's content,
        // not whatever the parent has already drawn beneath it.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        super.dispatchDraw(canvas);
        // 将路径作为裁剪块绘制在图层之上，裁剪块中的内容会保留在图层上，其他部分会被裁减掉
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 带px单位的长宽作为裁剪路径的长宽
        RectF rect = new RectF();
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = w - getPaddingRight();
        rect.bottom = h - getPaddingBottom();

        // 生成裁剪路径
        path.reset();
        // The rectangle is inset by padding, so padded edges are erased too; e.g. w = 200 with 10
        // px left and right padding keeps a rounded area from x 10 to 190.
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        path.setFillType(Path.FillType.INVERSE_WINDING);
    }
}
