/*
 * Dispatches a click on WakeUpDialog by a fixed action code: 0 calls onDeviceFailedRetryClick, 1
 * calls onCloseClick, and any other code calls onStorageFailedRetryClick.
 */
package ezpm.wakeup;

import android.view.View;

import hik.common.os.solarcamerawakeup.view.WakeUpDialog;

public final class WakeUpDialogClickListener implements View.OnClickListener {
    public final int action;
    public final WakeUpDialog dialog;

    public WakeUpDialogClickListener(WakeUpDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each handler is static and receives both the stored dialog and the clicked view.
        switch (action) {
            case 0: WakeUpDialog.onDeviceFailedRetryClick(dialog, view); return;
            case 1: WakeUpDialog.onCloseClick(dialog, view); return;
            default: WakeUpDialog.onStorageFailedRetryClick(dialog, view); return;
        }
    }
}
