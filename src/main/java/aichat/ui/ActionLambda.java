/*
 * Wraps a one-argument callback as a no-argument function. Invoking it calls the callback with
 * null and returns Unit.
 */
package aichat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final Function1 callback;
    public final int kind;

    public ActionLambda(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so kind only tags instances: LazyItemsContent builds
        // kind 0 for vehicle rows and kind 1 for person rows.
        switch (this.kind) {
            case 0:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
