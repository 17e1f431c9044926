/*
 * Clears the caller's flag when a dialog is cancelled, for example by the back key or a touch
 * outside it. Every kind value takes a branch that calls setFlag(false) on a non-null setter, so
 * the kind does not change the outcome, and a null setter makes cancelling a no-op.
 */
package app.dialog;

import android.content.DialogInterface;

import app.ui.FlagSetter;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final FlagSetter flagSetter;
    public final int kind;

    public DialogCancelListener(FlagSetter flagSetter, int i) {
        this.kind = i;
        this.flagSetter = flagSetter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                FlagSetter flagSetter = this.flagSetter;
                if (flagSetter != null) {
                    flagSetter.setFlag(false);
                }
                break;
            default:
                FlagSetter flagSetter2 = this.flagSetter;
                if (flagSetter2 != null) {
                    flagSetter2.setFlag(false);
                }
                break;
        }
    }
}
