/*
 * Function1 bound to a Transition. It takes the DisposableEffectScope it is invoked with and
 * forwards both to TransitionKt.e when mode is 0, or to TransitionKt.g for any other mode. It
 * returns whatever that helper returns.
 */
package app.anim.wrap;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class TransitionEffectFunction implements Function1 {

    public final int mode;

    public final Transition transition;

    @Override
    public final Object invoke(Object onDispose) {
        switch (mode) {
            case 0:
                // The argument, despite its name, must be a DisposableEffectScope, or the cast
                // throws.
                return TransitionKt.e(transition, (DisposableEffectScope) onDispose);
            default:
                return TransitionKt.g(transition, (DisposableEffectScope) onDispose);
        }
    }

    public TransitionEffectFunction(Transition transition, int mode) {
        this.mode = mode;
        this.transition = transition;
    }

}
