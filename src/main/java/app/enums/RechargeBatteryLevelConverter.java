/*
 * Buckets a battery level into RechargeBatteryLevelEnum values: five bands of 20 above zero, plus
 * NONE_RECHARGE for null, zero or negative input.
 */
package app.enums;

import com.hikvision.hikconnect.axiom2.constant.RechargeBatteryLevelEnum;

public final class RechargeBatteryLevelConverter {

    public static RechargeBatteryLevelEnum toRechargeBatteryLevel(Integer batteryLevel) {
        if (batteryLevel == null) {
            return RechargeBatteryLevelEnum.NONE_RECHARGE;
        } else if (batteryLevel > 80) {
            return RechargeBatteryLevelEnum.LEVEL_5_RECHARGE;
        } else if (batteryLevel > 60) {
            return RechargeBatteryLevelEnum.LEVEL_4_RECHARGE;
        } else if (batteryLevel > 40) {
            return RechargeBatteryLevelEnum.LEVEL_3_RECHARGE;
        } else if (batteryLevel > 20) {
            return RechargeBatteryLevelEnum.LEVEL_2_RECHARGE;
        } else if (batteryLevel > 0) {
            return RechargeBatteryLevelEnum.LEVEL_1_RECHARGE;
        }
        return RechargeBatteryLevelEnum.NONE_RECHARGE;
    }
}
