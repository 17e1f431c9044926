package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a wireless smoke detector zone supports: its zone types, offline packet loss range, chime
 * and, per smoke detector type, the LED switch, heartbeat intervals, packet loss, the test
 * actions and the bypass, siren delay, double-knock and cross-zone support.
 */
@Keep
class WirelessSmokeCap {
    var supportZoneType: OptionListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var isNotSupportChimeEnabled: Boolean? = null
    var smokeTypeList: List<SmokeTypeCap>? = null

    @Keep
    class SmokeTypeCap {
        var smokeType: String? = null
        @SerializedName("LEDEnabled")
        var lEDEnabled: OptionBooleanListResp? = null
        var heartBeatInterval: OptionNumberListResp? = null
        var exCommPacketLoss: RangeResp? = null
        var isNotSupportChimeEnabled: Boolean? = null
        var isSupportSignalTest: Boolean? = null
        var isSupportZoneTest: Boolean? = null
        var isSupportFindMe: Boolean? = null
        var isSupportEXDetect: Boolean? = null
        var isNotSupportByPass: Boolean? = null
        var isNotSupportSirenDelayTime: Boolean? = null
        var isSupportDoubleKnock: Boolean? = null
        var isNotSupportCrossZoneCfg: Boolean? = null
    }
}
