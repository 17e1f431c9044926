/*
 * Kotlin one-argument function that hands a boolean result to a device upgrade config activity and
 * returns whatever the handler returns. Kind 0 routes to the primary toggle handler and any other
 * kind to the secondary one.
 */
package ezpm.upgrade.callbacks;

import hik.common.os.axalarmmodule.setting.maintenance.DeviceUpgradeConfigActivity;

import kotlin.jvm.functions.Function1;

public final class UpgradeConfigBoolFunction implements Function1 {
    // Selects which activity handler receives the boolean result.
    public final int kind;

    public final DeviceUpgradeConfigActivity activity;

    public UpgradeConfigBoolFunction(DeviceUpgradeConfigActivity deviceUpgradeConfigActivity, int i) {
        this.kind = i;
        this.activity = deviceUpgradeConfigActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing needs a Boolean argument: null throws NullPointerException and any
                // other type throws ClassCastException.
                return DeviceUpgradeConfigActivity.onPrimaryToggleResult(this.activity, ((Boolean) obj).booleanValue());
            default:
                return DeviceUpgradeConfigActivity.onSecondaryToggleResult(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
