/*
 * Lazy supplier that returns the AddGroupActivity's default ViewModel provider factory when
 * invoked, reading it at call time rather than at construction.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.AddGroupActivity;

import kotlin.jvm.functions.Function0;

public final class AddGroupFactoryGetter implements Function0 {
    public final AddGroupActivity activity;

    public AddGroupFactoryGetter(AddGroupActivity addGroupActivity) {
        this.activity = addGroupActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
