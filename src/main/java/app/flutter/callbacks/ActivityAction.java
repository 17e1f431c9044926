/*
 * Runs one of a fixed set of no-argument actions against a held FragmentActivity, with kind
 * choosing the action when invoke is called. Kind 0 shows a toast with a localized string. Kind 1
 * opens the connect app and then dismisses a dialog task. All other kinds finish the activity.
 * Each branch returns Unit.INSTANCE, the value that Function0 callers expect from a Kotlin lambda
 * with no result.
 */
package app.flutter.callbacks;

import androidx.fragment.app.FragmentActivity;

import dialog.manager.DialogTaskManager;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SiteDetailNavigator;

import hik.business.os.convergence.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0
{
    /**
     * Set once at construction. Only 0 and 1 behave differently, so any other value, whether
     * negative or above 12, finishes the activity.
     */
    public final int kind;
    public final FragmentActivity activity;

    public ActivityAction(int kind, FragmentActivity activity)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
                int kOSCVGEnterBackgroundInspection = R.string.kOSCVGEnterBackgroundInspection;
                FragmentActivity activity = this.activity;
                CommonUtils2.showToast(activity, activity.getString(kOSCVGEnterBackgroundInspection));
                return Unit.INSTANCE;
            case 1:
                SiteDetailNavigator.openConnectApp(this.activity);
                // Dismissal runs only after openConnectApp returns, so the named guide dialog task
                // is closed once the navigation call has been made.
                DialogTaskManager.dismissTask("GuideCompanyAuthDialogTask");
                return Unit.INSTANCE;
            case 2:
                this.activity.finish();
                return Unit.INSTANCE;
            case 3:
                this.activity.finish();
                return Unit.INSTANCE;
            case 4:
                this.activity.finish();
                return Unit.INSTANCE;
            case 5:
                this.activity.finish();
                return Unit.INSTANCE;
            case 6:
                this.activity.finish();
                return Unit.INSTANCE;
            case 7:
                this.activity.finish();
                return Unit.INSTANCE;
            case 8:
                this.activity.finish();
                return Unit.INSTANCE;
            case 9:
                this.activity.finish();
                return Unit.INSTANCE;
            case 10:
                this.activity.finish();
                return Unit.INSTANCE;
            case 11:
                this.activity.finish();
                return Unit.INSTANCE;
            case 12:
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
