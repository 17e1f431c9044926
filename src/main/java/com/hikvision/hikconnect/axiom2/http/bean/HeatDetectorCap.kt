package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a heat detector zone supports: its zone types, heartbeat intervals, offline packet
 * loss range, chime and the test actions.
 */
@Keep
class HeatDetectorCap {
    var supportZoneType: OptionListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var isNotSupportChimeEnabled: Boolean? = null
    var isNotSupportSirenDelayTime: Boolean? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
    var isSupportEXDetect: Boolean? = null
}
