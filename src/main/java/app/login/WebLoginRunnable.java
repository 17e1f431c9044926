/*
 * Work posted for the web login activity and chosen by kind. Kind 0 reports login analytics
 * events. Any other kind refreshes the Flutter side's bound account and then starts an
 * identity-key login through the activity's presenter. Activity state is read when the runnable
 * runs, not when it is built.
 */
package app.login;

import app.navigation.EntryProvider;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.flurry.LoginAnalysis;
import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginWebActivity;

import kotlin.reflect.KProperty;

public final class WebLoginRunnable implements Runnable {

    public final int kind;
    public final HCLoginWebActivity activity;

    public WebLoginRunnable(HCLoginWebActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        HCLoginWebActivity activity = this.activity;
        switch (kind) {
            case 0:
                // (a compiler-written read of the activity's delegated-property table stood here)
                FlurryReporter.logEventId(LoginAnalysis.EventId.LOGIN_EVENT_2.getEventId());
                // The device-transfer event is logged in addition to the login event above, never
                // instead of it.
                boolean fromDeviceTransfer = activity.isFromDeviceTransfer();
                if (fromDeviceTransfer) {
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_TANSFER_LOGIN);
                }
                return;
            default:
                // (a compiler-written read of the activity's delegated-property table stood here)
                EntryProvider.getNativeToFlutterEntry().updateHcBindAccount();
                // Runs after the bound-account update has returned, using the presenter and
                // identity key the activity holds at run time.
                activity.presenter.loginWithIdentityKey(activity.identityKey);
                return;
        }
    }
}
