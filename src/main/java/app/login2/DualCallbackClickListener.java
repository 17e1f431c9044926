/*
 * Click listener that reports index 0 for kind 0, or index 1 for any other kind, to an optional
 * Function1. It then invokes the required Function0.
 */
package app.login2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DualCallbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 indexCallback;
    public final Function0 callback;

    /**
     * The arguments come in the order kind, shared callback, then optional index callback, which
     * differs from the field order.
     */
    public DualCallbackClickListener(int i10, Function0 function0, Function1 function1) {
        this.kind = i10;
        this.indexCallback = function1;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        // Reports the chosen index, then runs the shared callback
        switch (this.kind) {
            case 0:
                {
                    Function1 indexCallback = this.indexCallback;
                    // A null index callback is skipped, but the shared callback is not
                    // null-checked and must be non-null.
                    if (indexCallback != null) {
                        indexCallback.invoke(0);
                    }
                    // The shared callback runs second in both branches, after any index report.
                    this.callback.invoke();
                    return;
                }
            default:
                {
                    Function1 indexCallback = this.indexCallback;
                    if (indexCallback != null) {
                        indexCallback.invoke(1);
                    }
                    this.callback.invoke();
                    return;
                }
        }
    }
}
