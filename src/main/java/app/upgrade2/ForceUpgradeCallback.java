/*
 * Handles the two buttons of a forced-upgrade dialog. The primary button starts the delegate's
 * forced upgrade with the manager's download address, and the secondary button exits the app.
 * Neither handler uses the checked flag.
 */
package app.upgrade2;

import android.app.Activity;

import ezpm.dialog10.SwitchStateCallback;

import app.torvarex.AppHelper;
import app.log.Logger2;
import dialog.manager.DialogTaskManager;

import hik.business.os.convergence.model.bean.RequestCompanySupportBean;

public final class ForceUpgradeCallback implements SwitchStateCallback {
    public final AppUpgradeManager manager;
    public final RequestCompanySupportBean.VersionControlBean versionControl;

    public ForceUpgradeCallback(AppUpgradeManager appUpgradeManager, RequestCompanySupportBean.VersionControlBean versionControlBean) {
        this.manager = appUpgradeManager;
        this.versionControl = versionControlBean;
    }

    /**
     * The checks run in order: current activity, delegate, version control data. The first one
     * missing logs its own warning and dismisses the force-upgrade dialog task instead of
     * upgrading.
     */
    public final void onPrimaryToggled(boolean checked) {
        Activity currentActivity = AppHelper.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            Logger2.warn("HiVersion", "context is null");
            DialogTaskManager.dismissTask("AppForceUpgradeDialogTask");
            return;
        }
        AppUpgradeManager appUpgradeManager = this.manager;
        VersionDelegate iHiVersionDelegate = appUpgradeManager.delegate;
        if (iHiVersionDelegate == null) {
            Logger2.warn("HiVersion", "IHiVersionDelegate not set");
            DialogTaskManager.dismissTask("AppForceUpgradeDialogTask");
            return;
        }
        RequestCompanySupportBean.VersionControlBean versionControl = this.versionControl;
        if (versionControl == null) {
            Logger2.warn("HiVersion", "VersionControlBean is null");
            DialogTaskManager.dismissTask("AppForceUpgradeDialogTask");
            return;
        }
        // downloadUrl is read at click time, so it holds whatever the latest checkAppUpdate
        // stored.
        iHiVersionDelegate.forceUpgrade(currentActivity, versionControl, appUpgradeManager.downloadUrl);
    }

    public final void onSecondaryToggled(boolean checked) {
        AppHelper.getInstance().exitApp();
    }
}
