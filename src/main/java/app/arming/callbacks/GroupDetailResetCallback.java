/*
 * Bundles several GroupDetailActivity suppliers into one Function0 keyed by the type code fixed at
 * construction. Type 0 refreshes the group detail view model and clears the activity's
 * onResumeCallback; the remaining codes return the activity's ViewModelStore or its default
 * ViewModel creation extras.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.GroupDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupDetailResetCallback implements Function0 {
    public final int type;
    public final GroupDetailActivity activity;

    public GroupDetailResetCallback(GroupDetailActivity groupDetailActivity, int i) {
        this.type = i;
        this.activity = groupDetailActivity;
    }

    @Override
    public final Object invoke() {
        // Types 1 and 3 return the store; 2 and every other code return the creation extras; only
        // type 0 has side effects.
        switch (this.type) {
            case 0:
                // The current GroupDetailActivity's names (old: getViewModel(), pendingAction).
                this.activity.getGroupDetailViewModel().refresh();
                // Clearing the field after the refresh means a callback stored there is not kept
                // for another run.
                this.activity.onResumeCallback = null;
                return Unit.INSTANCE;
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
