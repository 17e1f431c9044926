/*
 * Defers fetching UserUpgradeActivity's default ViewModelProvider factory until invoke is called.
 */
package ezpm.upgrade3;

import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity;

import kotlin.jvm.functions.Function0;

public final class UserUpgradeViewModelFactory implements Function0 {
    public final UserUpgradeActivity activity;

    public UserUpgradeViewModelFactory(UserUpgradeActivity userUpgradeActivity) {
        this.activity = userUpgradeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached; each invoke asks the activity again.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
