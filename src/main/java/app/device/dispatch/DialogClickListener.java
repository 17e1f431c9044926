/*
 * Click listener for the config-type selection dialog that closes the dialog and, for the two
 * choice actions, reports Mobile or PC through the dialog's onClickListener.
 */
package app.device.dispatch;

import android.view.View;

import hik.business.os.convergence.feature.device.remoteconfig.SelectConfigTypeDialog;
import hik.business.os.convergence.feature.device.remoteconfig.WebType;

public final class DialogClickListener implements View.OnClickListener {
    // 0 = close, 1 = Mobile selection, default = PC.
    public final int action;
    public final SelectConfigTypeDialog dialog;

    public DialogClickListener(SelectConfigTypeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> dialog.dismiss();
            case 1 -> {
                // Dismissing first means the callback runs with the dialog already closed; every
                // action other than 0 and 1 falls to the PC branch.
                dialog.dismiss();
                dialog.onClickListener.invoke(WebType.Mobile);
            }
            default -> {
                dialog.dismiss();
                dialog.onClickListener.invoke(WebType.PC);
            }
        }
    }
}
