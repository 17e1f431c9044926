package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What an indoor dual-technology detector zone supports: its zone types, heartbeat intervals,
 * trigger count range, sensitivity levels, detection distances, offline packet loss range and the
 * combined trigger windows.
 */
@Keep
class IndoorDualTechnologyDetectorCap {
    var supportZoneType: OptionListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var triggerNumLimited: RangeResp? = null
    var sensitivityLevel: OptionListResp? = null
    var distance: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var combinedWithin: OptionNumberListResp? = null
}
