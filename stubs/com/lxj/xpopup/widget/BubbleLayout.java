// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: a FrameLayout drawn as a rounded bubble, optionally shadowed, with a pointer (the look) on
// its top or bottom edge, holding a popup's content.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Only a pointer on the top or bottom edge is drawn here, while XPopup's BubbleLayout can also put
 * it on the left or right edge.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int bubbleColor = Color.WHITE;
    private int bubbleRadius;
    private int lookWidth;
    private int lookLength;
    private boolean lookAtBottom;
    private int lookCenterX = -1;
    private int shadowColor = Color.TRANSPARENT;
    private int shadowRadius;
    private int shadowX;
    private int shadowY;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        bubbleRadius = (int) (6 * density);
        lookWidth = (int) (10 * density);
        lookLength = (int) (6 * density);
        updateShadow();
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public int getBubbleRadius() {
        return bubbleRadius;
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
    }

    public int getLookWidth() {
        return lookWidth;
    }

    public void setLookWidth(int width) {
        lookWidth = width;
        invalidate();
    }

    public int getLookLength() {
        return lookLength;
    }

    public void setLookLength(int length) {
        lookLength = length;
        updatePadding();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updateShadow();
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        updateShadow();
    }

    public void setShadowX(int x) {
        shadowX = x;
        updateShadow();
    }

    public void setShadowY(int y) {
        shadowY = y;
        updateShadow();
    }

    private void updateShadow() {
        // A blurred shadow needs a software layer.
        setLayerType(shadowRadius > 0 ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_NONE, null);
        int pad = shadowRadius;
        setPadding(pad, pad + (lookAtBottom ? 0 : lookLength), pad, pad + (lookAtBottom ? lookLength : 0));
        invalidate();
    }

    /** Puts the pointer on the bottom edge (bubble above its anchor) or the top edge. */
    public void setLookAtBottom(boolean atBottom) {
        lookAtBottom = atBottom;
        updatePadding();
    }

    /** Centres the pointer at this x inside the bubble; -1 centres it on the bubble. */
    public void setLookCenterX(int x) {
        lookCenterX = x;
        invalidate();
    }

    private void updatePadding() {
        updateShadow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = shadowRadius;
        rect.set(s, s + (lookAtBottom ? 0 : lookLength), getWidth() - s, getHeight() - s - (lookAtBottom ? lookLength : 0));
        path.reset();
        path.addRoundRect(rect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float cx = lookCenterX < 0 ? getWidth() / 2f
                : Math.max(bubbleRadius + lookWidth / 2f, Math.min(lookCenterX, getWidth() - bubbleRadius - lookWidth / 2f));
        Path tip = new Path();
        if (lookAtBottom) {
            tip.moveTo(cx - lookWidth / 2f, rect.bottom);
            tip.lineTo(cx, rect.bottom + lookLength);
            tip.lineTo(cx + lookWidth / 2f, rect.bottom);
        } else {
            tip.moveTo(cx - lookWidth / 2f, rect.top);
            tip.lineTo(cx, rect.top - lookLength);
            tip.lineTo(cx + lookWidth / 2f, rect.top);
        }
        tip.close();
        path.op(tip, Path.Op.UNION);
        paint.setColor(bubbleColor);
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
