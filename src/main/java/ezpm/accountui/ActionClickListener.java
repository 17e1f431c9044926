package ezpm.accountui;

import android.view.View;



import hik.business.os.convergence.NativeViewEntryImpl;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment;
import hik.business.os.convergence.feature.account.register.RegisterType;
import hik.business.os.convergence.feature.me.account.RightsAdapter;
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity;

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
     * The case numbers are the only link between a mode and its action.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                return;
            }
            // modes 1, 3, 4, 5: written against another version of OSVPPtzPatrolPortControlFragment / OSVPPresetPresenter (no onStartLongPress, showAddPresetNameDialog, setPreset, showEditPresetNameDialog); mode 2: body inline in OSVPDownloadCenterListAdapter.setViewsState's click lambdas; nothing builds them.
            case 6:
                // Modes 6 and 7 run the same handler, and neither passes the clicked view.
                CloudStorageActivity.openShareLink();
                return;
            case 7:
                CloudStorageActivity.openShareLink();
                return;
            // modes 8, 10-15: written against another version of WizardDevInstallComponent / NexAlarmDeviceHolder / ExtStatusAdapter / DeviceConfigView (no showViaHelp, onBindClick, onVoiceIntercomClick, bindTo, setBackVisible); nothing builds them.
            case 9:
                return;
            case 16:
                // This handler takes no view, so the click source does not matter.
                NativeViewEntryImpl.openTeachingCenter();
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
                HashMap map = new HashMap<>();
                map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.REGISTER_DISABLE_CELL_EMAIL_CLICK);
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.REGISTER_DISABLE_CELL_CLICK, map);
                return;
            }
            // modes 19, 20: written against another version of SelectDeviceSubTypeActivity / ScanEntryController (no setView, initPage); nothing builds them.
            case 21: {
                return;
            }
            // modes 22, 23: written against another version of ExtDeviceInfoView / DevUploadLogAdapter (no onForwardVoiceIntercom, handleFail); nothing builds them.
            case 24: {
                return;
            }
            // mode 25: written against another version of IpcApNetConfigFailActivity (no setView); nothing builds it.
            // modes 26, 27, 28 and the old default: written against another version of OSVPPrivatePresenter / OSVPPtzPortControlFragment (no showEditPresetNameDialog, showAddPresetNameDialog, setPreset, onStartLongPress); nothing builds them.
        }
    }
}
