package ezpm.ui.binding;

import android.content.DialogInterface;

import app.util5.AppHelper;

import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioSetListActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.subsystem.HolidayManagementActivity;

import hik.business.os.convergence.feature.account.userinfocollection.UserInfoCollectionActivity;
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity;
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineActivity;
import hik.common.os.axalarmmodule.main.install.KeepInstallationFragmentDialog;
import hik.common.os.deviceaccess.base.activate.ActivateActivity;
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;
import hik.common.os.deviceaccess.netconnect.result.LineConnectFailActivity;
import hik.common.os.deviceaccess.netconnect.result.NormalWifiConnectFailActivity;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow;

/**
 * Only the variant is kept, so every branch either calls a static handler or acts on the dialog it
 * is given.
 */
public final class AppDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public AppDialogClickListener(final int variant) {
        // Any int is accepted here and never checked against the case range.
        this.variant = variant;
    }

    /**
     * which is the button index supplied by DialogInterface; only the forwarding cases pass it on.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cases map to handlers across unrelated screens. Each case returns, so none falls into
        // the next.
        switch (variant) {
            // kinds 0-4: bodies inline in AXPROWebConfigFragment's cancel buttons (showRemoteLogDialogTip, showRebootConfirmDialog, showExtDevDeleteDialog, showDeleteDlg, showDisarmSubSystemDlg: dialog?.dismiss()); nothing builds them; they now reach the default

            case 5:
                int sceneId = HolidayManagementActivity.DEFAULT_VALUE;
                return;

            case 6:
                // Cases 6, 7 and 9 only dismiss; the button index is ignored.
                dialog.dismiss();
                return;

            case 7:
                dialog.dismiss();
                return;

            case 8:
                sceneId = EventRuleManageActivity.defaultCode;
                dialog.dismiss();
                return;

            case 9:
                dialog.dismiss();
                return;

            case 10:
                AppHelper cache = AddDeviceSuccessFragment.cache;
                dialog.dismiss();
                return;

            case 11:
                cache = AddDeviceSuccessFragment.cache;
                dialog.dismiss();
                return;

            case 12:
                // From here on the dialog and index are forwarded untouched, so the target decides
                // whether to dismiss.
                AlarmDeviceStatusActivity.dismissDialog(dialog, which);
                return;

            case 13:
                // Fully qualified because a different HolidayManagementActivity from another
                // package is already imported under that simple name.
                hik.common.os.axalarmmodule.setting.subsystem.holiday.HolidayManagementActivity.onDeleteCancelled(dialog, which);
                return;

            case 14:
                OSVPPlayFragment.dismissDialog(dialog, which);
                return;

            case 15:
                OSVPPlayFragment.ignoreDialogClick(dialog, which);
                return;

            case 16:
                OSVPPlayWindow.onVerifyFailedDialogDismissed(dialog, which);
                return;

            case 17:
                sceneId = UserInfoCollectionActivity.NO_RESULT;
                dialog.dismiss();
                return;

            case 18:
                AppointmentOnlineActivity.onCancelDialogNegative(dialog, which);
                return;

            case 19:
                ActivateActivity.onVerifyNotAllowAcknowledged(dialog, which);
                return;

            case 20:
                ActivateActivity.onAbcdefDialogAcknowledged(dialog, which);
                return;

            case 21:
                ActivateActivity.onOpenServerFailedAcknowledged(dialog, which);
                return;

            case 22:
                ActivateActivity.onOpenServerFailedDismiss(dialog, which);
                return;

            case 23:
                OSVPVideoWallLightPlayWindow.onDialogButtonClick(dialog, which);
                return;

            case 24:
                NewApConnectDeviceWifiActivity.handleWifiErrorCancelClick(dialog, which);
                return;

            case 25:
                sceneId = ScenarioSetListActivity.defaultCode;
                dialog.dismiss();
                return;

            case 26:
                sceneId = FenviTroSettingActivity.ZERO2;
                dialog.dismiss();
                return;

            case 27:
                KeepInstallationFragmentDialog.dismissDialog(dialog, which);
                return;

            case 28:
                LineConnectFailActivity.onCancelQuit(dialog, which);
                return;

            default:
                // Reached for variant 29 and for any value not listed above, including negative
                // ones.
                NormalWifiConnectFailActivity.dismissDialog(dialog, which);
        }
    }
}
