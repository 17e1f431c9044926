/*
 * Supplies one value from a HolidayManagementActivity on each invoke by calling a static resolver
 * on the activity given at construction. classId selects the resolver: 0 and 1 the two device-id
 * resolvers, 2 resolveKmpDeviceId, and any other value the data manager.
 */
package ezpm.holiday;

import hik.common.os.axalarmmodule.setting.subsystem.holiday.HolidayManagementActivity;

import kotlin.jvm.functions.Function0;

public final class HolidayManagementFunction implements Function0 {
    public final int classId;
    public final HolidayManagementActivity activity;

    public HolidayManagementFunction(HolidayManagementActivity holidayManagementActivity, int i) {
        this.classId = i;
        this.activity = holidayManagementActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return HolidayManagementActivity.resolveDeviceIdObj(this.activity);
            case 1:
                return HolidayManagementActivity.resolveDeviceId(this.activity);
            case 2:
                return HolidayManagementActivity.resolveKmpDeviceId(this.activity);
            // Covers 3 and every other value, so no classId makes the switch itself fail.
            default:
                return HolidayManagementActivity.resolveDataManager(this.activity);
        }
    }
}
