/*
 * Picks a battery icon drawable from a nullable charge percentage.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class BatteryLevelEnum(val resId: Int) {
    NONE(R.drawable.axeco_list_battery_deficiency),
    LEVEL_1(R.drawable.axeco_list_battery_20),
    LEVEL_2(R.drawable.axeco_list_battery_40),
    LEVEL_3(R.drawable.axeco_list_battery_60),
    LEVEL_4(R.drawable.axeco_list_battery_80),
    LEVEL_5(R.drawable.axeco_list_battery_100);

    companion object {
        /**
         * Each branch checks only a lower bound, so the order of the branches matters. For
         * example, 85 gives LEVEL_5, exactly 80 gives LEVEL_4, and 1 gives LEVEL_1, while 0,
         * negative values or null give NONE. Values above 100 still give LEVEL_5.
         */
        fun getBatteryLevel(percent: Int?): BatteryLevelEnum {
            return when {
                percent == null -> NONE
                percent > 80 -> LEVEL_5
                percent > 60 -> LEVEL_4
                percent > 40 -> LEVEL_3
                percent > 20 -> LEVEL_2
                percent > 0 -> LEVEL_1
                else -> NONE
            }
        }
    }
}
