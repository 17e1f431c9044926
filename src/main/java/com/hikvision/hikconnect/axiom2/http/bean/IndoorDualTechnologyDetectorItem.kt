/*
 * A data class over nullable settings, so equals and copy cover all eight fields; setAndModeTrue
 * and setAndModeFalse write the alarm logic as "and" or "or", and getLEDStatus turns the LED flag
 * into a localized on/off label.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.R

/**
 * Settings of an indoor dual technology (PIR + microwave) detector zone.
 */
data class IndoorDualTechnologyDetectorItem(
    var sensitivityLevel: String? = null,
    var distance: Int? = null, // 微波探测距离，m
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null,
    var triggerNumLimited: Int? = null, // 最高报警次数
    var combinedWithin: Int? = null, // 组合时间，s
    var alarmLogic: String? = null, // 报警逻辑："and" 与模式
    @SerializedName("LEDEnabled")
    var isLEDEnabled: Boolean? = null // 指示灯开关
) {
    fun setAndModeTrue() {
        alarmLogic = "and"
    }

    fun setAndModeFalse() {
        alarmLogic = "or"
    }

    /**
     * A null flag counts as off, because only true selects the on string.
     */
    fun getLEDStatus(context: Context): String {
        return context.getString(if (isLEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
