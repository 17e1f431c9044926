/*
 * Reacts to a dialog being dismissed, picking its action by the mode number given at construction.
 * Modes 0 and 1 both clear the show-verify-code-dialog flag held on the ManualAddDeviceActivity
 * companion, and every other mode returns without effect.
 */
package app.ui.manualadd;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.common.os.axalarmmodule.common.dialog.AlarmModeGuideDialog;
import hik.common.os.axalarmmodule.widget.DeactiveConfigDialog;

public final class AlarmDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Fixed at construction; a value outside 0 to 3 falls through to the default branch and does
     * nothing.
     */
    public final int mode;

    public AlarmDismissListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ManualAddDeviceActivity.Companion.setShowVerifyCodeDialog(false);
                return;
            case 1:
                ManualAddDeviceActivity.Companion.setShowVerifyCodeDialog(false);
                return;
            case 2:
                // (its body stands inline in AlarmModeGuideDialog.showGuideDialog; nothing builds mode 2)
                return;
            case 3:
                // (its body stands inline in DeactiveConfigDialog.showDeactiveConfigDialog; nothing builds mode 3)
                return;
            default:
                return;
        }
    }
}
