/*
 * Lazy supplier that returns the GroupDetailActivity's default ViewModel provider factory when
 * invoked, read at call time rather than captured.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.GroupDetailActivity;

import kotlin.jvm.functions.Function0;

public final class GroupDetailFactoryProvider implements Function0 {
    public final GroupDetailActivity activity;

    public GroupDetailFactoryProvider(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
