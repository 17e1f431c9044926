/*
 * Supplies the ArmingOperationRecordActivity's ViewModelStore or its default creation extras on
 * each invoke, picked by the type code fixed at construction.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.ArmingOperationRecordActivity;

import kotlin.jvm.functions.Function0;

public final class ArmingOperationRecordStoreProvider implements Function0 {
    public final int type;
    public final ArmingOperationRecordActivity activity;

    public ArmingOperationRecordStoreProvider(ArmingOperationRecordActivity armingOperationRecordActivity, int i) {
        this.type = i;
        this.activity = armingOperationRecordActivity;
    }

    @Override
    public final Object invoke() {
        // Only type 0 returns the store; every other code, including negative ones, returns the
        // creation extras.
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
