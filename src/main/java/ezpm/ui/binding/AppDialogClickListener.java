package ezpm.ui.binding;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioSetListActivity;
import com.hikvision.hikconnect.axiom2.setting.subsystem.HolidayManagementActivity;

import hik.business.os.convergence.feature.account.userinfocollection.UserInfoCollectionActivity;
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity;
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;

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
                EventRuleManageActivity.Companion eventRuleCompanion = EventRuleManageActivity.Companion;
                dialog.dismiss();
                return;

            case 9:
                dialog.dismiss();
                return;

            case 10:
                AddDeviceSuccessFragment.Companion companion = AddDeviceSuccessFragment.Companion;
                dialog.dismiss();
                return;

            case 11:
                companion = AddDeviceSuccessFragment.Companion;
                dialog.dismiss();
                return;

            case 12:
                // From here on the dialog and index are forwarded untouched, so the target decides
                // whether to dismiss.
                AlarmDeviceStatusActivity.dismissDialog(dialog, which);
                return;

            // kind 13: body inline in axalarmmodule's HolidayManagementActivity.deleteDialog (the cancel button's `{ _, _ -> }`); kinds 14, 15: bodies inline in OSVPPlayFragment's channel-delete dialog (cancel `dialog.dismiss()`, close `{ _, _ -> }`); nothing builds them

            case 16:
                OSVPPlayWindow.onVerifyFailedDialogDismissed(dialog, which);
                return;

            case 17:
                sceneId = UserInfoCollectionActivity.NO_RESULT;
                dialog.dismiss();
                return;

            // kind 18: body inline in AppointmentOnlineActivity's cancel-appointment dialog (the "no" button's `dialog.dismiss()`); kinds 19-22: bodies inline in ActivateActivity's showVerifyNotAllowDialog, showAbcdefDialog and showOpenServerFailedDialog (their `{ _, _ -> }` buttons); kind 23: body inline in OSVPVideoWallLightPlayWindow's verify-code-failed dialog (cancel `{ _, _ -> }`); nothing builds them

            case 24:
                NewApConnectDeviceWifiActivity.handleWifiErrorCancelClick(dialog, which);
                return;

            case 25:
                sceneId = ScenarioSetListActivity.initialValue;
                dialog.dismiss();
                return;

            case 26:
                dialog.dismiss();
                return;

            // kind 27: body inline in KeepInstallationFragmentDialog's `{ dialog, _ -> dialog.dismiss() }`; kind 28: body inline in LineConnectFailActivity's cancel button (`dialog?.dismiss()`); the old default (kind 29): body inline in NormalWifiConnectFailActivity's ok button (`dialog.dismiss()`); nothing builds them
            default:
                throw new IllegalStateException("AppDialogClickListener variant " + variant + " is not handled");
        }
    }
}
