/*
 * Click handler for a ConfirmDialog: index 0 only dismisses it, while any other index runs the
 * dialog's confirm callback first.
 */
package ezpm.dialog10;

import android.view.View;

import ezpm.callbacks.ClickAction;

import hik.business.os.convergence.component.widget.dialog.ConfirmDialog;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ConfirmDialog dialog;

    public ConfirmDialogClickListener(ConfirmDialog confirmDialog, int index) {
        this.index = index;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View v) {
        ClickAction clickAction;
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                // The callback is fetched from the dialog on each click; when none is set, the
                // dialog is still dismissed.
                clickAction = this.dialog.getConfirmCallback();
                if (clickAction != null) {
                    clickAction.invoke();
                }
                this.dialog.dismiss();
                return;
        }
    }
}
