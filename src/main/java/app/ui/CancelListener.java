package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;

import app.action.ActionHandler;
import app.site.upgrade.RalmeNoDialogManager;


/**
 * One cancel listener for many dialogs, where kind selects the cast and the action. A target that
 * does not match its kind throws ClassCastException.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object target;

    public CancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            // Unlike kind 11, the activity here is not null-checked.
            case 0: {
                Activity activity = ((DialogHelper) target).getActivity();
                // Finishing is skipped when the activity is already finishing or destroyed, so it
                // never finishes twice.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
                return;
            }
            case 1: {
                RemoteConfigActivity remoteConfigActivity = (RemoteConfigActivity) target;
                // (a compiler-written read of a RemoteConfigActivity static stood here; the class has none)
                remoteConfigActivity.onJsBackPressed();
                return;
            }
            case 2: {
                Context context = (Context) target;
                // Contexts that are not activities are ignored.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }
                return;
            }
            // Kinds 3, 4, 12, 13: their bodies stand inline in OSVPWalkieTypeLandDialog's, OSVPWalkieTypePortDialog's, OSVPOutputTypeLandDialog's and OSVPOutputTypePortDialog's own setOnCancelListener lambdas; nothing builds them.
            case 5: {
                App app = (App) target;
                App instance = App.sInstance;
                // The session-expiry prompt's cancel (App.showSessionExpiredDialog) runs App.onSessionTimeout(), as the
                // same prompt's positive listener (ezpm.alarm3.CallbackDispatcher) does after reading App.sInstance.
                app.onSessionTimeout();
                return;
            }
            // Kinds 6-9 (ActionSheetAgain, ActionSheetHorizontal, ActionSheetList, ActionSheetPages): their bodies stand inline in
            // those dialogs' own setOnCancelListener lambdas; nothing builds them.
            // Kind 10 (the device-config web view RemoteConfigActivity's lambda$showProgressDialog$0) was written against another
            // version of that activity (the current one declares an abstract showLoading and no progress dialog); nothing builds it.
            case 11: {
                Activity activity = ((RalmeNoDialogManager) target).activity;
                // This activity may be null, so it is checked before use.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
                return;
            }
            case 14:
                ((ArcDetailActivity) ((ActionHandler) target).getSecond()).finish();
                return;
            // Kind 15: androidx.biometric's own FingerprintDialogActivity lambda, merged here by R8; nothing in the program builds it.
            // Kinds 16-18 (ActionBottomSheet, ActionSheet, InputDialog) and the former default (a Function0 target through
            // AppCommonWidgetImpl.onCustomDialogCancel): their bodies stand inline in those dialogs' own cancel lambdas; nothing builds them.
            default:
                throw new IllegalStateException("CancelListener kind " + kind);
        }
    }
}
