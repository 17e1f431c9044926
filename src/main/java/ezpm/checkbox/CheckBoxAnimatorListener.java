/*
 * Adapts one animator-update callback to one of four static SmoothCheckBox handlers, picked by the
 * integer given at construction, so a single listener class can drive several animations of the
 * same check box.
 */
package ezpm.checkbox;

import android.animation.ValueAnimator;

import hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox;

public final class CheckBoxAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int m;
    public final SmoothCheckBox checkBox;

    public CheckBoxAnimatorListener(SmoothCheckBox checkBox, int m) {
        this.m = m;
        this.checkBox = checkBox;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        switch (this.m) {
            case 0:
                SmoothCheckBox.onScaleAnimationUpdate(this.checkBox, animation);
                break;
            case 1:
                SmoothCheckBox.onFloorScaleAnimationUpdate(this.checkBox, animation);
                break;
            case 2:
                SmoothCheckBox.onUncheckScaleAnimationUpdate(this.checkBox, animation);
                break;
            // Any value other than 0, 1 or 2 lands here and runs the unchecked floor-scale
            // handler.
            default:
                SmoothCheckBox.onUncheckFloorScaleAnimationUpdate(this.checkBox, animation);
                break;
        }
    }
}
