/*
 * Supplies a value from a HolidaySettingActivity on each invoke: classId 0 calls resolveDeviceId,
 * and any other value calls resolveDeviceSerial, both with the activity fixed at construction.
 */
package ezpm.holiday;

import hik.common.os.axalarmmodule.setting.subsystem.holiday.HolidaySettingActivity;

import kotlin.jvm.functions.Function0;

public final class HolidaySettingFunction implements Function0 {
    public final int classId;
    public final HolidaySettingActivity activity;

    public HolidaySettingFunction(HolidaySettingActivity holidaySettingActivity, int i) {
        this.classId = i;
        this.activity = holidaySettingActivity;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return HolidaySettingActivity.resolveDeviceId(this.activity);
            // This is the default rather than case 1, so ids beyond 1 also yield the serial.
            default:
                return HolidaySettingActivity.resolveDeviceSerial(this.activity);
        }
    }
}
