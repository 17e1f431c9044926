// A small replacement for the Android-SpinKit library (com.github.ybq.android.spinkit), written for
// this project from its callers: a sprite that fills its draw bounds with a rectangle.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class RectSprite extends Sprite {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        canvas.drawRect(getDrawBounds(), paint);
    }
}
