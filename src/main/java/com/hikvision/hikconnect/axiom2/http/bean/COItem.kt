package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Settings and health state of a CO detector zone.
 */
data class COItem(
    var healthStatus: String? = null, // 健康状态
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null
)
