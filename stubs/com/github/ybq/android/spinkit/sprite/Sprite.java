// A small replacement for the Android-SpinKit library (com.github.ybq.android.spinkit), written for
// this project from its callers: an animated Drawable whose scale, alpha and rotation are driven by
// the ValueAnimator that the subclass builds, drawn inside its draw bounds.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A Drawable whose scale, alpha and rotation are written by the animator that onCreateAnimation
 * builds on the first start. Each animation frame asks the callback to redraw. draw scales and
 * rotates about the centre of the draw bounds, then calls drawSelf. stop ends the animator and
 * drops it, so the next start builds a new one.
 */
public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable, Drawable.Callback {

    private float scale = 1f;
    private int alpha = 255;
    private int rotate;
    private int color = 0xFFFFFFFF;
    private int animationDelay;
    private ValueAnimator animator;
    private final Rect drawBounds = new Rect();

    public abstract ValueAnimator onCreateAnimation();

    /** Draws the shape into the draw bounds, already scaled and rotated. */
    protected abstract void drawSelf(Canvas canvas);

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public void setAnimationDelay(int delay) {
        animationDelay = delay;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
        invalidateSelf();
    }

    public void setDrawBounds(Rect bounds) {
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        float cx = drawBounds.exactCenterX();
        float cy = drawBounds.exactCenterY();
        canvas.scale(scale, scale, cx, cy);
        canvas.rotate(rotate, cx, cy);
        drawSelf(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = onCreateAnimation();
        }
        if (animator != null && !animator.isStarted()) {
            animator.addUpdateListener(this);
            animator.setStartDelay(animationDelay);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
