/*
 * Supplies the ArmingGroupListActivity's ViewModelStore or its default creation extras on each
 * invoke, chosen by the type code fixed at construction.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity;

import kotlin.jvm.functions.Function0;

public final class ArmingGroupListStoreProvider implements Function0 {
    public final int type;
    public final ArmingGroupListActivity activity;

    public ArmingGroupListStoreProvider(ArmingGroupListActivity armingGroupListActivity, int i) {
        this.type = i;
        this.activity = armingGroupListActivity;
    }

    @Override
    public final Object invoke() {
        // Only type 0 returns the store; any other value, such as 1 or 5, returns the creation
        // extras.
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
