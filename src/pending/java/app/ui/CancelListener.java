package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.common.os.arinfodisplay.tmp.AppCommonWidgetImpl;
import hik.common.os.commonwidget.actionssheet.ActionSheetAgain;
import hik.common.os.commonwidget.actionssheet.ActionSheetHorizontal;
import hik.common.os.commonwidget.actionssheet.ActionSheetList;
import hik.common.os.commonwidget.actionssheet.ActionSheetPages;
import hik.common.os.commonwidget.fragment.ActionBottomSheet;
import hik.common.os.commonwidget.fragment.ActionSheet;
import hik.common.os.commonwidget.fragment.InputDialog;

import app.action.ActionHandler;
import app.site.upgrade.RalmeNoDialogManager;

import kotlin.jvm.functions.Function0;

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
                Activity activity = ((DialogHelper) target).activity;
                // Finishing is skipped when the activity is already finishing or destroyed, so it
                // never finishes twice.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
                return;
            }
            case 1: {
                RemoteConfigActivity remoteConfigActivity = (RemoteConfigActivity) target;
                SiteDeviceModelHolder modelHolder = RemoteConfigActivity.modelHolder;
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
            // Kinds 6–10 and 16–18 delegate to the target dialog's own cancel handler with the
            // same DialogInterface.
            // Kinds 3, 4, 12, 13: their bodies stand inline in OSVPWalkieTypeLandDialog's, OSVPWalkieTypePortDialog's, OSVPOutputTypeLandDialog's and OSVPOutputTypePortDialog's own setOnCancelListener lambdas; nothing builds them.
            case 5: {
                App app = (App) target;
                App instance = App.instance;
                app.onDialogCancelled();
                return;
            }
            case 6:
                ActionSheetAgain.onDialogCancel((ActionSheetAgain) target, dialogInterface);
                return;
            case 7:
                ActionSheetHorizontal.lambda$null$4$ActionSheetHorizontal((ActionSheetHorizontal) target, dialogInterface);
                return;
            case 8:
                ActionSheetList.onDialogCancel((ActionSheetList) target, dialogInterface);
                return;
            case 9:
                ActionSheetPages.lambda$onCreateDialog$0$ActionSheetPages((ActionSheetPages) target, dialogInterface);
                return;
            case 10:
                hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigActivity.lambda$showProgressDialog$0((hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigActivity) target,
                        dialogInterface);
                return;
            case 11: {
                Activity activity = ((RalmeNoDialogManager) target).activity;
                // This activity may be null, so it is checked before use.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
                return;
            }
            case 14:
                ((ArcDetailActivity) ((ActionHandler) target).second).finish();
                return;
            // Kind 15: androidx.biometric's own FingerprintDialogActivity lambda, merged here by R8; nothing in the program builds it.
            case 16:
                ActionBottomSheet.handleDialogCancel((ActionBottomSheet) target, dialogInterface);
                return;
            case 17:
                ActionSheet.onDialogCancel((ActionSheet) target, dialogInterface);
                return;
            case 18:
                InputDialog.lambda$show$0((InputDialog) target, dialogInterface);
                return;
            // Kind 19 and above lands here, so the target must be a Function0.
            default:
                AppCommonWidgetImpl.onCustomDialogCancel((Function0) target, dialogInterface);
                return;
        }
    }
}
