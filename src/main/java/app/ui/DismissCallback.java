/*
 * Serves as a dialog's positive or negative button callback, invoking the held Function0 on
 * confirm when one is present.
 */
package app.ui;

import android.content.DialogInterface;

import ezpm.dialog10.NegativeClickListener;
import ezpm.dialog10.PositiveClickListener;

import kotlin.jvm.functions.Function0;

public final class DismissCallback implements PositiveClickListener, NegativeClickListener {

    public final int kind;
    public final Function0 callback;

    /**
     * The function may be null; confirm then does nothing.
     */
    public DismissCallback(Function0 function0, int kind) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        // Both kinds take the same path, and no dismiss call is made here, so closing the dialog
        // is left to the caller.
        switch (this.kind) {
            case 0:
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                Function0 function02 = this.callback;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}
