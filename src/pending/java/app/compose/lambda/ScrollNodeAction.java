/*
 * Wraps a ScrollNode as a Kotlin no-argument function, with kind choosing helper b for 0 and d
 * otherwise.
 */
package app.compose.lambda;

import androidx.compose.foundation.ScrollNode;

import kotlin.jvm.functions.Function0;

public final class ScrollNodeAction implements Function0 {
    public final int kind;
    public final ScrollNode node;

    public ScrollNodeAction(ScrollNode nodeArg, int kindArg) {
        this.kind = kindArg;
        this.node = nodeArg;
    }

    @Override
    public final Object invoke() {
        float result;
        switch (this.kind) {
            case 0:
                result = ScrollNode.b(this.node);
                break;
            default:
                result = ScrollNode.d(this.node);
        }
        // The float from either helper is boxed to Float to fit Function0's Object return.
        return result;
    }
}
