/*
 * Drives one of two switch-widget animations. On each animator update it hands the widget, the
 * captured start and end values and the animator to a static OSCWSwitch frame handler.
 */
package app.switchanim;

import android.animation.ValueAnimator;

import hik.common.os.commonwidget.horizonui.switchwidget.OSCWSwitch;

public final class SwitchAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final OSCWSwitch switchWidget;
    public final float startValue;
    public final float endValue;

    public SwitchAnimatorListener(OSCWSwitch switchWidget, float startValue, float endValue, int kind) {
        this.kind = kind;
        this.switchWidget = switchWidget;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * ValueAnimator calls this on every frame; kind 0 runs onPerformClickFrame and any other kind
     * runs onHandleSlideFrame.
     */
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = this.startValue;
        float f2 = this.endValue;
        switch (this.kind) {
            case 0:
                OSCWSwitch.onPerformClickFrame(this.switchWidget, f, f2, valueAnimator);
                return;
            default:
                OSCWSwitch.onHandleSlideFrame(this.switchWidget, f, f2, valueAnimator);
                return;
        }
    }
}
