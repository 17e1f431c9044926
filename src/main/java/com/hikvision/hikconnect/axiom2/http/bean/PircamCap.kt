package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a PIR camera zone supports: its zone types, sensitivity levels, anti-masking and its mode,
 * pulse interval, delay time and sensitivity, capture resolutions and, per resolution, the
 * picture count range, trigger times and count, LED and buzzer switches, heartbeat intervals,
 * offline packet loss range, bypass and the test actions. LEDEnable keeps the capitalised name
 * because it is also the JSON key.
 */
@Keep
class PircamCap {
    var supportZoneType: OptionListResp? = null
    var sensitivityLevel: OptionListResp? = null
    var antiMaskingEnabled: OptionBooleanListResp? = null
    var amMode: OptionListResp? = null
    var amPulseInterval: OptionNumberListResp? = null
    var amDelayTime: OptionNumberListResp? = null
    var amSensitivity: OptionListResp? = null
    var picColorResolution: OptionListResp? = null
    var picNum: PicNum? = null
    var triggerTime: OptionNumberListResp? = null
    var triggerNum: RangeResp? = null
    var LEDEnable: OptionBooleanListResp? = null
    var buzzerEnabled: OptionBooleanListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var isNotSupportByPass: Boolean? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null

    /**
     * The picture count range for each capture resolution.
     */
    @Keep
    class PicNum {
        var picNum160: RangeResp? = null
        var picNum320: RangeResp? = null
        var picNum640: RangeResp? = null
        var picNum1280: RangeResp? = null
        var picNum1920: RangeResp? = null
    }
}
