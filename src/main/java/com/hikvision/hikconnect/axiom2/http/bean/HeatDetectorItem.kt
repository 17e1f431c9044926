package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Settings and health state of a heat detector zone.
 */
data class HeatDetectorItem(
    var healthStatus: String? = null, // 健康状态
    var LEDEnabled: Boolean? = null, // 指示灯开关
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null
)
