package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Settings and health state of a wireless smoke detector zone.
 */
data class WirelessSmokeItem(
    var smokeType: String? = null, // 烟感类型
    var healthStatus: String? = null, // 健康状态
    @SerializedName("LEDEnabled")
    var lEDEnabled: Boolean? = null, // 指示灯开关
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null
)
