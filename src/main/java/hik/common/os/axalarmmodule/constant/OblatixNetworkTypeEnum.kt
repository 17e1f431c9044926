/*
 * Maps network type strings, including several Wi-Fi spellings, to wired, Wi-Fi or mobile.
 */
package hik.common.os.axalarmmodule.constant

enum class OblatixNetworkTypeEnum(var types: Array<String>) {

    WIRED(arrayOf("wired")), // 有线
    WIFI(arrayOf("wifi", "wifi-WIFI", "WiFi")), // wifi
    MOBILE(arrayOf("mobile")); // 蜂窝网络


    companion object {
        /**
         * Each alias is compared exactly, so "WiFi" gives WIFI, but "WIFI" or null gives null.
         */
        fun getNetworkType(type: String?): OblatixNetworkTypeEnum? {
            return entries.find {
                it.types.contains(type)
            }
        }
    }



}
