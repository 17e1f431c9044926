package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a passive infrared detector zone supports: its zone types, sensitivity levels (for a
 * ceiling detector under ceilingNode), glass break sensitivity levels, the combined trigger
 * windows, LED and buzzer switches, trigger count range, heartbeat intervals, offline packet loss
 * range and the test actions.
 */
@Keep
class PassiveInfraredDetectorCap {
    var supportZoneType: OptionListResp? = null
    var sensitivityLevel: OptionListResp? = null
    var ceilingNode: CeilingNode? = null
    var glassBreakSensitivityLevel: OptionListResp? = null
    var combinedWithin: OptionNumberListResp? = null
    @SerializedName("LEDEnabled")
    var lEDEnabled: OptionBooleanListResp? = null
    var buzzerEnabled: OptionBooleanListResp? = null
    var triggerNumLimited: RangeResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null

    @Keep
    class CeilingNode {
        var sensitivityLevel: OptionListResp? = null
    }
}
