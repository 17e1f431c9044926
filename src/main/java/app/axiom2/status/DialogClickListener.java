package app.axiom2.status;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity;
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity;
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity;

import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity;
import hik.business.os.convergence.feature.account.biometric.BiometricEntryLauncher;
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity;
import hik.common.os.axalarmmodule.utils.PermissionProcessingCallback;
import hik.common.os.scanqrcode.BarScanner;

/** Dispatches dialog button clicks to the handler selected by the case index. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction. A value with no case throws.
     */
    public final int caseIndex;

    public DialogClickListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cases 2, 10 and 21 only dismiss. Cases 1 and 19 leave the dialog open.
        switch (caseIndex) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                // Unlike case 0, this case does not dismiss the dialog here.
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            case 3: {
                dialog.dismiss();
                break;
            }
            case 4: {
                dialog.dismiss();
                break;
            }
            case 8: {
                // The dialog and button index are ignored, and the scanner resumes whatever was
                // pressed.
                BarScanner.INSTANCE.continueScan();
                break;
            }
            case 9: {
                PermissionProcessingCallback.dismissDialog(dialog, which);
                break;
            }
            case 10: {
                dialog.dismiss();
                break;
            }
            case 18: {
                int statusDisabled = Axiom2SettingActivity.STATUS_DISABLED;
                dialog.dismiss();
                break;
            }
            case 19: {
                int statusDisabled = Axiom2SettingActivity.STATUS_DISABLED;
                // Same static read as case 18 but without dismissing, so the two indexes are not
                // interchangeable.
                break;
            }
            case 21: {
                dialog.dismiss();
                break;
            }
            // Kinds 5-7, 11-17, 20, 22-28 and the former default: bodies stand inline in their hosts' dialog buttons (BluetoothDeviceHintActivity, AbsPermissionActivity, the com.cydalin.debug layouts, SubSettingPresenter, OSVPAccessIsolatedLightPlayWindow, AlarmMainActivity's low-power cancel, AXPROWebConfigActivity, AXPROWebConfigFragment); nothing builds them.
            default: {
                throw new IllegalStateException("no dialog click for case " + caseIndex);
            }
        }
    }
}
