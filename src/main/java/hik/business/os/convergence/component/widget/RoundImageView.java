/*
 * Clips an image view's drawing to a rectangle whose four corners each have their own radius. init
 * reads the radii, onLayout stores the current size, and onDraw builds a clip path from those
 * values before the image is drawn. Clipping therefore only takes effect once a layout pass has
 * set the size.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import hik.business.os.convergence.R;

/**
 *
 * 圆角[ImageView]
 */
public class RoundImageView extends AppCompatImageView {
    /** 圆角实现的canvas的clipPath */
    public final Path path = new Path();

    /** 圆角半径 */
    public int radius;

    /** 4个角的圆角半径 */
    public int leftTopRadius;
    public int rightTopRadius;
    public int rightBottomRadius;
    public int leftBottomRadius;
    public float viewWidth;
    public float viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);

    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    /**
     * defStyleAttr reaches only the superclass; init reads the radii from attrs alone.
     */
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A corner that is absent or set to 0 takes the common radius, so one corner cannot be made
     * square while radius is non-zero.
     */
    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_radius, 0);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_left_top_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_right_top_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_right_bottom_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_left_bottom_radius, 0);
        if (0 == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (0 == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (0 == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (0 == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    /**
     *
     * 绘制圆角
     *
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // The path is clipped only if the larger radius on each side fits; e.g. width 100 with
        // left radii 20/30 and right radii 10/40 needs 30 + 40 = 70 <= 100. The height test is
        // strict, so a zero height before layout always fails it. Otherwise the image draws
        // unclipped.
        int min1 = Math.max(leftTopRadius, leftBottomRadius);
        int min2 = Math.max(rightTopRadius, rightBottomRadius);
        int min3 = Math.max(leftTopRadius, rightTopRadius);
        int min4 = Math.max(leftBottomRadius, rightBottomRadius);

        if (viewWidth >= min1 + min2 && viewHeight > min3 + min4) {
            path.reset();
            // Each corner is a quadratic curve whose control point is the exact corner, which
            // approximates a circular arc of the given radius.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);

            // Clipping before super.onDraw confines the drawable to the path.
            canvas.clipPath(path);

        }
        super.onDraw(canvas);
    }

    /**
     *
     * view 宽高变化
     *
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
