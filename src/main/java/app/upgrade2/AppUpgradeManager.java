/*
 * Keeps app-upgrade state in a lazily created singleton and drives the update flow. checkAppUpdate
 * pulls the version code, notes, name and download address from the delegate, starts an
 * appUpdateInfo request, and reports whether the installed build is older. shouldShowUpdate
 * compares version codes and, unless forced, respects the stored stop-remind version and the
 * in-memory ignored version. showUpdateDialog builds an UpgradeDialog from the stored fields on
 * the current activity. When there is no usable activity, or the dialog is already showing there,
 * it dismisses the selectable-upgrade dialog task instead.
 */
package app.upgrade2;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import app.device.dispatch.ValuesAdapter;
import app.torvarex.AppHelper;
import app.log.Logger2;
import app.callback6.AccountPrefs;
import dialog.manager.DialogTaskManager;
import ezpm.trace.CallbackAdapter;
import ezpm.util6.SystemUtils;
import ezpm.dialog10.UpgradeDialog;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.app.update.distribution.DistributionXmlAppInfo;
import hik.business.os.convergence.app.update.distribution.HiMobilePlatformForAutoInstallDelegate;
import hik.business.os.convergence.model.bean.AppUpdateInfoParam;

import java.util.ArrayList;

public final class AppUpgradeManager {
    /**
     * Volatile so double-checked locking in getInstance publishes a fully initialised manager.
     */
    public static volatile AppUpgradeManager sInstance;
    public boolean upgrading;
    /**
     * Checked against latestVersionCode only when shouldShowUpdate is not forced; defaults to 0.
     */
    public int ignoredVersion;
    public String versionName;
    public String updateContent;
    /**
     * Stays 0 until checkAppUpdate reads an app info from the delegate.
     */
    public int latestVersionCode;
    public DistributionXmlAppInfo appInfo;
    public String downloadUrl;
    /**
     * The last dialog built by showUpdateDialog. It is consulted so that a second dialog is not
     * opened on the same activity.
     */
    public UpgradeDialog selectableDialog;
    public UpgradeDialog upgradeDialog;
    /**
     * Starts null. While it is null, checkAppUpdate returns false without reading anything.
     */
    public HiMobilePlatformForAutoInstallDelegate delegate;

