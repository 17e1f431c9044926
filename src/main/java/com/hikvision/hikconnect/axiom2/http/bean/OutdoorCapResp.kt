package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What an outdoor detector zone supports: its zone types, heartbeat intervals, PIR and microwave
 * sensitivity, anti-masking and its mode, pulse interval, delay time and sensitivity, capture
 * resolutions and, per resolution, the picture count range, the trigger interval and count, LED
 * and buzzer switches and the offline packet loss range. The AM and LED properties keep the
 * capitalised names because they are also the JSON keys.
 */
@Keep
class OutdoorCapResp : BaseResponseStatusResp(), IsapiData {
    var supportZoneType: OptionListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var pirSensitivity: OptionListResp? = null
    var microwaveSensitivity: OptionNumberListResp? = null
    var antiMaskingEnabled: OptionBooleanListResp? = null
    var AMMode: OptionListResp? = null
    var AMPulseInterval: OptionNumberListResp? = null
    var AMDelayTime: OptionNumberListResp? = null
    var AMSensitivity: OptionListResp? = null
    var imageResolution: OptionListResp? = null
    var picNum: PircamCap.PicNum? = null
    var triggerInterval: OptionNumberListResp? = null
    var triggerNum: RangeResp? = null
    var LEDEnabled: OptionBooleanListResp? = null
    var buzzerEnabled: OptionBooleanListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
}
