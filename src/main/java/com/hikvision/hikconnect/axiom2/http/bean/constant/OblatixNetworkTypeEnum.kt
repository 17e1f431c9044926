/*
 * Sorts a network type string into wired, Wi-Fi or mobile; each constant lists its accepted
 * spellings in types, and getNetworkType returns the first constant whose array contains the
 * input, else null.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * Network type enum.
 *
 */
enum class OblatixNetworkTypeEnum(var types: Array<String>) {


    WIRED(arrayOf("wired")),
    WIFI(arrayOf("wifi", "wifi-WIFI", "WiFi")),
    MOBILE(arrayOf("mobile"));

    companion object {

        fun getNetworkType(type: String?): OblatixNetworkTypeEnum? {
            values().forEach {
                if (it.types.contains(type)) {
                    return it
                }
            }
            return null
        }
    }
}
