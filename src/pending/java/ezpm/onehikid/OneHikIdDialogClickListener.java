/*
 * Dialog button handler that dismisses the dialog and then calls
 * OneHikIdActivity.closeRegisterGuide on the bound activity; both opcode branches run the same
 * steps, so the opcode does not change the outcome.
 */
package ezpm.onehikid;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity;

public final class OneHikIdDialogClickListener implements DialogInterface.OnClickListener {
    public final int opcode;
    public final OneHikIdActivity activity;

    public OneHikIdDialogClickListener(OneHikIdActivity activity, int opcode) {
        this.opcode = opcode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int opcode = this.opcode;
        OneHikIdActivity activity = this.activity;
        switch (opcode) {
            case 0:
                OneHikIdActivity.Companion configHelper = OneHikIdActivity.Companion;
                // The dialog is dismissed before the guide is closed, and the pressed button index
                // is ignored, so every button wired to this listener behaves alike.
                dialog.dismiss();
                OneHikIdActivity.closeRegisterGuide(activity);
                return;
            default:
                OneHikIdActivity.Companion configHelper2 = OneHikIdActivity.Companion;
                dialog.dismiss();
                OneHikIdActivity.closeRegisterGuide(activity);
                return;
        }
    }
}
