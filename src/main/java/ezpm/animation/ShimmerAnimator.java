/*
 * Animator update listener that hands each frame, along with the startX and startY fixed at
 * construction, to the static updateShimmer of one of two ShimmerView classes.
 */
package ezpm.animation;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import hik.common.os.axalarmmodule.common.widget.skeleton.ShimmerView;

/** Forwards animation frames to one of two shimmer view types, chosen by {@code mode}. */
public final class ShimmerAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final FrameLayout layout;

    public final int startX;

    public final int startY;

    public final int mode;

    public ShimmerAnimator(FrameLayout layout, int startX, int startY, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // mode 0 selects the axalarmmodule ShimmerView and any other value selects the videoplayer
        // one; layout must be an instance of the chosen class, or the cast throws
        // ClassCastException.
        switch (mode) {
            case 0:
                ShimmerView.updateShimmer((ShimmerView) layout, startX, startY, animator);
                return;
            default:
                hik.common.os.videoplayer.dailyreport.ShimmerView.updateShimmer(
                        (hik.common.os.videoplayer.dailyreport.ShimmerView) layout, startX, startY, animator);
        }
    }
}
