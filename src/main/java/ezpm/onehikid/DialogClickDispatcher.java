package ezpm.onehikid;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity;

import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity;
import hik.business.os.convergence.feature.me.account.SettingsActivity;
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity;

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
                OneHikIdActivity.Companion configHelper = OneHikIdActivity.Companion;
                dialog.dismiss();
                return;
            // kinds 1, 2: the dialogs' dismiss listeners stand inline in Axiom2ServiceImpl; nothing builds these kinds
            case 3:
                SettingsActivity.Companion settingsCompanion = SettingsActivity.Companion;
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
            // kinds 8-10: the cancel listeners stand inline in OSVPRecordDownloadActivity and OSVPPtzPatrolPortControlFragment; nothing builds these kinds
            case 11:
                dialog.dismiss();
                return;
            // kinds 12, 13: the dismiss listeners stand inline in Axiom2NetConfig's help and not-current-device dialogs; nothing builds these kinds
            case 14:
                dialog.dismiss();
                return;
            case 15:
                dialog.dismiss();
                return;
            // kinds 16-21: the dialog listeners stand inline in HPPAdapterFactory.HPPPlayWindow, WizardStepOneActivity, YsApConnectWifiActivity and WizardStepThreeActivity; nothing builds these kinds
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
            // kind 25: the dismiss listener stands inline in OSVPPresetPresenter; nothing builds this kind
            case 26:
                CloudStorageActivity.Companion cloudStorageCompanion = CloudStorageActivity.Companion;
                dialog.dismiss();
                return;
            case 27:
                dialog.dismiss();
                return;
            // kind 28: the dismiss listener stands inline in FlutterUpdateWebViewActivity; nothing builds this kind
            default:
                List list = Axiom2MainActivity.ITEM_LIST;
                dialog.dismiss();
                return;
        }
    }
}
