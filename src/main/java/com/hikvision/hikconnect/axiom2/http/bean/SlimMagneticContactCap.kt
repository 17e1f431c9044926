package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a slim magnetic contact zone supports: its zone types, LED switch, heartbeat intervals,
 * offline packet loss range and the test actions.
 */
@Keep
class SlimMagneticContactCap {
    var supportZoneType: OptionListResp? = null
    @SerializedName("LEDEnabled")
    var lEDEnabled: OptionBooleanListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
}
