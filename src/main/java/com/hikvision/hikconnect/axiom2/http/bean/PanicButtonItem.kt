/*
 * Holds one panic button zone's settings as nullable, defaulted fields, so any key the device
 * omits stays null, and turns the indicator switch into a localized on/off label.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * Settings of a panic button zone.
 */
data class PanicButtonItem(
    var panicButtonType: String? = null, // 紧急按钮类型（便携/固定）
    var workMode: String? = null, // 工作模式
    var associateRelayCfg: List<Int>? = null, // 联动的继电器
    var supportAssociatedRelay: List<Int>? = null, // 可联动的继电器
    var triggerMode: List<String>? = null, // 触发方式
    var confirmAlarmInterval: Int? = null, // 确认报警间隔，h
    var accidentalPressProtection: String? = null, // 防误触
    var pollingOptionEnable: Boolean? = null, // 心跳轮询
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null,
    var sensitivityLevel: String? = null,
    var LEDEnabled: Boolean? = null // 指示灯开关
) {
    /**
     * Only an explicit true gives the on string; false and null both give off, so a missing
     * LEDEnabled shows as off.
     */
    fun getLEDStatus(context: Context): String {
        return context.getString(if (LEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
