/*
 * Maps a mobile network status string to one of six signal levels, each holding the drawable
 * resource shown for that level.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class MobileLevel(val resId:Int) {
    LEVEL_0(R.drawable.ic_info_signal_0_axalarm),
    LEVEL_1(R.drawable.ic_info_signal_1_axalarm),
    LEVEL_2(R.drawable.ic_info_signal_2_axalarm),
    LEVEL_3(R.drawable.ic_info_signal_3_axalarm),
    LEVEL_4(R.drawable.ic_info_signal_4_axalarm),
    LEVEL_5(R.drawable.ic_info_signal_5_axalarm);

    companion object {
        /**
         * Compares the status against each MobileNetworkStatus constant in turn. A null or
         * unmatched string falls back to LEVEL_0, the same icon as OFFLINE, so this never returns
         * null.
         */
        fun getMobileLevel(status:String?):MobileLevel {
            return when(status){
                MobileNetworkStatus.OFFLINE-> LEVEL_0
                MobileNetworkStatus.POOR_SIGNAL-> LEVEL_1
                MobileNetworkStatus.LOW_SIGNAL -> LEVEL_2
                MobileNetworkStatus.MEDIUM_SIGNAL -> LEVEL_3
                MobileNetworkStatus.HIGH_SIGNAL -> LEVEL_4
                MobileNetworkStatus.EXCELLENT_SIGNAL -> LEVEL_5
                else -> LEVEL_0
            }
        }
    }
}
