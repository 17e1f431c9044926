/*
 * Wraps a MagnifierNode as a Kotlin no-argument function, with kind choosing which of three static
 * helpers it forwards to.
 */
package app.compose.lambda;

import androidx.compose.foundation.MagnifierNode;

import kotlin.jvm.functions.Function0;

public final class MagnifierAction implements Function0 {
    public final int kind;
    public final MagnifierNode node;

    public MagnifierAction(MagnifierNode nodeArg, int kindArg) {
        this.kind = kindArg;
        this.node = nodeArg;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls a and kind 1 calls b. Every other value, not only 2, calls c.
        switch (this.kind) {
            case 0:
                return MagnifierNode.a(this.node);
            case 1:
                return MagnifierNode.b(this.node);
            default:
                return MagnifierNode.c(this.node);
        }
    }
}
