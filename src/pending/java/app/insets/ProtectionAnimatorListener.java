/*
 * Animator update listener that passes each animation frame, together with its Protection, to a
 * static Protection method. Kind 0 calls b; any other kind calls a.
 */
package app.insets;

import android.animation.ValueAnimator;

import androidx.core.view.insets.Protection;

public final class ProtectionAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    /**
     * On every update this same Protection is passed along with the animator that fired.
     */
    public final Protection protection;

    public ProtectionAnimatorListener(Protection protection, int i) {
        this.kind = i;
        this.protection = protection;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Protection protection = this.protection;
        switch (i) {
            case 0:
                Protection.b(protection, valueAnimator);
                return;
            default:
                Protection.a(protection, valueAnimator);
                return;
        }
    }
}
