/*
 * Provides the six rechargeable-battery icons for an extension module, from a deficiency icon at
 * level 0 up to LEVEL_5_RECHARGE at level 5.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * @Description:扩展模块充电电池电量
 */
enum class RechargeBatteryLevelEnum(val resId:Int) {
    NONE_RECHARGE(R.drawable.axeco_list_battery_deficiency),
    LEVEL_1_RECHARGE(R.drawable.axeco_list_battery_20),
    LEVEL_2_RECHARGE(R.drawable.axeco_list_battery_40),
    LEVEL_3_RECHARGE(R.drawable.axeco_list_battery_60),
    LEVEL_4_RECHARGE(R.drawable.axeco_list_battery_80),
    LEVEL_5_RECHARGE(R.drawable.axeco_list_battery_100);

    companion object {
        /**
         * Levels 0 to 5 each select the entry with the same number; for example, 3 gives
         * LEVEL_3_RECHARGE's icon. Negative values and values above 5 fall back to NONE_RECHARGE,
         * so they look the same as level 0.
         */
        fun getLevelResIdByLevel(level:Int):Int {
            val resId = when(level){
                0-> NONE_RECHARGE.resId
                1-> LEVEL_1_RECHARGE.resId
                2-> LEVEL_2_RECHARGE.resId
                3-> LEVEL_3_RECHARGE.resId
                4-> LEVEL_4_RECHARGE.resId
                5-> LEVEL_5_RECHARGE.resId
                else -> NONE_RECHARGE.resId
            }
            return resId
        }
    }
}
