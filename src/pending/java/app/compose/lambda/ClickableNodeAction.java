/*
 * Wraps an AbstractClickableNode as a Kotlin no-argument function, with kind choosing which of two
 * static helpers it forwards to.
 */
package app.compose.lambda;

import androidx.compose.foundation.AbstractClickableNode;

import kotlin.jvm.functions.Function0;

public final class ClickableNodeAction implements Function0 {
    public final int kind;
    public final AbstractClickableNode node;

    public ClickableNodeAction(AbstractClickableNode nodeArg, int kindArg) {
        this.kind = kindArg;
        this.node = nodeArg;
    }

    @Override
    public Object invoke() {
        // Only kind 0 calls a. Every other value falls through to b, and the helper's result is
        // returned as is.
        switch(kind) {
            case 0:
                return AbstractClickableNode.a(this.node);
            default:
                return AbstractClickableNode.b(this.node);
        }
    }
}
