/*
 * Routes each ValueAnimator frame to one of eight static OSVPFecGridLandFragment handlers, passing
 * the bound RatioFrameLayout together with the animator. One class serves all eight animations,
 * and the constructor index fixes which handler a given instance calls on every update.
 */
package ezpm.fec;

import android.animation.ValueAnimator;

import hik.common.os.videoplayer.view.fec.OSVPFecGridLandFragment;
import hik.common.os.videoplayer.widget.RatioFrameLayout;

public final class FecLayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final RatioFrameLayout layout;

    public FecLayoutAnimationListener(RatioFrameLayout ratioFrameLayout, int i) {
        this.index = i;
        this.layout = ratioFrameLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Indices 0 to 6 each select their own handler. The value 7, and any value outside 0 to 6
        // including negatives, reaches onScaleRoundSizeAnimated.
        switch (this.index) {
            case 0:
                OSVPFecGridLandFragment.onScaleRoundTranslationAnimated(this.layout, valueAnimator);
                return;
            case 1:
                OSVPFecGridLandFragment.onResetLineSizeAnimated(this.layout, valueAnimator);
                return;
            case 2:
                OSVPFecGridLandFragment.onResetLineTranslationAnimated(this.layout, valueAnimator);
                return;
            case 3:
                OSVPFecGridLandFragment.onScaleLineSizeAnimated(this.layout, valueAnimator);
                return;
            case 4:
                OSVPFecGridLandFragment.onScaleLineTranslationAnimated(this.layout, valueAnimator);
                return;
            case 5:
                OSVPFecGridLandFragment.onResetRoundWidthAnimated(this.layout, valueAnimator);
                return;
            case 6:
                OSVPFecGridLandFragment.onResetRoundTranslationAnimated(this.layout, valueAnimator);
                return;
            default:
                OSVPFecGridLandFragment.onScaleRoundSizeAnimated(this.layout, valueAnimator);
                return;
        }
    }
}
