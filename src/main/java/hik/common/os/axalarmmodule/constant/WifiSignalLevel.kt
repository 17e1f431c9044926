/*
 * Turns a numeric signal strength into one of five signal-bar drawables.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * WifiSignalLevel.
 * 无线信号等级枚举
 */
enum class WifiSignalLevel (val resId:Int){
    NONE(R.drawable.axiom2_status_signal_0),
    LEVEL_1(R.drawable.axiom2_status_signal_1),
    LEVEL_2(R.drawable.axiom2_status_signal_2),
    LEVEL_3(R.drawable.axiom2_status_signal_3),
    LEVEL_4(R.drawable.axiom2_status_signal_4);


    companion object {
        /**
         * Values of 4 or more all become LEVEL_4; for example, 9 maps to LEVEL_4. Null, zero and
         * negative values give NONE, so the result is never null.
         */
        fun getWifiSignalLevel(wifiSignal: Int?): WifiSignalLevel {
            if (wifiSignal == null) return NONE
            return when {
                wifiSignal >= 4 -> {
                    LEVEL_4
                }
                wifiSignal == 3 -> {
                    LEVEL_3
                }
                wifiSignal == 2 -> {
                    LEVEL_2
                }
                wifiSignal == 1 -> {
                    LEVEL_1
                }
                else -> {
                    NONE
                }
            }
        }
    }
}
