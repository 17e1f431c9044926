package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a wireless glass break detector zone supports: its zone types, sensitivity gears (or,
 * without them, levels), heartbeat intervals, offline packet loss range, its external inputs and
 * the test actions.
 */
@Keep
class WirelessGlassBreakCap {
    var supportZoneType: OptionListResp? = null
    var glassBreakSensitivityGear: OptionNumberListResp? = null
    var glassBreakSensitivityLevel: OptionListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    @SerializedName("InputList")
    var inputList: InputList? = null
    var isNotSupportCrossZoneCfg: Boolean? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null

    @Keep
    class InputList {
        @SerializedName("Input")
        var input: Input? = null
    }

    /**
     * The settings of an external input: its modes, pulse counts, timeouts (s) and name length.
     */
    @Keep
    class Input {
        var mode: OptionListResp? = null
        var pulseNum: OptionNumberListResp? = null
        var timeout: OptionNumberListResp? = null
        var name: RangeResp? = null
    }
}
