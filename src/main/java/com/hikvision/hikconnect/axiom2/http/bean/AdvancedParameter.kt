package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The panel's arming options: whether the arming process (fault check) runs, the faults that
 * prevent arming and those it may arm with (ArmFaultItemEnum names), the arm indicator light, the
 * fault tip on arming and the voice prompt on disarming.
 */
@Keep
class AdvancedParameter {
    var armProcessEnabled: Boolean? = null
    var preventionOfArm: MutableList<String>? = null
    var armWithFault: MutableList<String>? = null
    var armIndicatorLightAlwaysOnEnabled: Boolean? = null
    var armFaultTipsEnabled: Boolean? = null
    var disArmAndClearAlarmVoicePrompt: Boolean? = null
}
