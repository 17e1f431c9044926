/*
 * Picks a charging-battery drawable for a charge percentage, in bands of 20 points each.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 *定义充电电池图标等级枚举
 */
enum class RechargeBatteryLevelEnum(
    val resId: Int){

    NONE_RECHARGE(R.drawable.axeco_list_battery_deficiency),  //电量未知或不大于 0 时的极低电量标志
    LEVEL_1_RECHARGE(R.drawable.axeco_list_battery_20),
    LEVEL_2_RECHARGE(R.drawable.axeco_list_battery_40),
    LEVEL_3_RECHARGE(R.drawable.axeco_list_battery_60),
    LEVEL_4_RECHARGE(R.drawable.axeco_list_battery_80),
    LEVEL_5_RECHARGE(R.drawable.axeco_list_battery_100);  //电池电量大于 80 时的满电量标志

    companion object {

        /**
         * 将百分比转换为图标
         */
        fun getBatteryLevel(percent: Int?): RechargeBatteryLevelEnum {
            // Null stands for unknown charge and shows the depleted icon.
            if (percent == null)
                return NONE_RECHARGE

            // The checks run from the highest band down, so each percent lands in the first band
            // it exceeds: 81 and up is full, 65 is level 4, exactly 20 is level 1, and 0 or
            // negative is depleted; values over 100 still show full.
            return when {
                percent > 80 -> LEVEL_5_RECHARGE
                percent > 60 -> LEVEL_4_RECHARGE
                percent > 40 -> LEVEL_3_RECHARGE
                percent > 20 -> LEVEL_2_RECHARGE
                percent > 0 -> LEVEL_1_RECHARGE
                else -> NONE_RECHARGE
            }
        }
    }
}
