/*
 * Maps a numeric network mode value from 1 to 4 to its label and tip string resources, and
 * getNetworkMode reverses that lookup.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.hikvision.hikconnect.axiom2.R

enum class NetworkModeEnum(val resId: Int, val value: Int, val tipsId: Int) {
    AUTO(R.string.sensitivity_level_auto, 1, R.string.ax2_network_auto_tip),
    /**
     * AUTO and WIRED_PREFER share ax2_network_auto_tip, so both show the same tip text.
     */
    WIRED_PREFER(R.string.ax2_wired_wifi_network_first, 2, R.string.ax2_network_auto_tip),
    WIRED(R.string.ax2_wired_wifi_network, 3, R.string.ax2_network_wired_tip),
    MOBILE(R.string.mobile_net_parameter_label, 4, R.string.ax2_network_4g_tip);

    companion object {

        /**
         * 根据网络模式值获取网络模式枚举
         * @param value Int?
         * @return NetworkModeEnum?
         */
        fun getNetworkMode(value: Int?): NetworkModeEnum? {
            NetworkModeEnum.values().forEach {
                // A null value matches nothing, so the loop runs out and null is returned, just as
                // for an unlisted value such as 0 or 5.
                if (value != null ) {
                    if (it.value == value) {
                        return it
                    }
                }

            }
            return null
        }
    }
}
