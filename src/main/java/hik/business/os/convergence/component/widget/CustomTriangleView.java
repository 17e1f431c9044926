/*
 * Draws a filled triangle that spans the view's measured bounds, pointing in one of four
 * directions taken from the trv_direction attribute and painted in trv_color or a resource default
 * colour. onMeasure stores the size in fields that onDraw reads to build the path, so the shape
 * only has real size after measurement has run.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 自定义三角形View，任意方向
 */
public class CustomTriangleView extends View {
    /**
     * A colour resource id, not a colour value; the constructor resolves it with ContextCompat.
     */
    public static final int BACKGROUND_COLOR = R.color.guide_pop_view_bg_color;
    public final Paint paint;
    public final Path path;
    /**
     * Set in onMeasure and read by onDraw; both stay zero until the view is measured.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * 0 points up, 1 down, 2 right, 3 left; any other value draws nothing.
     */
    public int direction ;
    public CustomTriangleView(Context context) {
        this(context, null);
    }

    public CustomTriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        direction = 0;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTriangleView, 0, 0);
        int color = a.getColor(R.styleable.CustomTriangleView_trv_color, ContextCompat.getColor(getContext(), BACKGROUND_COLOR));
        direction = a.getInt(R.styleable.CustomTriangleView_trv_direction, direction);
        a.recycle();
        paint.setColor(color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // Midpoints use integer division, so a width of 21 puts the apex at x 10.
        switch (direction) {
            case 0:
                path.moveTo(0, measuredHeight);
                path.lineTo(measuredWidth, measuredHeight);
                path.lineTo(measuredWidth / 2, 0);
                break;
            case 1:
                path.moveTo(0, 0);
                path.lineTo(measuredWidth / 2, measuredHeight);
                path.lineTo(measuredWidth, 0);
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(0, measuredHeight);
                path.lineTo(measuredWidth, measuredHeight / 2);
                break;
            case 3:
                path.moveTo(0, measuredHeight / 2);
                path.lineTo(measuredWidth, measuredHeight);
                path.lineTo(measuredWidth, 0);
                break;
            // An unknown direction leaves the path empty, so close and drawPath paint nothing.
            default:
                break;
        }

        path.close();
        canvas.drawPath(path, paint);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fall back to a default size unless an exact non-zero size is given
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, wrap_content arrives as AT_MOST, so the view ends up 10 dp by 6 dp,
        // converted through the application instance.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (measuredWidth == 0 || widthMode != MeasureSpec.EXACTLY) {
            measuredWidth = SystemUtils.dpToPx(App.sInstance, 10.0F);
        }

        if (measuredHeight == 0 || heightMode != MeasureSpec.EXACTLY) {
            measuredHeight = SystemUtils.dpToPx(App.sInstance, 6.0F);
        }
        // Replaces the dimensions that the super call recorded.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