    /**
     * Fields are set on a local instance before it is assigned to sInstance, so no thread sees a
     * partly initialised manager.
     */
    public static AppUpgradeManager getInstance() {
        if (sInstance == null) {
            synchronized (AppUpgradeManager.class) {
                if (sInstance == null) {
                    AppUpgradeManager manager = new AppUpgradeManager();
                    manager.delegate = null;
                    manager.latestVersionCode = 0;
                    manager.updateContent = "";
                    manager.versionName = "";
                    manager.downloadUrl = "";
                    manager.upgrading = false;
                    sInstance = manager;
                }
            }
        }
        return sInstance;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /**
     * Returns false when the delegate is missing or supplies no info; appInfo is overwritten even
     * with null. Otherwise it returns shouldShowUpdate(true), so the stop-remind and ignored
     * versions are not applied here.
     */
    public final boolean checkAppUpdate() {
        if (delegate != null) {
            Logger2.debug("HiVersion", "checkAppUpdate currentThread: " + Thread.currentThread().getName());
            DistributionXmlAppInfo info = delegate.getAppInfo();
            appInfo = info;
            if (info != null) {
                latestVersionCode = info.versionCode;
                updateContent = info.updateInfo;
                versionName = info.versionName;
                downloadUrl = info.address;
                // The query carries a single item, the version name just read.
                ArrayList<String> list = new ArrayList<>();
                list.add(versionName);
                try {
                    // The subscriber discards emitted values and only logs stream errors.
                    // Exceptions thrown while building the request are caught and logged below.
                    // Neither outcome changes the return value.
                    CloudRetrofitClient.getInstance().getApi().appUpdateInfo(new AppUpdateInfoParam(SystemUtils.getServerLanguage(), 1, 0, list))
                            .flatMap((io.reactivex.functions.Function) new CallbackAdapter(this, 11))
                            .subscribe(result -> { }, error -> Logger2.debug("HiVersion", "checkAppUpdate appUpdateInfo: " + error));
                } catch (Exception e) {
                    Logger2.debug("HiVersion", "checkAppUpdate appUpdateInfo: " + e);
                }
                return shouldShowUpdate(true);
            }
        }
        return false;
    }

    /**
     * Example: with installed 120 and latest 125, force returns true. Without force, it returns
     * false if stop_remind_version or ignoredVersion is 125. A latest of 120 or lower always gives
     * false.
     */
    public final boolean shouldShowUpdate(boolean force) {
        int versionCode = SystemUtils.INSTANCE.getVersionCode();
        if (this.latestVersionCode > versionCode) {
            if (!force) {
                // Reads the singleton rather than this; both are the same object when the manager
                // is obtained through getInstance.
                int i = getInstance().latestVersionCode;
                // Skip versions the user asked not to be reminded of or chose to ignore.
                if (i == AccountPrefs.getInstance().getPreferences().getInt("stop_remind_version", 0) || getInstance().ignoredVersion == i) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The dialog is shown only on a current activity that is neither finishing nor destroyed.
     */
    public final void showUpdateDialog(boolean fromAboutPage) {
        Activity activity = AppHelper.getInstance().getCurrentActivity();
        Logger2.debug("PdaUpgradeTrace",
                "HiVersion.showUpdateDialog: fromAboutPage=" + fromAboutPage + ", topActivity=" + activity + ", version=" + this.versionName
                + ", contentEmpty=" + TextUtils.isEmpty(this.updateContent) + ", address=" + downloadUrl + ", delegate=" + delegate
                + ", supportPda=false, currentDialog=" + this.selectableDialog);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Dialog dialog = this.selectableDialog;
            if (dialog != null && dialog.isShowing()) {
                Activity ownerActivity = this.selectableDialog.getOwnerActivity();
                Logger2.debug("PdaUpgradeTrace",
                        new StringBuilder("HiVersion.showUpdateDialog: dialog already showing ownerActivity=")
                        .append(ownerActivity).append(", sameActivity=").append(ownerActivity == activity).toString());
                // The dialog is already up on this very activity, so the task is dismissed instead
                // of stacking a duplicate.
                if (ownerActivity == activity) {
                    DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask");
                    return;
                }
            }
            // This point is reached when there is no showing dialog or it belongs to another
            // activity. In the second case the old reference is replaced and not dismissed here.
            String version = this.versionName;
            String content = this.updateContent;
            // Button actions go to a ValuesAdapter built from this manager and the fromAboutPage
            // flag.
            ValuesAdapter callback = new ValuesAdapter(this, fromAboutPage);
            int theme = R.style.UpdateDialog;
            UpgradeDialog upgrade = new UpgradeDialog(activity, theme);
            upgrade.activity = activity;
            upgrade.setContent(content);
            upgrade.setVersionName(version);
            upgrade.setListener(callback);
            // (a close listener was cleared here; UpgradeDialog holds none, its close button reports through listener)
            upgrade.setMoreInfoUrl("https://help.example/upgrade");
            // Stored before show so a later call can detect that this dialog is showing.
            this.selectableDialog = upgrade;
            upgrade.setOwnerActivity(activity);
            Logger2.debug("PdaUpgradeTrace", "HiVersion.showUpdateDialog: show dialog owner=" + activity);
            this.selectableDialog.show();
            return;
        }
        // This branch runs when there is no current activity, or it is finishing or destroyed.
        Logger2.warn("PdaUpgradeTrace", "HiVersion.showUpdateDialog: invalid topActivity, call onNext");
        DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask");
    }
}
