/*
 * Click listener for a DevOpsTipDialog, picked by the action code: 0 runs the dialog's optional
 * onClick callback and then dismisses the dialog, and any other code only dismisses it.
 */
package app.eventrule;

import android.view.View;

import hik.business.os.convergence.feature.site.eventrule.DevOpsTipDialog;

import kotlin.jvm.functions.Function0;

public final class DevOpsTipClickListener implements View.OnClickListener {
    public final int action;
    public final DevOpsTipDialog dialog;

    public DevOpsTipClickListener(DevOpsTipDialog devOpsTipDialog, int i) {
        this.action = i;
        this.dialog = devOpsTipDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        DevOpsTipDialog devOpsTipDialog = this.dialog;
        switch (i) {
            case 0:
                Function0 function0 = devOpsTipDialog.getOnClick();
                // A null callback is skipped, and the dialog is still dismissed.
                if (function0 != null) {
                    function0.invoke();
                }
                devOpsTipDialog.dismiss();
                return;
            default:
                devOpsTipDialog.dismiss();
                return;
        }
    }
}
