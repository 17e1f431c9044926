// A small replacement for the Android-SpinKit library (com.github.ybq.android.spinkit), written for
// this project from its callers: a sprite that draws a filled circle inside its draw bounds.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class CircleSprite extends Sprite {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        float radius = Math.min(getDrawBounds().width(), getDrawBounds().height()) / 2f;
        canvas.drawCircle(getDrawBounds().exactCenterX(), getDrawBounds().exactCenterY(), radius, paint);
    }
}
