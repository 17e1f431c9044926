package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a repeater supports: the name length range, the heartbeat intervals (seconds) offered,
 * the range of lost heartbeats before it counts as offline, and whether it supports find-me.
 */
@Keep
class RepeaterCapResp {
    var name: RangeResp? = null
    var heartBeatInterval: IntervalOption? = null
    var exCommPacketLoss: RangeResp? = null
    var isSupportFindMe: Boolean = false

    /** The intervals offered; opt is null when the device sends no list. */
    @Keep
    class IntervalOption {
        var opt: List<Int>? = null
    }
}
