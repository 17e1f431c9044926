package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a glass break detector zone supports: its zone types, heartbeat intervals, trigger count
 * range, sensitivity levels, sensitivity gears (or, without them, glass break levels), offline
 * packet loss range, detection distances, the interval between two triggers, the alarm logics
 * (AND mode), LED switch and the test actions.
 */
@Keep
class GlassBreakDetectorCap {
    var supportZoneType: OptionListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var triggerNumLimited: RangeResp? = null
    var sensitivityLevel: OptionListResp? = null
    var glassBreakSensitivityGear: OptionNumberListResp? = null
    var glassBreakSensitivityLevel: OptionListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var distance: OptionNumberListResp? = null
    var sameTriggeredTimeInterval: OptionNumberListResp? = null
    var alarmLogic: OptionListResp? = null
    @SerializedName("LEDEnabled")
    var lEDEnabled: OptionBooleanListResp? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
}
