/*
 * Zero-argument function over an InviteSiteGroupActivity whose mode picks the result: mode 0 gives
 * the ViewModelStore, and any other mode gives the default ViewModel creation extras.
 */
package ezpm.dialog2;

import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider2 implements Function0 {
    public final InviteSiteGroupActivity activity;
    public final int mode;

    public ViewModelStoreProvider2(InviteSiteGroupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Both values are read from the activity on every call, so the result follows its current
        // state.
        switch (this.mode) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
