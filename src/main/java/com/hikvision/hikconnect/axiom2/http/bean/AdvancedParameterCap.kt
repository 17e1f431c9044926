package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The fault kinds (ArmFaultItemEnum names) the panel lets prevent arming or allow arming with. */
@Keep
class AdvancedParameterCap {
    var preventionOfArm: OptionListResp? = null
    var armWithFault: OptionListResp? = null
}
