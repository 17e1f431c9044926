/*
 * Adapts a single-argument callback into one of two forwarding calls, chosen by which constructor
 * built it. Both calls receive the stored string and function together with the invoke argument,
 * cast to the type that branch expects.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.material3.SearchBarDefaults;

import hik.common.os.deviceaccess.base.blelogin.BleLoginManager;

import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function1 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final String first;
    public final Function1 second;

    /**
     * Always sets kind 1, so invoke() treats its argument as a Throwable and passes it to
     * BleLoginManager.onReconnectResult.
     */
    public ActionLambda(String first, Function1 second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // p1 must be a KeyboardActionScope here, or the cast throws ClassCastException
                // before the call.
                return SearchBarDefaults.x(this.second, this.first, (KeyboardActionScope) p1);
            default:
                Throwable error = (Throwable) p1;
                return BleLoginManager.onReconnectResult(this.first, this.second, error);
        }
    }

    /**
     * Takes the same two values in the reverse order, and that order alone selects kind 0, the
     * keyboard-action branch.
     */
    public ActionLambda(Function1 second, String first) {
        this.kind = 0;
        this.second = second;
        this.first = first;
    }
}
