// A small replacement for the Android-SpinKit library (com.github.ybq.android.spinkit), written for
// this project from its callers: a container that places its children evenly around a circle.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class CircleLayoutContainer extends SpriteContainer {

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int size = Math.min(bounds.width(), bounds.height());
        int childSize = size / 8;
        int cx = bounds.centerX();
        int top = bounds.centerY() - size / 2;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child sits at the top of the circle; drawChildren rotates it into its place.
            getChildAt(i).setDrawBounds(cx - childSize, top, cx + childSize, top + 2 * childSize);
        }
    }

    @Override
    protected void drawChildren(Canvas canvas) {
        Rect bounds = getBounds();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int save = canvas.save();
            canvas.rotate(i * 360f / count, bounds.exactCenterX(), bounds.exactCenterY());
            getChildAt(i).draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
