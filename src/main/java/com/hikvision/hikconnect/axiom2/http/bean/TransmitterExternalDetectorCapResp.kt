package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What the detector wired to a transmitter's input supports: its zone types, access, contact and
 * wiring modes, the pulse sensitivities of each contact mode, the alarm, tamper and fault
 * resistances, impulse count time and impulses before alarm, and the zone test, bypass,
 * double-zone, double-knock, cross-zone, siren delay, final door exit and time restart support.
 */
@Keep
class TransmitterExternalDetectorCapResp : BaseResponseStatusResp(), IsapiData {
    var zoneType: OptionListResp? = null
    var detectorAccessMode: OptionListResp? = null
    var detectorContactMode: OptionListResp? = null
    var detectorWiringMode: OptionListResp? = null
    var detectorContactModeList: List<DetectorContactModeCap>? = null
    var alarmResistence: OptionListResp? = null
    var tamperResistence: OptionListResp? = null
    var faultResistence: OptionListResp? = null
    var impulseCountTime: OptionListResp? = null
    var impulsesBeforeAlarm: OptionListResp? = null
    var isSupportZoneTest: Boolean? = null
    var isNotSupportByPass: Boolean? = null
    var isSupportDoubleZoneCfg: Boolean? = null
    var isSupportDoubleKnock: Boolean? = null
    var isNotSupportCrossZoneCfg: Boolean? = null
    var isNotSupportSirenDelayTime: Boolean? = null
    var isSupportFinalDoorExit: Boolean? = null
    var isSupportTimeRestart: Boolean? = null
    /** The range of subsystems the external detector can be linked to. */
    var supportLinkageSubSystemList: RangeResp? = null

    /**
     * The pulse sensitivities (ms) offered for one access/wiring mode or contact mode.
     */
    @Keep
    class DetectorContactModeCap {
        var detectorAccessMode: String? = null
        var detectorWiringMode: String? = null
        var detectorContactMode: String? = null
        var pulseSensitivity: List<String>? = null
    }
}
