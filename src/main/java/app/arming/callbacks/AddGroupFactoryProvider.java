/*
 * Lazy supplier that returns the AddGroupActivity's default ViewModel provider factory each time
 * it is invoked, not a value captured at construction.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.AddGroupActivity;

import kotlin.jvm.functions.Function0;

public final class AddGroupFactoryProvider implements Function0 {
    public final AddGroupActivity activity;

    public AddGroupFactoryProvider(AddGroupActivity addGroupActivity) {
        this.activity = addGroupActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
