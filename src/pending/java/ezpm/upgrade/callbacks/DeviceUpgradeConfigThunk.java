/*
 * Lazy Kotlin supplier bound to a device upgrade config activity. Nothing is computed until
 * invoke, and each call asks the activity again. Kind 0 returns its primary value, and any other
 * kind returns its secondary value.
 */
package ezpm.upgrade.callbacks;

import hik.common.os.axalarmmodule.setting.maintenance.DeviceUpgradeConfigActivity;

import kotlin.jvm.functions.Function0;

public final class DeviceUpgradeConfigThunk implements Function0 {
    public final int kind;
    public final DeviceUpgradeConfigActivity activity;

    public DeviceUpgradeConfigThunk(DeviceUpgradeConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DeviceUpgradeConfigActivity.providePrimaryValue(this.activity);
            default:
                return DeviceUpgradeConfigActivity.provideSecondaryValue(this.activity);
        }
    }
}
