/*
 * Supplies UpgradeResultActivity's default ViewModelProvider factory lazily. The activity is asked
 * only when invoke runs, not when this object is built.
 */
package ezpm.upgrade3;

import hik.business.os.convergence.feature.account.upgrade.view.UpgradeResultActivity;

import kotlin.jvm.functions.Function0;

public final class UpgradeResultViewModelFactory implements Function0 {
    public final UpgradeResultActivity activity;

    public UpgradeResultViewModelFactory(UpgradeResultActivity upgradeResultActivity) {
        this.activity = upgradeResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached here; each invoke asks the activity again.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
