package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a curtain infrared detector zone supports: its zone types, LED switch, trigger count
 * range, heartbeat intervals, offline packet loss range, the test actions and, per R3 curtain
 * type, the node's own settings. LEDEnabled keeps the capitalised name because it is also the
 * JSON key.
 */
@Keep
class CurtainInfraredDetectorCap {
    var supportZoneType: OptionListResp? = null
    var LEDEnabled: OptionBooleanListResp? = null
    var triggerNumLimited: RangeResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
    var r3PIRCurtainNode: R3BaseCurtainNodeCap? = null
    var r3DTAMCurtainNode: R3BaseCurtainNodeCap? = null
}
