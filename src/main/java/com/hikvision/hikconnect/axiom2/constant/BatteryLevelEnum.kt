/*
 * Picks the battery icon for a level. Ordinal 0 is the deficiency icon, and each following level
 * adds 20 percent, up to LEVEL_5 at 100.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class BatteryLevelEnum(val resId:Int) {

    NONE(R.drawable.axeco_list_battery_deficiency),

    LEVEL_1(R.drawable.axeco_list_battery_20),

    LEVEL_2(R.drawable.axeco_list_battery_40),

    LEVEL_3(R.drawable.axeco_list_battery_60),

    LEVEL_4(R.drawable.axeco_list_battery_80),

    LEVEL_5(R.drawable.axeco_list_battery_100);

    companion object {


    }
}
