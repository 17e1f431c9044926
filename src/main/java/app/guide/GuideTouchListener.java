/*
 * Lets the user drag a floating view that sits in a window, then either removes it or slides it to
 * a side. On touch down it saves where the finger is inside the view and marks the gesture as a
 * possible click. On move it cancels the click once the finger has travelled touchSlop or more on
 * either axis, and moves the window so the view follows the finger. On touch up it fires the click
 * if one is still possible and checks whether the view's center is inside the owner's bounds. If
 * it is, the view is removed from the window manager; if not, its x is animated to the nearer
 * screen edge.
 */
package app.guide;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;

import ezpm.animation.MagnetUpdateListener;

import hik.business.os.convergence.component.widget.floating.GuideFloatingView;

public final class GuideTouchListener implements View.OnTouchListener {
    /**
     * Set true on each touch down and cleared on a move; once cleared it stays false until the
     * next down.
     */
    public boolean clickCandidate;
    /**
     * Touch point relative to the view, from getX/getY, so the view keeps its grip offset while
     * dragged.
     */
    public int downX;
    public int downY;
    public boolean inTrash;
    public final GuideFloatingLayout owner;
    /**
     * Target x for the snap animation, chosen on touch up: either 0 or display width minus view
     * width.
     */
    public int screenEdgeX;
    public final int touchSlop;

    /**
     * i is the movement threshold, in pixels, below which a gesture still counts as a click.
     */
    public GuideTouchListener(GuideFloatingLayout guideFloatingLayout, int i) {
        this.owner = guideFloatingLayout;
        this.touchSlop = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.getAction();
        int action2 = motionEvent.getAction();
        // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other action
        // returns false and is not consumed.
        if (action2 == 0) {
            this.downX = (int) motionEvent.getX();
            this.downY = (int) motionEvent.getY();
            this.clickCandidate = true;
            return true;
        } else if (action2 != 1) {
            if (action2 != 2) {
                return false;
            }
            // Example with touchSlop 8 and downX 10: a move to x 17.5 differs by 7.5 and keeps the
            // click, while x 18 differs by 8 and cancels it.
            if (Math.abs(this.downX - motionEvent.getX()) >= this.touchSlop || Math.abs(this.downY - motionEvent.getY()) >= this.touchSlop) {
                this.clickCandidate = false;
            }
            GuideFloatingLayout guideFloatingLayout = this.owner;
            // The view's top left follows the finger, less the touch point inside the view;
            // pendingOffset is also subtracted from y.
            guideFloatingLayout.getLayoutParams().x = (int) (motionEvent.getRawX() - this.downX);
            guideFloatingLayout.getLayoutParams().y = (int) ((motionEvent.getRawY() - this.downY) - guideFloatingLayout.getPendingOffset());
            GuideFloatingLayout.updateLayout(guideFloatingLayout);
            return true;
        } else {
            GuideFloatingLayout guideFloatingLayout2 = this.owner;
            if (this.clickCandidate) {
                guideFloatingLayout2.getFloatingView().performClick();
            }
            // The view's center is found with a shift right by one, which halves the size: x 100
            // and width 60 give a center of 130.
            int measuredWidth = guideFloatingLayout2.getLayoutParams().x + (guideFloatingLayout2.getFloatingView().getMeasuredWidth() >> 1);
            int measuredHeight = guideFloatingLayout2.getLayoutParams().y + (guideFloatingLayout2.getFloatingView().getMeasuredHeight() >> 1);
            // The view counts as dropped in the removal area only if its center lies inside the
            // owner's bounds rectangle.
            this.inTrash = guideFloatingLayout2.getBounds().contains(measuredWidth, measuredHeight);
            int measuredWidth2 = guideFloatingLayout2.getLayoutParams().x + (guideFloatingLayout2.getFloatingView().getMeasuredWidth() / 2);
            // Snap to whichever screen edge the view's center is closer to
            if (measuredWidth2 >= guideFloatingLayout2.windowManager.getDefaultDisplay().getWidth() / 2) {
                // On a 1080-pixel-wide display a 60-pixel view snaps to x 1020, so its right side
                // meets the screen edge.
                this.screenEdgeX = guideFloatingLayout2.windowManager.getDefaultDisplay().getWidth() - guideFloatingLayout2.getFloatingView().getMeasuredWidth();
            } else {
                this.screenEdgeX = 0;
            }
            if (this.inTrash) {
                WindowManager windowManager = guideFloatingLayout2.windowManager;
                if (windowManager != null) {
                    GuideFloatingView guideFloatingView = guideFloatingLayout2.getFloatingView();
                    if (guideFloatingView != null) {
                        // After the view is removed, both references on the owner are cleared, so
                        // no later code works with a detached view.
                        windowManager.removeViewImmediate(guideFloatingView);
                        guideFloatingLayout2.windowManager = null;
                        guideFloatingLayout2.setFloatingView(null);
                    }
                }
            } else {
                ValueAnimator ofInt = ValueAnimator.ofInt(guideFloatingLayout2.getLayoutParams().x, this.screenEdgeX);
                // The duration in milliseconds equals the pixel distance: going from x 300 to 0
                // takes 300 ms.
                ofInt.setDuration(Math.abs(guideFloatingLayout2.getLayoutParams().x - this.screenEdgeX));
                ofInt.setInterpolator(new BounceInterpolator());
                ofInt.addUpdateListener(new MagnetUpdateListener(this, 2));
                ofInt.start();
            }
            // Returns false after a click was performed and true after a drag, which consumes the
            // gesture.
            return !this.clickCandidate;
        }
    }
}
