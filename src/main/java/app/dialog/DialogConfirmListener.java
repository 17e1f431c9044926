/*
 * Handles a confirm press on a prompt dialog by clearing the caller's flag, in some kinds
 * dismissing the dialog first. Kinds 0 and 2 dismiss and then call setFlag(false). Kind 1 and any
 * other value only clear the flag and do not dismiss here. A null setter skips the flag step in
 * every kind.
 */
package app.dialog;

import android.content.DialogInterface;

import ezpm.dialog10.NegativeClickListener;
import ezpm.dialog10.PositiveClickListener;
import app.ui.FlagSetter;

public final class DialogConfirmListener implements PositiveClickListener, NegativeClickListener {
    public final FlagSetter flagSetter;
    public final int kind;

    /**
     * kind picks the branch in onConfirm, and values other than 0, 1 and 2 behave like 1.
     */
    public DialogConfirmListener(FlagSetter flagSetter, int i) {
        this.kind = i;
        this.flagSetter = flagSetter;
    }

    @Override
    public final void onConfirm(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                dialogInterface.dismiss();
                FlagSetter flagSetter = this.flagSetter;
                if (flagSetter != null) {
                    flagSetter.setFlag(false);
                }
                break;
            }
            case 1: {
                FlagSetter flagSetter2 = this.flagSetter;
                if (flagSetter2 != null) {
                    flagSetter2.setFlag(false);
                }
                break;
            }
            case 2: {
                dialogInterface.dismiss();
                FlagSetter flagSetter = this.flagSetter;
                if (flagSetter != null) {
                    flagSetter.setFlag(false);
                }
                break;
            }
            default: {
                FlagSetter flagSetter2 = this.flagSetter;
                if (flagSetter2 != null) {
                    flagSetter2.setFlag(false);
                }
                break;
            }
        }
    }
}
