/*
 * Maps Wi-Fi levels 1 to 4 to the newer Wi-Fi icons, from weakest to strong. No entry exists for
 * having no signal.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * wifi icon resource based on new wifi design.
 */
enum class WifiSignalNewLevel(val resId: Int) {
    LEVEL_1(R.drawable.ax2_device_wifi_signal_weak_more),
    LEVEL_2(R.drawable.ax2_device_wifi_signal_weak),
    LEVEL_3(R.drawable.ax2_device_wifi_signal_medium),
    LEVEL_4(R.drawable.ax2_device_wifi_signal_strong);

    companion object {
        /**
         * Any value outside 1 to 4, including 0, falls back to LEVEL_1. As a result, having no
         * signal shows the weakest icon.
         */
        fun getWifiSignalResId(level: Int): Int {
            return when (level) {
                1 -> LEVEL_1.resId
                2 -> LEVEL_2.resId
                3 -> LEVEL_3.resId
                4 -> LEVEL_4.resId
                else -> LEVEL_1.resId
            }
        }
    }
}
