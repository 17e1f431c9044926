/*
 * Wraps a BasicTooltipState and a CoroutineScope as a Kotlin no-argument function. The constructor
 * that builds the object fixes its kind, and the kind picks which of two static helpers gets them.
 */
package app.compose.lambda;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class TooltipAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final BasicTooltipState tooltipState;

    /**
     * Both constructors take the same two types in opposite order, and that order alone sets the
     * kind: scope first gives kind 0.
     */
    public TooltipAction(CoroutineScope nullableScope, BasicTooltipState basicTooltipStateArg) {
        this.kind = 0;
        this.tooltipState = basicTooltipStateArg;
        this.scope = nullableScope;
    }

    /**
     * State first gives kind 1.
     */
    public TooltipAction(BasicTooltipState basicTooltipStateArg, CoroutineScope coroutineScopeArg0) {
        this.kind = 1;
        this.scope = coroutineScopeArg0;
        this.tooltipState = basicTooltipStateArg;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes state and scope to helper b, any other kind to helper i. The local copy of
        // scope does not change the call.
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScopeArg = this.scope;
                return BasicTooltipKt.b(
                        this.tooltipState,
                        coroutineScopeArg
                );
            default:
                return BasicTooltipKt.i(this.tooltipState, this.scope);
        }
    }
}
