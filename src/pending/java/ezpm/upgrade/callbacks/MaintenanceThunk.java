/*
 * Lazy Kotlin supplier that reads one value from a maintenance activity each time it is invoked.
 * Kind 0 yields the device id and any other kind yields the maintenance device manager. Both come
 * back as Object, so the caller must cast to the expected type.
 */
package ezpm.upgrade.callbacks;

import hik.common.os.axalarmmodule.setting.maintenance.MaintenanceActivity;

import kotlin.jvm.functions.Function0;

public final class MaintenanceThunk implements Function0 {
    // Selects which value of the activity is provided.
    public final int kind;

    public final hik.common.os.axalarmmodule.setting.maintenance.MaintenanceActivity activity;

    public MaintenanceThunk(hik.common.os.axalarmmodule.setting.maintenance.MaintenanceActivity maintenanceActivity, int i) {
        this.kind = i;
        this.activity = maintenanceActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MaintenanceActivity.accessGetDeviceId(this.activity);
            default:
                return MaintenanceActivity.accessGetMaintenanceDevManager(this.activity);
        }
    }
}
