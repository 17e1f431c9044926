/*
 * Turns a nullable Wi-Fi signal level into one of five drawable ids for a status icon.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class AlarmDeviceWifiSignalEnum(val resId: Int) {
    NONE(R.drawable.axeco_status_wifi_abnormal),
    LEVEL_1(R.drawable.axeco_status_wifi_1),
    LEVEL_2(R.drawable.axeco_status_wifi_2),
    LEVEL_3(R.drawable.axeco_status_wifi_3),
    LEVEL_4(R.drawable.axeco_status_wifi_4);

    companion object {
        /**
         * Values of 4 or more all map to LEVEL_4, so 7 gives LEVEL_4. Null, 0 and negative values
         * fall through to NONE, the abnormal icon.
         */
        fun getWifiSignalLevel(wifiSignal: Int?): AlarmDeviceWifiSignalEnum {
            return when {
                wifiSignal == null -> NONE
                wifiSignal >= 4 -> LEVEL_4
                wifiSignal == 3 -> LEVEL_3
                wifiSignal == 2 -> LEVEL_2
                wifiSignal == 1 -> LEVEL_1
                else -> NONE
            }
        }
    }
}
