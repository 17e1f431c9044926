/*
 * Maps a Wi-Fi signal level to a status icon, using NONE for the abnormal state.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * @Description:Wifi信号强度
 */
enum class WifiSignalLevel(val resId:Int) {
    NONE(R.drawable.axeco_status_wifi_abnormal),
    LEVEL_1(R.drawable.axeco_status_wifi_1),
    LEVEL_2(R.drawable.axeco_status_wifi_2),
    LEVEL_3(R.drawable.axeco_status_wifi_3),
    LEVEL_4(R.drawable.axeco_status_wifi_4);

   companion object {
      /**
       * Levels 1 to 4 pick their own icon. Level 0 and any other value, such as 5 or -1, give
       * NONE's abnormal icon.
       */
      fun getWifiSignalResId(level:Int):Int {
           return when(level){
                0-> NONE.resId
                1-> LEVEL_1.resId
                2-> LEVEL_2.resId
                3-> LEVEL_3.resId
                4-> LEVEL_4.resId
                else -> NONE.resId
            }
       }
    }
}
