// A small replacement for the HappyBubble library (com.xujiaji.happybubble), written for this
// project from its callers: a FrameLayout that draws a rounded bubble with a pointer (the look) on
// one side and lays its children out inside it.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws a rounded rectangle of bubbleColor with a triangular pointer on the look side. Its padding
 * is kept at mBubblePadding plus shadowRadius, plus lookLength on the pointer side, so the
 * children sit inside the bubble. Setters that change that padding go through applyPadding, the
 * others only invalidate, and onLayout works out the same padding again. The pointer starts
 * lookPosition pixels along its side, clamped to that side's length, or is centred when
 * lookPosition is negative: on a 200 px wide rectangle with lookWidth 17, a value of -1 puts it at
 * 91.5.
 */
public class BubbleLayout extends FrameLayout {

    /** The side the pointer sits on. */
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private Look look = Look.BOTTOM;
    // Read and written by callers through reflection: the space between the bubble and its content.
    private int mBubblePadding;
    private int lookPosition = -1;
    private int lookWidth;
    private int lookLength;
    private int bubbleRadius;
    private int bubbleColor = Color.WHITE;
    private int shadowColor = Color.GRAY;
    private int shadowRadius;
    private int shadowX;
    private int shadowY;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBubblePadding = b.a(context, 8);
        lookWidth = b.a(context, 17);
        lookLength = b.a(context, 17);
        bubbleRadius = b.a(context, 8);
        shadowRadius = b.a(context, 3);
        shadowY = b.a(context, 1);
        applyPadding();
    }

    public Look getLook() {
        return look;
    }

    public void setLook(Look look) {
        this.look = look;
        applyPadding();
    }

    /** Where the pointer starts along its side, in pixels; -1 centres it. */
    public void setLookPosition(int position) {
        lookPosition = position;
        invalidate();
    }

    public void setLookWidth(int width) {
        lookWidth = width;
        invalidate();
    }

    public void setLookLength(int length) {
        lookLength = length;
        applyPadding();
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        applyPadding();
    }

    public void setShadowX(int x) {
        shadowX = x;
        invalidate();
    }

    public void setShadowY(int y) {
        shadowY = y;
        invalidate();
    }

    private void applyPadding() {
        int p = mBubblePadding + shadowRadius;
        setPadding(p + (look == Look.LEFT ? lookLength : 0), p + (look == Look.TOP ? lookLength : 0),
                p + (look == Look.RIGHT ? lookLength : 0), p + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The padding is read at layout time, so a reflective change to mBubblePadding applies too.
        int p = mBubblePadding + shadowRadius;
        int l = p + (look == Look.LEFT ? lookLength : 0);
        int t = p + (look == Look.TOP ? lookLength : 0);
        int r = p + (look == Look.RIGHT ? lookLength : 0);
        int bt = p + (look == Look.BOTTOM ? lookLength : 0);
        if (getPaddingLeft() != l || getPaddingTop() != t || getPaddingRight() != r || getPaddingBottom() != bt) {
            setPadding(l, t, r, bt);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = shadowRadius;
        rect.set(s + (look == Look.LEFT ? lookLength : 0), s + (look == Look.TOP ? lookLength : 0),
                getWidth() - s - (look == Look.RIGHT ? lookLength : 0),
                getHeight() - s - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(rect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        boolean horizontal = look == Look.TOP || look == Look.BOTTOM;
        float span = horizontal ? rect.width() : rect.height();
        float start = lookPosition < 0 ? (span - lookWidth) / 2f : Math.min(lookPosition, span - lookWidth);
        start = Math.max(0, start);
        Path tip = new Path();
        switch (look) {
            case TOP:
                tip.moveTo(rect.left + start, rect.top);
                tip.lineTo(rect.left + start + lookWidth / 2f, rect.top - lookLength);
                tip.lineTo(rect.left + start + lookWidth, rect.top);
                break;
            case BOTTOM:
                tip.moveTo(rect.left + start, rect.bottom);
                tip.lineTo(rect.left + start + lookWidth / 2f, rect.bottom + lookLength);
                tip.lineTo(rect.left + start + lookWidth, rect.bottom);
                break;
            case LEFT:
                tip.moveTo(rect.left, rect.top + start);
                tip.lineTo(rect.left - lookLength, rect.top + start + lookWidth / 2f);
                tip.lineTo(rect.left, rect.top + start + lookWidth);
                break;
            default:
                tip.moveTo(rect.right, rect.top + start);
                tip.lineTo(rect.right + lookLength, rect.top + start + lookWidth / 2f);
                tip.lineTo(rect.right, rect.top + start + lookWidth);
                break;
        }
        tip.close();
        path.op(tip, Path.Op.UNION);
        paint.setColor(bubbleColor);
        paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
