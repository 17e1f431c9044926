/*
 * Click handler for the unbind-unsupported dialog; the action code given at construction lets one
 * class serve several buttons with different outcomes.
 */
package app.device.unbind;

import hik.business.os.convergence.feature.device.add.view.alreadyadded.UnbindUnsupportedDialog;

public final class UnbindDialogClickListener implements android.view.View.OnClickListener {
    // 0 finishes the host activity, any other value only dismisses the dialog
    public final int action;
    public final UnbindUnsupportedDialog dialog;

    public UnbindDialogClickListener(UnbindUnsupportedDialog unbindUnsupportedDialog, int i) {
        this.action = i;
        this.dialog = unbindUnsupportedDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.action) {
            case 0:
                // requireActivity throws IllegalStateException when no activity is attached,
                // rather than returning null.
                this.dialog.requireActivity().finish();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
