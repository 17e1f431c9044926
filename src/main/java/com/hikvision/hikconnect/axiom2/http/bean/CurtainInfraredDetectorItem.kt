package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * Settings of a curtain infrared (PIR + microwave) detector zone, with its anti-masking options.
 */
data class CurtainInfraredDetectorItem(
    var sensitivityLevel: String? = null,
    var pirSensitivity: String? = null, // PIR灵敏度
    var microwaveSensitivity: Int? = null, // 微波探测距离，m
    var directionIdentification: String? = null, // 方向识别
    var mountingType: String? = null, // 安装方式
    var triggerNumLimited: Int? = null, // 最高报警次数
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null,
    var LEDEnabled: Boolean? = null, // 指示灯开关
    var antiMaskingEnabled: Boolean? = null, // 防遮挡
    var AMMode: String? = null, //防遮挡模式
    var AMPulseInterval: Int? = null, //防遮挡探测间隔s
    var AMDelayTime: Int? = null,
    var AMSensitivity: String? = null,
    /** "R3PIRCurtain" or "R3DTAMCurtain": which node of the capability applies. */
    var curtainDetectorType: String? = null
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
