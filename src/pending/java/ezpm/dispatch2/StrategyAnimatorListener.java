/*
 * Passes each ValueAnimator frame, with the held strategy, to one of two static update methods on
 * ValueAnimatorStrategy.
 */
package ezpm.dispatch2;

import android.animation.ValueAnimator;

import hik.common.os.commonwidget.horizonui.loading.ValueAnimatorStrategy;

// dispatch with this strategy holder
public final class StrategyAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ValueAnimatorStrategy strategy;
    public final int __signature;

    public StrategyAnimatorListener(ValueAnimatorStrategy strategy, int __signature) {
        this.__signature = __signature;
        this.strategy = strategy;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Only signature 0 drives the rotation update; any other value, not just 1, drives the arc
        // update.
        switch (__signature) {
            case 0 -> ValueAnimatorStrategy.updateCircularRotation(strategy, animation);
            default -> ValueAnimatorStrategy.updateCircularArc(strategy, animation);
        }
    }
}
