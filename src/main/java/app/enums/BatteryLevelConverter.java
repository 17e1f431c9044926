/*
 * Buckets a battery capacity into BatteryLevelEnum bands of 20, with NONE for null, zero or
 * negative input.
 */
package app.enums;

import com.hikvision.hikconnect.axiom2.constant.BatteryLevelEnum;

public final class BatteryLevelConverter {

    public static BatteryLevelEnum toBatteryLevel(Integer batteryCapacity) {
        if (batteryCapacity == null) {
            return BatteryLevelEnum.NONE;
        } else if (batteryCapacity > 80) {
            return BatteryLevelEnum.LEVEL_5;
        } else if (batteryCapacity > 60) {
            return BatteryLevelEnum.LEVEL_4;
        } else if (batteryCapacity > 40) {
            return BatteryLevelEnum.LEVEL_3;
        } else if (batteryCapacity > 20) {
            return BatteryLevelEnum.LEVEL_2;
        } else if (batteryCapacity > 0) {
            return BatteryLevelEnum.LEVEL_1;
        }
        return BatteryLevelEnum.NONE;
    }
}
