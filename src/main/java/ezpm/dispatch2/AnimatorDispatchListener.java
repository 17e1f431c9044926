/*
 * Forwards each ValueAnimator frame to a static handler picked by __signature, passing the stored
 * owner and integer parameter along. Every signature value currently reaches the default branch,
 * which casts switchingOwner to BallBeatLoadingView and calls updateAlpha, so any other owner type
 * throws ClassCastException on the first update.
 */
package ezpm.dispatch2;

import android.animation.ValueAnimator;

import hik.common.os.commonwidget.list.xrecyclerview.BallBeatLoadingView;

/**
 * Functional Animator Listener Implementation
 * */
public final class AnimatorDispatchListener implements ValueAnimator.AnimatorUpdateListener {
    public final int __signature;
    public final Object switchingOwner;
    public final int switchingParam;

    public AnimatorDispatchListener(Object switchingOwner, int switchingParam, int __signature) {
        this.__signature = __signature;
        this.switchingOwner = switchingOwner;
        this.switchingParam = switchingParam;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (__signature) {
            // kinds 0, 1 (bar scale / alpha): nothing builds them; their bodies stand inline in ValueAnimatorStrategy.createBarWaveAnimators
            default -> BallBeatLoadingView.updateAlpha((BallBeatLoadingView) switchingOwner, switchingParam, animation);
        }
    }
}
