/*
 * Dialog button listener that passes the dialog and the clicked button index to a
 * SerialNumSearchActivity handler chosen by mode.
 */
package app.serial.search;

import android.content.DialogInterface;

import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

public final class SerialSearchDialogClick implements DialogInterface.OnClickListener {
    public final SerialNumSearchActivity activity;
    public final int mode;

    public SerialSearchDialogClick(SerialNumSearchActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 confirms the verify-code dialog, and any other mode confirms the share-disabled
        // dialog. The button index is passed through unchanged, so the handler can tell which
        // button was pressed.
        switch (this.mode) {
            case 0:
                SerialNumSearchActivity.onVerifyCodeDialogConfirm(this.activity, dialogInterface, i);
                break;
            default:
                SerialNumSearchActivity.onShareDisabledDialogConfirm(this.activity, dialogInterface, i);
                break;
        }
    }
}
