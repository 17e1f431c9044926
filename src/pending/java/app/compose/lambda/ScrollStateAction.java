/*
 * Wraps a ScrollState as a Kotlin no-argument function, with kind choosing helper c for 0 and a
 * otherwise.
 */
package app.compose.lambda;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollStateAction implements Function0 {
    public final int kind;
    public final ScrollState state;

    public ScrollStateAction(ScrollState scrollStateArg, int kindArg) {
        this.kind = kindArg;
        this.state = scrollStateArg;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (this.kind) {
            case 0:
                result = ScrollState.c(this.state);
                break;
            default:
                result = ScrollState.a(this.state);
        }
        // The boolean is boxed to Boolean to fit Function0's Object return.
        return result;
    }
}
