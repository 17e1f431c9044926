package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * Settings of a passive infrared detector zone (the PassiveInfraredDetector block of the zone's
 * detector config).
 */
data class PassiveInfraredDetectorItem(
    var sensitivityLevel: String? = null,
    var glassBreakSensitivity: String? = null,
    var combinedWithin: Int? = null, // 组合时间，s
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null,
    var triggerNumLimited: Int? = null, // 最高报警次数
    var pirDetection: Boolean? = null,
    var glassBreakDetection: Boolean? = null,
    var andMode: Boolean? = null,
    var LEDEnabled: Boolean? = null, // 指示灯开关
    var buzzerEnabled: Boolean? = null
) {
    // 灯的开关：null reads as off
    fun getLEDStatus(context: Context): String {
        return context.getString(if (LEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
