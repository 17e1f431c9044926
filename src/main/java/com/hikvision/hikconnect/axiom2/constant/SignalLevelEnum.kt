/*
 * Maps an extension module's signal strength level, 0 to 5, to one of six list icons, from
 * disconnected to full strength.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * @Description:扩展模块信号强度
 */
enum class SignalLevelEnum(val resId:Int) {
    NONE(R.drawable.axeco_list_signal_disconnect),
    LEVEL_1(R.drawable.axeco_list_signal_strength_1),
    LEVEL_2(R.drawable.axeco_list_signal_strength_2),
    LEVEL_3(R.drawable.axeco_list_signal_strength_3),
    LEVEL_4(R.drawable.axeco_list_signal_strength_4),
    LEVEL_5(R.drawable.axeco_list_signal_strength_full);


    companion object {
        /**
         * Levels 0 to 5 pick their drawable directly; these are the same resources the matching
         * entries hold. Any other value, such as -1 or 6, falls back to NONE's disconnect icon, so
         * it looks the same as level 0.
         */
        fun getSignalLevelResIdByLevel(level:Int):Int {
            val resId = when(level){
                0-> R.drawable.axeco_list_signal_disconnect
                1-> R.drawable.axeco_list_signal_strength_1
                2-> R.drawable.axeco_list_signal_strength_2
                3-> R.drawable.axeco_list_signal_strength_3
                4-> R.drawable.axeco_list_signal_strength_4
                5-> R.drawable.axeco_list_signal_strength_full
                else -> NONE.resId
            }
            return resId
        }
    }
}
