package app.axiom2.status;

import android.content.DialogInterface;

import com.cydalin.debug.CloudTicketCheckMockLayout;
import com.cydalin.debug.PlayBaseLayout;
import com.cydalin.debug.StreamEcdhLayout;
import com.cydalin.debug.StreamErrorMockLayout;
import com.cydalin.debug.StreamFetchTypeLayout;
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity;
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity;
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity;

import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity;
import hik.business.os.convergence.feature.account.biometric.BiometricEntryLauncher;
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingPresenter;
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingPresenter$querySubQuickOperateInfo$3;
import hik.common.os.axalarmmodule.utils.PermissionProcessingCallback;
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity;
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment;
import hik.common.os.deviceaccess.devices.bluetooth.BluetoothDeviceHintActivity;
import hik.common.os.scanqrcode.BarScanner;
import hik.common.os.scanqrcode.permission.AbsPermissionActivity;
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow;

/** Dispatches dialog button clicks to the handler selected by the case index. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction. Values 0 to 28 pick a case, and any other value, negatives included,
     * falls to the fragment handler.
     */
    public final int caseIndex;

    public DialogClickListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cases 2, 10 and 21 only dismiss. Cases 1 and 19 read a static but leave the dialog open.
        switch (caseIndex) {
            case 0: {
                // Static reads only touch the class so its initializer runs.
                int defaultValue = Axiom2DeviceStatusActivity.defaultValue;
                dialog.dismiss();
                break;
            }
            case 1: {
                // Unlike case 0, this case does not dismiss the dialog here.
                int initialState = USSDActivity.INITIAL_STATE;
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            case 3: {
                BiometricEntryLauncher launcher = BiometricEntryActivity.Companion;
                dialog.dismiss();
                break;
            }
            case 4: {
                int defaultValue = PreDeliverToHccDeviceListActivity.defaultValue;
                dialog.dismiss();
                break;
            }
            case 5: {
                BluetoothDeviceHintActivity.onHintDialogClick(dialog, which);
                break;
            }
            case 6: {
                AbsPermissionActivity.onPermissionDialogConfirm(dialog, which);
                break;
            }
            case 7: {
                AbsPermissionActivity.onPermissionDialogCancel(dialog, which);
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
            case 11: {
                CloudTicketCheckMockLayout.onDialogClick(dialog, which);
                break;
            }
            case 12: {
                PlayBaseLayout.onDialogClick(dialog, which);
                break;
            }
            case 13: {
                StreamEcdhLayout.onDialogClick(dialog, which);
                break;
            }
            case 14: {
                StreamErrorMockLayout.onDialogClick(dialog, which);
                break;
            }
            case 15: {
                StreamFetchTypeLayout.onDialogClick(dialog, which);
                break;
            }
            case 16: {
                SubSettingPresenter.onQuickOperateDialogClick(dialog, which);
                break;
            }
            case 17: {
                SubSettingPresenter$querySubQuickOperateInfo$3.onDialogClick(dialog, which);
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
            case 20: {
                OSVPAccessIsolatedLightPlayWindow.onDialogClick(dialog, which);
                break;
            }
            case 21: {
                dialog.dismiss();
                break;
            }
            case 22: {
                AlarmMainActivity.onDialogClick(dialog, which);
                break;
            }
            case 23: {
                AXPROWebConfigActivity.onExitDialogClick(dialog, which);
                break;
            }
            case 24: {
                AXPROWebConfigActivity.onReloadDialogClick(dialog, which);
                break;
            }
            case 25: {
                AXPROWebConfigActivity.onRetryDialogClick(dialog, which);
                break;
            }
            case 26: {
                AXPROWebConfigActivity.onSaveDialogClick(dialog, which);
                break;
            }
            case 27: {
                AXPROWebConfigActivity.onPermissionDialogClick(dialog, which);
                break;
            }
            case 28: {
                AXPROWebConfigActivity.onErrorDialogClick(dialog, which);
                break;
            }
            default: {
                // Reached by every unlisted index, so a new case must be added before this one or
                // its clicks land here.
                AXPROWebConfigFragment.onDialogClick(dialog, which);
                break;
            }
        }
    }
}
