/*
 * Clips an image view to a rounded rectangle with four corner radii read from XML attributes. Any
 * corner left at zero takes the general radius. onLayout stores the view size, and onDraw builds
 * the outline path from it before letting the base class draw inside the clip.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import hik.common.os.videoplayer.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * Zero means unset: a corner whose attribute resolves to this value inherits radius in init,
     * even when it was set to 0 explicitly.
     */
    private int defaultRadius = 0;// ImageView 默认圆角曲率
    private int radius;// ImageView 圆角曲率
    private int leftTopRadius;// ImageView 左上圆角曲率
    private int rightTopRadius;// ImageView 右上圆角曲率
    private int rightBottomRadius;// ImageView 右下圆角曲率
    private int leftBottomRadius;// ImageView 左下圆角曲率
    private float width, height;// ImageView 宽高
    /**
     * Reused by every draw and reset before each rebuild.
     */
    Path path = new Path();

    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attributeSet
     */
    private void init(Context context, AttributeSet attributeSet) {
        // Reads all five radii in pixels, then fills in the unset corners. Example: radius 12 with
        // only left_top_radius 4 gives corners of 4, 12, 12 and 12.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView);
        radius = array.getDimensionPixelOffset(R.styleable.RoundImageView_radius, defaultRadius);
        leftTopRadius = array.getDimensionPixelOffset(R.styleable.RoundImageView_left_top_radius, defaultRadius);
        rightTopRadius = array.getDimensionPixelOffset(R.styleable.RoundImageView_right_top_radius, defaultRadius);
        rightBottomRadius = array.getDimensionPixelOffset(R.styleable.RoundImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = array.getDimensionPixelOffset(R.styleable.RoundImageView_left_bottom_radius, defaultRadius);
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // recycle hands the TypedArray back, so it must not be read after this.
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each side needs room for the larger corner at each of its ends. Example: corners of 20
        // with width 30 give 30 < 40, so the image is drawn without clipping.
        int leftMax = Math.max(leftTopRadius,leftBottomRadius);
        int rightMax = Math.max(rightTopRadius,rightBottomRadius);
        int topMax = Math.max(leftTopRadius,rightTopRadius);
        int bottomMax = Math.max(leftBottomRadius,rightBottomRadius);
        // 当宽高小于圆角曲率时不裁剪
        if (width < leftMax+rightMax || height <= topMax+bottomMax) {
            super.onDraw(canvas);
            return;
        }
        // 绘制圆角曲形
        path.reset();
        // The outline runs clockwise from the top edge. Each quadTo uses the true corner as its
        // control point, so the corners are quadratic curves close to, but not exactly, circular
        // arcs.
        path.moveTo(leftTopRadius, 0);
        path.lineTo(width - rightTopRadius, 0);
        path.quadTo(width, 0, width, rightTopRadius);// 四分之一圆弧
        path.lineTo(width, height - rightBottomRadius);
        path.quadTo(width, height, width - rightBottomRadius, height);// 四分之一圆弧
        path.lineTo(leftBottomRadius, height);
        path.quadTo(0, height, 0, height - leftBottomRadius);// 四分之一圆弧
        path.lineTo(0, leftTopRadius);
        path.quadTo(0, 0, leftTopRadius, 0);// 四分之一圆弧
        canvas.clipPath(path);// 剪切
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // onDraw reads these fields instead of the view size. Before the first layout both are 0,
        // so height <= topMax+bottomMax holds and clipping is skipped.
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    /**
     * <p><strong>备注：</strong>设置View圆角角度。</p>
     *
     * @param radius
     */
    public void setRadius(int radius) {
        // Only stores the value. It neither refills the corners already resolved in init nor
        // requests a redraw, so callers must invalidate.
        this.radius = radius;
    }

    /**
     * <p><strong>备注：</strong>设置View左上角圆角角度。</p>
     *
     * @param leftTopRadius
     */
    public void setLeftTopRadius(int leftTopRadius) {
        // Like the other corner setters, this takes effect only at the next draw.
        this.leftTopRadius = leftTopRadius;
    }

    /**
     * <p><strong>备注：</strong>设置View右上角圆角角度。</p>
     *
     * @param rightTopRadius
     */
    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
    }

    /**
     * <p><strong>备注：</strong>设置View右下角圆角角度。</p>
     *
     * @param rightBottomRadius
     */
    public void setRightBottomRadius(int rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
    }

    /**
     * <p><strong>备注：</strong>设置View左下角圆角角度。</p>
     *
     * @param leftBottomRadius
     */
    public void setLeftBottomRadius(int leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
    }
}
