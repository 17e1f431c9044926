/*
 * Wraps a Transition and on each invoke returns FloatingActionButtonKt.m(transition) for kind 0,
 * Transition.c(transition) for kind 1 or Transition.d(transition) for any other kind.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.Transition;
import androidx.compose.material3.FloatingActionButtonKt;

import kotlin.jvm.functions.Function0;

/** Function0 reading a value from a captured Transition, chosen by kind. */
public final class TransitionThunk implements Function0 {

    public final Transition transition;
    /**
     * Negative values and values above 1 both select Transition.d.
     */
    public final int kind;

    public TransitionThunk(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return FloatingActionButtonKt.m(transition);
            case 1:
                return Transition.c(transition);
            default:
                return Transition.d(transition);
        }
    }
}
