/*
 * On each invoke, returns UserUpgradeActivity's ViewModelStore for type 0 or its default
 * CreationExtras for any other type. Both are looked up at call time.
 */
package ezpm.upgrade3;

import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity;

import kotlin.jvm.functions.Function0;

public final class UserUpgradeViewModelStoreProvider implements Function0 {
    public final int type;
    public final UserUpgradeActivity activity;

    public UserUpgradeViewModelStoreProvider(UserUpgradeActivity userUpgradeActivity, int i) {
        this.type = i;
        this.activity = userUpgradeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is distinct. Every other type value, including negatives, selects the creation
        // extras.
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
