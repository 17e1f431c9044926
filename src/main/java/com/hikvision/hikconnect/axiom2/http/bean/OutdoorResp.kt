package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * Settings of an outdoor combined detection detector (PIR, microwave and camera) zone, as the
 * device's outdoor detector config returns and takes it.
 */
data class OutdoorResp(
    var sensitivity: String? = null, // 灵敏度
    var pirSensitivity: String? = null, // PIR灵敏度
    var microwaveSensitivity: Int? = null, // 微波探测距离，m
    var antiMaskingEnabled: Boolean? = null, // 防遮挡
    var AMMode: String? = null, //防遮挡模式
    var AMPulseInterval: Int? = null, //防遮挡探测间隔s
    var AMDelayTime: Int? = null,
    var AMSensitivity: String? = null,
    var imageResolution: String? = null, // 抓图分辨率
    var picNum: Int? = null, // 抓图张数
    var triggerInterval: Int? = null, // 触发间隔，s
    var triggerNum: Int? = null, // 最高报警次数
    var LEDEnabled: Boolean? = null, // 指示灯开关
    var buzzerEnabled: Boolean? = null,
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null,
    var pirCamConnected: Boolean? = null // 相机连接状态
) {
    // null when antiMaskingEnabled is unreported, so no row is shown
    fun getAntiMaskingStatus(context: Context): String? {
        val strId = when (antiMaskingEnabled) {
            true -> R.string.ax2_status_on
            false -> R.string.ax2_status_off
            else -> null
        }
        return strId?.let { context.getString(it) }
    }

    fun getLEDStatus(context: Context): String {
        return context.getString(if (LEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
