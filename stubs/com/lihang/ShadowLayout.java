// A small replacement for the ShadowLayout library (com.lihang), written for this project from its
// callers: a FrameLayout that lays out its children over a rounded background with a stroke and a
// soft shadow drawn around it.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float[] radii = new float[8];
    private final float shadowRadius;
    private int shadowColor = 0x22000000;
    private int strokeColor = Color.TRANSPARENT;
    private int layoutBackground = Color.WHITE;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The shadow is drawn with a blur, which needs a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        float density = context.getResources().getDisplayMetrics().density;
        shadowRadius = 5 * density;
        // Room for the shadow is added to the padding that the layout gives.
        int pad = (int) shadowRadius;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        int corner = (int) (8 * density);
        h(corner, corner, corner, corner);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /** The fill colour of the rounded background behind the children. */
    public void setLayoutBackground(int color) {
        layoutBackground = color;
        invalidate();
    }

    /** Sets the corner radii in pixels: top-left, top-right, bottom-left, bottom-right. */
    public void h(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        fillPaint.setColor(layoutBackground);
        if (Color.alpha(shadowColor) != 0) {
            fillPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        } else {
            fillPaint.clearShadowLayer();
        }
        canvas.drawPath(path, fillPaint);
        if (Color.alpha(strokeColor) != 0) {
            strokePaint.setColor(strokeColor);
            canvas.drawPath(path, strokePaint);
        }
        super.onDraw(canvas);
    }
}
