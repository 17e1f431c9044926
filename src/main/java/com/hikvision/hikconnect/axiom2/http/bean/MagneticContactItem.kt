package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * Settings of a magnetic contact zone: the primary contact, up to two external contacts
 * (inputList) and the common detector options.
 */
data class MagneticContactItem(
    var magneticEnabled: Boolean? = null, // 主磁开关
    var magneticType: String? = null, // "ExternalMagnetic" for an external contact only
    var inputList: List<Input?>? = null, // 外接输入
    var LEDEnabled: Boolean? = null, // 指示灯开关
    var sensitivityLevel: String? = null,
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null
) {
    /**
     * One external contact, wrapped as the device sends it ({"Input": {...}}).
     */
    data class Input(
        @com.google.gson.annotations.SerializedName("Input")
        var input: InputItem? = null
    )

    fun getLEDStatus(context: Context): String {
        return context.getString(if (LEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
