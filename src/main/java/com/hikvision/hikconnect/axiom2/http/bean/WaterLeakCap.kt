package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a water leak detector zone supports: its zone types, LED switch, heartbeat intervals,
 * offline packet loss range, cross-zone support and the test actions.
 */
@Keep
class WaterLeakCap {
    var supportZoneType: OptionListResp? = null
    @SerializedName("LEDEnabled")
    var lEDEnabled: OptionBooleanListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var isNotSupportCrossZoneCfg: Boolean? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
}
