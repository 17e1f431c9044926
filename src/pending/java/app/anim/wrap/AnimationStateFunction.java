/*
 * Zero-argument Kotlin function bound to one AnimationState. On each call it forwards that state
 * to a SuspendAnimationKt helper picked by the fixed mode, and returns the helper's result.
 */
package app.anim.wrap;

import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;

import kotlin.jvm.functions.Function0;

public final class AnimationStateFunction implements Function0 {

    public final int mode;

    public final AnimationState state;

    @Override
    public final Object invoke() {
        // Mode 0 selects d; every other value, such as 1 or -5, selects j.
        Object object = switch (mode) {
            case 0 -> SuspendAnimationKt.d(state);
            default -> SuspendAnimationKt.j(state);
        };

        return object;
    }

    public AnimationStateFunction(int mode, AnimationState state) {
        this.mode = mode;
        this.state = state;
    }

}
