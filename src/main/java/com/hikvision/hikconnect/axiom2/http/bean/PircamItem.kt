/*
 * Holds one PIR camera's settings and status as nullable fields, and turns two of its flags into
 * localized on/off text for display. Each field defaults to null, so a key missing from the JSON
 * stays null. The four AM-prefixed properties take their JSON keys through explicit Gson names.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.R

/**
 * @Description: axiom2 红外相机列表
 */
data class PircamItem(
    var enabled: Boolean? = null,
    var channelNo: Int? = null,
    var picColorResolution: String? = null,
    var zoneName: String? = null,
    var camEnable: Boolean? = null,
    var picNum: Int? = null,
    var picInterval: Float? = null,
    var picQoc: String? = null, // 图像质量
    var detectInterval: Int? = null, // 探测间隔
    var LEDEnable: Boolean? = null, // 指示灯开关
    var LEDEnabled: Boolean? = null, // 指示灯开关
    var devDetectEnable: Boolean? = null,
    var signGainCfg: String? = null, //灵敏度
    var petImmueFilter: Boolean? = null, // 宠免模式
    var pulseFilterCfg: Int? = null, // 对应主机的扰动处理
    var holdOffTime: Int? = null, // 触发间隔，s
    var jpegModeCfg: String? = null,
    var climeEnabled: Boolean? = null, // 虚警确认开关
    var videoResolution: String? = null,
    var picMode: String? = null,
    var videoTime: Int? = null, // 摄像时长， s
    var triggerTime: Int? = null,
    var triggerNum: Int? = null, // 触发画面数
    var LEDLatchTime: Int? = null,
    var findMeEnabled: Boolean? = null,
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null,
    var sensitivityLevel: String? = null,
    var linkageCaptureType: String? = null,
    var antiMaskingEnabled: Boolean? = null, // 防遮挡
    @SerializedName("AMMode")
    var aMMode: String? = null, //防遮挡模式
    @SerializedName("AMPulseInterval")
    var aMPulseInterval: Int? = null, //防遮挡探测间隔s
    @SerializedName("AMDelayTime")
    var aMDelayTime: Int? = null,
    @SerializedName("AMSensitivity")
    var aMSensitivity: String? = null,
    var buzzerEnabled: Boolean? = null,
    var pirCamConnected: Boolean? = null
) {
    // Gives null when antiMaskingEnabled is null, so callers can tell an unknown state from off;
    // true or false picks the on or off string.
    fun getAntiMaskingStatus(context: Context): String? {
        val strId = when (antiMaskingEnabled) {
            true -> R.string.ax2_status_on
            false -> R.string.ax2_status_off
            else -> null
        }
        // The string lookup runs only when a resource id was chosen, so a null flag never reaches
        // the Context.
        return strId?.let {
            context.getString(it)
        }
    }

    // 灯的开关
    fun getLEDStatus(context: Context): String {
        // Either LED flag being true counts as on, e.g. LEDEnable null and LEDEnabled true gives
        // on. Both null or false gives off, so this never returns null.
        val enable = LEDEnable == true || LEDEnabled == true
        return context.getString(if (enable) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
