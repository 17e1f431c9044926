package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What one R3 curtain detector node (the PIR or the dual-technology anti-masking curtain)
 * supports: PIR and microwave sensitivity, direction identification, anti-masking and its mode,
 * pulse interval, delay time and sensitivity. The AM properties keep the capitalised names
 * because they are also the JSON keys.
 */
@Keep
class R3BaseCurtainNodeCap {
    var pirSensitivity: OptionListResp? = null
    var microwaveSensitivity: OptionNumberListResp? = null
    var directionIdentification: OptionListResp? = null
    var antiMaskingEnabled: OptionBooleanListResp? = null
    var AMMode: OptionListResp? = null
    var AMPulseInterval: OptionNumberListResp? = null
    var AMDelayTime: OptionNumberListResp? = null
    var AMSensitivity: OptionListResp? = null
}
