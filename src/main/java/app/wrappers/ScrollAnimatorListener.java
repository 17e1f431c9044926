/*
 * Animator listener that passes the end of a pager scroll animation to a ScrollListener and then
 * clears the pager's animating flag.
 */
package app.wrappers;

import android.animation.Animator;

import hik.business.os.convergence.component.widget.OSCVGScrollViewPager;

public final class ScrollAnimatorListener implements Animator.AnimatorListener {

    public ScrollAnimatorListener(OSCVGScrollViewPager host, ScrollListener listener) {
        this.pager = host;
        this.listener = listener;
    }

    public final OSCVGScrollViewPager pager;
    public final ScrollListener listener;

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is notified while animating is still true. The flag is cleared only after
        // it returns.
        listener.onAnimationEnd();
        pager.animating = false;
    }

    /**
     * This does nothing here, because Android also calls onAnimationEnd after a cancel, and that
     * call clears the flag.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
