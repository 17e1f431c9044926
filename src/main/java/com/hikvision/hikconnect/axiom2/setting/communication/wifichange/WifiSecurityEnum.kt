/*
 * Maps the device's security-mode strings to constants, each paired with a label resource.
 * getTypeDesc passes label lookup to WifiSecurityUtils, and getType finds a constant by its type
 * string.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import ezpm.callback3.WifiSecurityUtils

enum class WifiSecurityEnum(
    val type: String,
    val strId: Int
) {
    Disable("disable", R.string.ax2_wifi_no_password),
    WEP("WEP", R.string.ax2_wifi_security_wep),
    WPAPersonal("WPA-personal", R.string.ax2_wifi_security_wpa),
    WPA2Personal("WPA2-personal", R.string.ax2_wifi_security_wpa2);

    companion object {
        @JvmStatic
        fun getTypeDesc(context: Context?, type: String?): String {
            return WifiSecurityUtils.getSecurityLabel(context, type)
        }

        @JvmStatic
        fun getType(type: String?): WifiSecurityEnum? {
            // The comparison is exact and case-sensitive, so "wpa2-personal", an unknown string or
            // null all return null.
            values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return null
        }
    }
}
