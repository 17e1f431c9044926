package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * Settings and leak state of a water leak detector zone.
 */
data class WaterLeakItem(
    var waterLeakAlarm: String? = null, // 漏水状态："yes"、"no"、"fault"
    var LEDEnabled: Boolean? = null, // 指示灯开关
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null
) {
    // Values other than yes, no and fault give null, so no row is shown.
    fun getWaterLeakAlarm(context: Context): String? {
        val strId = when (waterLeakAlarm) {
            "yes" -> R.string.ax_alarm_yes
            "no" -> R.string.ax_alarm_no
            "fault" -> R.string.ax_alarm_fault
            else -> null
        }
        return strId?.let { context.getString(it) }
    }

    fun getLEDStatus(context: Context): String {
        return context.getString(if (LEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
