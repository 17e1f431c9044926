package ezpm.dispatch2;

import android.animation.ValueAnimator;

import hik.common.os.commonwidget.horizonui.loading.ValueAnimatorStrategy;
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
            case 0 -> ValueAnimatorStrategy.updateBarScale((ValueAnimatorStrategy) switchingOwner, switchingParam, animation);
            case 1 -> ValueAnimatorStrategy.updateBarAlpha((ValueAnimatorStrategy) switchingOwner, switchingParam, animation);
            default -> BallBeatLoadingView.updateAlpha((BallBeatLoadingView) switchingOwner, switchingParam, animation);
        }
    }
}
