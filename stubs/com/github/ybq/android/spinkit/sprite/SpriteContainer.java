// A small replacement for the Android-SpinKit library (com.github.ybq.android.spinkit), written for
// this project from its callers: a sprite made of child sprites that it draws and animates together.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

public abstract class SpriteContainer extends Sprite {

    private final Sprite[] children;

    public SpriteContainer() {
        Sprite[] created = onCreateChild();
        children = created != null ? created : new Sprite[0];
        for (Sprite child : children) {
            child.setCallback(this);
        }
    }

    public abstract Sprite[] onCreateChild();

    public int getChildCount() {
        return children.length;
    }

    public Sprite getChildAt(int index) {
        return children[index];
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        for (Sprite child : children) {
            child.setColor(color);
        }
    }

    /** The container itself does not move; its children run their own animations. */
    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        drawChildren(canvas);
    }

    protected void drawChildren(Canvas canvas) {
        for (Sprite child : children) {
            int save = canvas.save();
            child.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void start() {
        super.start();
        for (Sprite child : children) {
            child.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (Sprite child : children) {
            child.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (Sprite child : children) {
            if (child.isRunning()) {
                return true;
            }
        }
        return super.isRunning();
    }
}
