/*
 * Starts a scroll on layout.b_2 from the current scroll position over the given vertical distance,
 * with no horizontal movement.
 */
package app.popup;

import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.lxj.xpopup.widget.SmartDragLayout;

public final class SmartDragScrollRunnable implements Runnable {
    public final SmartDragLayout layout;
    public final int distance;
    public final boolean animate;

    public SmartDragScrollRunnable(SmartDragLayout layout, int distance, boolean animate) {
        super();

        this.layout = layout;
        this.distance = distance;
        this.animate = animate;
    }

    @Override
    public void run() {
        OverScroller s = layout.b_2;
        int scrollX = layout.getScrollX();
        int scrollY = layout.getScrollY();
        int vy = 0;
        // Scrolling back when not opening uses 80% of the normal duration
        int duration = (int) (animate ? layout.h : layout.h * 0.8F);
        s.startScroll(scrollX, scrollY, vy, distance, duration);
        // OverScroller only computes positions, so a frame is requested for the layout to apply
        // them.
        ViewCompat.postInvalidateOnAnimation(layout);
    }
}
