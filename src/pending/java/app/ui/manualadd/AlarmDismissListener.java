package app.ui.manualadd;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.common.os.axalarmmodule.common.dialog.AlarmModeGuideDialog;
import hik.common.os.axalarmmodule.widget.DeactiveConfigDialog;

public final class AlarmDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public AlarmDismissListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            // Modes 0 and 1 both only clear the static showVerifyCodeDialog flag.
            case 0:
                ManualAddDeviceActivity.Companion.setShowVerifyCodeDialog(false);
                return;
            case 1:
                ManualAddDeviceActivity.Companion.setShowVerifyCodeDialog(false);
                return;
            case 2:
                AlarmModeGuideDialog.Companion.onDialogDismissed(dialogInterface);
                return;
            case 3:
                DeactiveConfigDialog.Companion.onDismissed(dialogInterface);
                return;
            // Unknown modes ignore the dismissal.
            default:
                return;
        }
    }
}
