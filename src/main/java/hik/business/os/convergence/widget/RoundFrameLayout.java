/*
 * Rounds each of the four corners of a FrameLayout with its own radius, read in pixels from layout
 * attributes when the view is built. The constructor reads the radii, and init then copies them
 * into the eight-value array that Path expects and sets up an erasing paint, so init must run
 * after the fields are read. onSizeChanged rebuilds an inverse-filled rounded rectangle inside the
 * padding. dispatchDraw draws the children into an offscreen layer and erases everything that path
 * covers. The radii can't change after construction.
 */
package hik.business.os.convergence.widget;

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
 * 分别给左上角、右上角、左下角、右下角设置圆角
 */
public class RoundFrameLayout extends FrameLayout {
    private float radiusLeftTop;
    private float radiusRightTop;
    private float radiusLeftBottom;
    private float radiusRightBottom;

    private Paint paint;
    private Path clipPath;
    /**
     * Eight values in x/y pairs, clockwise from top-left, which is the layout Path.addRoundRect
     * takes.
     */
    private float[] radii = new float[]{0,0,0,0,0,0,0,0};

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoundFrameLayout,
                0, 0);

        // A missing attribute gives 0, which leaves that corner square.
        radiusLeftTop = a.getDimension(R.styleable.RoundFrameLayout_radiusLeftTop, 0);
        radiusRightTop = a.getDimension(R.styleable.RoundFrameLayout_radiusRightTop, 0);
        radiusLeftBottom = a.getDimension(R.styleable.RoundFrameLayout_radiusLeftBottom, 0);
        radiusRightBottom = a.getDimension(R.styleable.RoundFrameLayout_radiusRightBottom, 0);
        a.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT erases the children's pixels wherever the inverse-filled path is drawn, which
        // cuts off the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clipPath = new Path();
        // Each corner gets the same x and y radius, so it is a circular arc. The pair order is
        // top-left, top-right, bottom-right, bottom-left.
        radii[0] = radiusLeftTop;
        radii[1] = radiusLeftTop;
        radii[2] = radiusRightTop;
        radii[3] = radiusRightTop;
        radii[4] = radiusRightBottom;
        radii[5] = radiusRightBottom;
        radii[6] = radiusLeftBottom;
        radii[7] = radiusLeftBottom;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer limits DST_OUT to this view's content. Without it, the mask would
        // also act on whatever was drawn beneath.
        canvas.saveLayer(new RectF(0,0,canvas.getWidth(),canvas.getHeight()),null);
        super.dispatchDraw(canvas);
        // Before the first onSizeChanged the path is empty and non-inverse, so nothing is erased.
        canvas.drawPath(clipPath,paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF viewRect = new RectF();
        // The rectangle is inset by the padding. The inverse fill therefore also erases the
        // padding band, not only the corners.
        viewRect.left = getPaddingLeft();
        viewRect.top = getPaddingTop();
        viewRect.right = w - getPaddingRight();
        viewRect.bottom = h - getPaddingBottom();
        clipPath.reset();
        clipPath.addRoundRect(viewRect,radii, Path.Direction.CW);
        // An inverse fill makes the path cover everything outside the rounded rectangle, so
        // DST_OUT keeps only the inside.
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }
}
