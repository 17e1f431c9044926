package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a panic button zone supports: its zone types, heartbeat intervals, offline packet loss
 * range, and per button type (portable, hanging) the trigger and work modes, the alarm
 * confirmation interval and the test, bypass, double-knock, siren delay and cross-zone support.
 */
@Keep
class PanicButtonCap {
    var supportZoneType: OptionListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var panicButtonTypeList: List<PanicButtonTypeCap>? = null

    @Keep
    class PanicButtonTypeCap {
        var panicButtonType: String? = null
        var triggerMode: OptionListResp? = null
        var workMode: OptionListResp? = null
        var confirmAlarmInterval: RangeResp? = null
        var isSupportSignalTest: Boolean? = null
        var isSupportZoneTest: Boolean? = null
        var isSupportFindMe: Boolean? = null
        var isNotSupportByPass: Boolean? = null
        var isSupportDoubleKnock: Boolean? = null
        var isNotSupportSirenDelayTime: Boolean? = null
        var isNotSupportCrossZoneCfg: Boolean? = null
    }
}
