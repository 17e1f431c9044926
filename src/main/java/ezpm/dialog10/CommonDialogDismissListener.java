/*
 * Cancel-button handler for CommonDialog. It runs the optional negative listener from the dialog's
 * options with the Dialog passed at construction, then dismisses the CommonDialog.
 */
package ezpm.dialog10;

import android.app.Dialog;
import android.view.View;

import hik.business.os.convergence.component.widget.dialog.CommonDialog;

public final class CommonDialogDismissListener implements View.OnClickListener {

    public final CommonDialog commonDialog;
    public final Dialog dialog;

    public CommonDialogDismissListener(CommonDialog commonDialog, Dialog dialog) {
        this.commonDialog = commonDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommonDialog dialog = this.commonDialog;
        NegativeClickListener negativeListener = dialog.options.negativeListener;

        if (negativeListener != null) {
            negativeListener.onConfirm(this.dialog);
        }

        // Unlike the confirm handler, this dismiss runs whether or not a negative listener is set.
        dialog.dismiss();
    }
}
