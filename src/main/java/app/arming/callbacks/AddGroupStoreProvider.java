/*
 * Supplies either the AddGroupActivity's ViewModelStore or its default ViewModel creation extras
 * on each invoke, with the choice fixed by the integer type given at construction.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.AddGroupActivity;

import kotlin.jvm.functions.Function0;

public final class AddGroupStoreProvider implements Function0 {
    public final int type;
    public final AddGroupActivity activity;

    public AddGroupStoreProvider(AddGroupActivity addGroupActivity, int i) {
        this.type = i;
        this.activity = addGroupActivity;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 2 give the store; 1 and every other code, such as 3 or -1, fall through to
        // the creation extras.
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
