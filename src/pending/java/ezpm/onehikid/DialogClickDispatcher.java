package ezpm.onehikid;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity;

import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.config.Axiom2NetConfig;
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory;
import hik.business.os.convergence.feature.me.account.SettingsActivity;
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity;
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity;
import hik.common.os.axalarmmodule.wizard.stepthree.WizardStepThreeActivity;
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiActivity;
import hik.common.os.flutterwebviewupdate.FlutterUpdateWebViewActivity;
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity;
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;

import java.util.List;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int opcode;

    public DialogClickDispatcher(int opcode) {
        this.opcode = opcode;
    }

    private final void ignoreClick(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (opcode) {
            case 0:
                OneHikIdNavigator configHelper = OneHikIdActivity.configHelper;
                dialog.dismiss();
                return;
            case 1:
                Axiom2ServiceImpl.dismissDialog(dialog, which);
                return;
            case 2:
                Axiom2ServiceImpl.dismissOfflineDialog(dialog, which);
                return;
            case 3:
                int initialIndex = SettingsActivity.initialIndex;
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                int initialValue = MessagePhoneSettingActivity.INITIAL_VALUE;
                dialog.dismiss();
                return;
            case 6:
                int defaultFromType = PushTimeSettingActivity.defaultFromType;
                dialog.dismiss();
                return;
            case 7:
                return;
            case 8:
                OSVPRecordDownloadActivity.onVerifyCodeFailedCancel(dialog, which);
                return;
            case 9:
                OSVPPtzPatrolPortControlFragment.dismissLimitDialog(dialog, which);
                return;
            case 10:
                OSVPPtzPatrolPortControlFragment.dismissDeleteDialog(dialog, which);
                return;
            case 11:
                dialog.dismiss();
                return;
            case 12:
                Axiom2NetConfig.dismissHelpDialog(dialog, which);
                return;
            case 13:
                Axiom2NetConfig.dismissNotCurrentDeviceDialog(dialog, which);
                return;
            case 14:
                dialog.dismiss();
                return;
            case 15:
                dialog.dismiss();
                return;
            case 16:
                HPPAdapterFactory.HPPPlayWindow.onVerifyCodeFailedCancelClick(dialog, which);
                return;
            case 17:
                WizardStepOneActivity.onDeleteCancelled(dialog, which);
                return;
            case 18:
                YsApConnectWifiActivity.onDialogClick(dialog, which);
                return;
            case 19:
                YsApConnectWifiActivity.onAlertDialogClick(dialog, which);
                return;
            case 20:
                YsApConnectWifiActivity.onPromptDialogClick(dialog, which);
                return;
            case 21:
                WizardStepThreeActivity.dismissDialog(dialog, which);
                return;
            case 22:
                int defaultValue = CommonMessageActivity.defaultValue;
                dialog.dismiss();
                return;
            case 23:
                int defaultValue2 = CommonVoiceActivity.defaultValue;
                dialog.dismiss();
                return;
            case 24:
                int defaultValue3 = CommonVoiceActivity.defaultValue;
                dialog.cancel();
                return;
            case 25:
                OSVPPresetPresenter.dismissDialog(dialog, which);
                return;
            case 26:
                int defaultPosition = CloudStorageActivity.DEFAULT_POSITION;
                dialog.dismiss();
                return;
            case 27:
                dialog.dismiss();
                return;
            case 28:
                FlutterUpdateWebViewActivity.dismissDialog(dialog, which);
                return;
            default:
                List list = Axiom2MainActivity.ITEM_LIST;
                dialog.dismiss();
                return;
        }
    }
}
