package ezpm.accountui;

import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.zone.test.matcher.RepeatersMatchActivity;


import hik.business.os.convergence.NativeViewEntryImpl;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment;
import hik.business.os.convergence.feature.account.register.RegisterType;
import hik.business.os.convergence.feature.me.account.RightsAdapter;
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity;
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder;
import hik.common.os.axalarmmodule.nex.NexAlarmDeviceHolder;
import hik.common.os.axalarmmodule.status.adapter.ExtStatusAdapter;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;
import hik.common.os.axalarmmodule.wizard.stepthree.guide.WizardDevInstallComponent;
import hik.common.os.deviceaccess.choose.SelectDeviceSubTypeActivity;
import hik.common.os.deviceaccess.netconnect.result.IpcApNetConfigFailActivity;
import hik.common.os.deviceconfigwebview.DeviceConfigView;
import hik.common.os.scanqrcode.view.control.ScanEntryController;
import hik.common.os.usersubmitlog.dev.adapter.DevUploadLogAdapter;
import hik.common.os.videoplayer.view.download.adapter.OSVPDownloadCenterListAdapter;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivatePresenter;
import hik.common.os.videoplayer.view.ptz.OSVPPtzPortControlFragment;
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;

import java.util.HashMap;

/**
 * One click listener class serves many unrelated buttons, and the mode selects the action. The
 * constructor's Object argument is not stored. Modes 0 to 28 have their own case. Any other value,
 * including a negative one, runs the PTZ port long-press handler.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;

    public ActionClickListener(Object obj, int i) {
        this.mode = i;
    }

    /**
     * Always sets mode 0. Neither argument is kept.
     */
    public ActionClickListener(RightsAdapter rightsAdapter, RightsAdapter.RightsViewHolder rightsViewHolder) {
        this.mode = 0;
    }

    /**
     * The mode is fixed here, so one instance always performs the same action.
     */
    public ActionClickListener(int i) {
        this.mode = i;
    }

    /**
     * Most cases pass the clicked view on to a handler owned by the class named in that case. The
     * case numbers are the only link between a mode and its action.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int flag = RightsAdapter.RightsViewHolder.DEFAULT_FLAG;
                return;
            }
            case 1:
                OSVPPtzPatrolPortControlFragment.onStartLongPress$lambda$1$lambda$0(view);
                return;
            case 2:
                OSVPDownloadCenterListAdapter.setViewsState$lambda$7(view);
                return;
            case 3:
                OSVPPresetPresenter.showAddPresetNameDialog$lambda$5$lambda$4$lambda$3$lambda$2(view);
                return;
            case 4:
                OSVPPresetPresenter.setPreset$lambda$0(view);
                return;
            case 5:
                OSVPPresetPresenter.showEditPresetNameDialog$lambda$7$lambda$6(view);
                return;
            case 6:
                // Modes 6 and 7 run the same handler, and neither passes the clicked view.
                CloudStorageActivity.closeThirdPartShare$lambda$0();
                return;
            case 7:
                CloudStorageActivity.closeThirdPartShare$lambda$0();
                return;
            case 8:
                WizardDevInstallComponent.showViaHelp$lambda$8$lambda$3(view);
                return;
            case 9:
                return;
            case 10:
                NexAlarmDeviceHolder.onBindClick$lambda$1$lambda$0(view);
                return;
            case 11:
                NexAlarmDeviceHolder.onBindClick$lambda$7$lambda$6(view);
                return;
            case 12:
                NexAlarmDeviceHolder.onBindClick$lambda$4$lambda$3(view);
                return;
            case 13:
                NexAlarmDeviceHolder.onVoiceIntercomClick$lambda$10$lambda$9(view);
                return;
            case 14:
                ExtStatusAdapter.bindTo$lambda$0(view);
                return;
            case 15:
                DeviceConfigView.setBackVisible$lambda$3(view);
                return;
            case 16:
                // This handler takes no view, so the click source does not matter.
                NativeViewEntryImpl.openTeachingCenter$lambda$0();
                return;
            case 17:
                // Mode 17 logs the disabled-cell click only for HPC registrations. Other register
                // types do nothing.
                if (LoginV3ImproveCompanyInfoFragment.registerType == RegisterType.HPC) {
                    // The event is logged under REGISTER_DISABLE_CELL_CLICK, and the INFO entry
                    // names which cell was clicked.
                    HashMap eventParamMap = new HashMap<>();
                    eventParamMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.REGISTER_DISABLE_CELL_COUNTRY_CLICK);
                    FlurryReporter.logEnumEvent(FlurryAnalysisEnum.REGISTER_DISABLE_CELL_CLICK, eventParamMap);
                    return;
                }
                return;
            case 18: {
                // Unlike mode 17, the email variant is logged for every register type.
                boolean enabled = LoginV3ImproveCompanyInfoFragment.isEnabled;
                HashMap map = new HashMap<>();
                map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.REGISTER_DISABLE_CELL_EMAIL_CLICK);
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.REGISTER_DISABLE_CELL_CLICK, map);
                return;
            }
            case 19:
                SelectDeviceSubTypeActivity.setView$lambda$2$lambda$1(view);
                return;
            case 20:
                ScanEntryController.initPage$lambda$0(view);
                return;
            case 21: {
                int flag = RepeatersMatchActivity.DEFAULT_FLAG;
                return;
            }
            case 22:
                // Mode 22 is the external device's voice-intercom forward, separate from the alarm
                // holder's intercom in mode 13.
                ExtDeviceInfoView.onForwardVoiceIntercom$lambda$2(view);
                return;
            case 23:
                DevUploadLogAdapter.handleFail$lambda$4(view);
                return;
            case 24: {
                int flag = EventRuleHolder.DEFAULT_FLAG;
                return;
            }
            case 25:
                IpcApNetConfigFailActivity.setView$lambda$1$lambda$0(view);
                return;
            case 26:
                OSVPPrivatePresenter.showEditPresetNameDialog$lambda$6(view);
                return;
            case 27:
                OSVPPrivatePresenter.showAddPresetNameDialog$lambda$4(view);
                return;
            case 28:
                OSVPPrivatePresenter.setPreset$lambda$0(view);
                return;
            default:
                OSVPPtzPortControlFragment.onStartLongPress$lambda$1$lambda$0(view);
                return;
        }
    }
}
