/*
 * One-argument Kotlin function bound to a SeekableTransitionState. invoke unboxes its argument to
 * a long and passes it with the state to static helper c when mode is 0, otherwise to b.
 */
package app.anim.wrap;

import androidx.compose.animation.core.SeekableTransitionState;

import kotlin.jvm.functions.Function1;

public final class SeekTransitionFunction implements Function1 {

    public final int mode;

    public final SeekableTransitionState state;

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                // The argument must be a Long: another type throws ClassCastException and null
                // throws when unboxed.
                long longValue = (Long) o;
                return SeekableTransitionState.c(state, longValue);
            default:
                long longValue2 = (Long) o;
                return SeekableTransitionState.b(state, longValue2);
        }
    }

    /**
     * The state is passed before the mode here; callers must keep that order.
     */
    public SeekTransitionFunction(SeekableTransitionState state, int mode) {
        this.mode = mode;
        this.state = state;
    }
}
