package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The wake-up state of a zone's receiver: "dormancy" while it sleeps, with the seconds until it
 * wakes.
 */
@Keep
class ZoneWakeupStatusResp : BaseResponseStatusResp() {
    var rxWakeStatus: String? = null
    var wakeupRemainingTime: Int? = null
}
