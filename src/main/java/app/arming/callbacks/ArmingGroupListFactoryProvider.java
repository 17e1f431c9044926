/*
 * Lazy supplier that returns the ArmingGroupListActivity's default ViewModel provider factory when
 * invoked, so the factory is read at call time.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity;

import kotlin.jvm.functions.Function0;

public final class ArmingGroupListFactoryProvider implements Function0 {
    public final ArmingGroupListActivity activity;

    public ArmingGroupListFactoryProvider(ArmingGroupListActivity armingGroupListActivity) {
        this.activity = armingGroupListActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
