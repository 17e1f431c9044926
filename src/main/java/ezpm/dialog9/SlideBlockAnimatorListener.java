/*
 * Finishes a slide on a SlideBlockView. When the animation ends or is cancelled, it sets the
 * block's index to targetIndex, clears fraction to 0 and invalidates so the view redraws at rest.
 * Start and repeat need no action.
 */
package ezpm.dialog9;

import android.animation.Animator;

import com.hikvision.hikconnect.axiom2.widget.SlideBlockView;

public final class SlideBlockAnimatorListener implements Animator.AnimatorListener {

    public final int targetIndex;
    public final SlideBlockView slideBlock;

    public SlideBlockAnimatorListener(final SlideBlockView slideBlock, final int targetIndex, final boolean animated) {
        this.slideBlock = slideBlock;
        this.targetIndex = targetIndex;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        final SlideBlockView slideBlock = this.slideBlock;
        slideBlock.index = this.targetIndex;
        slideBlock.fraction = 0.0F;
        slideBlock.invalidate();
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        final SlideBlockView slideBlock = this.slideBlock;
        slideBlock.index = this.targetIndex;
        slideBlock.fraction = 0.0F;
        slideBlock.invalidate();
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }
}
