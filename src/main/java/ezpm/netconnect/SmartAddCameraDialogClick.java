/*
 * Routes a dialog button press on the smart add camera screen to one of three static handlers on
 * SmartAddCameraActivity, chosen by the type fixed at construction, passing the activity, dialog
 * and button through.
 */
package ezpm.netconnect;

import android.content.DialogInterface;

import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity;

public final class SmartAddCameraDialogClick implements DialogInterface.OnClickListener {
    public final int type;
    public final SmartAddCameraActivity activity;

    public SmartAddCameraDialogClick(SmartAddCameraActivity smartAddCameraActivity, int i) {
        this.type = i;
        this.activity = smartAddCameraActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                SmartAddCameraActivity.onConfirmWaitClick(this.activity, dialogInterface, i);
                return;
            case 1:
                SmartAddCameraActivity.onConfirmExitClick(this.activity, dialogInterface, i);
                return;
            // Any type other than 0 and 1 goes to onErrorDialogRetry.
            default:
                SmartAddCameraActivity.onErrorDialogRetry(this.activity, dialogInterface, i);
                return;
        }
    }
}
