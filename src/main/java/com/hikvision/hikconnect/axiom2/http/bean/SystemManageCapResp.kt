package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The system options the panel supports (JSON). A switch is supported when its flag is present;
 * the choices and ranges list the values a setting may take. An absent entry stays null.
 */
@Keep
class SystemManageCapResp : IsapiData {
    @SerializedName("ManageCap")
    var manageCap: ManageCap? = null

    @Keep
    class ManageCap {
        var wordVoiceEnabled: Boolean? = null
        var voicePromotType: VoicePromotTypeCap? = null
        var sysVolume: RangeResp? = null
        var jammingSensitivity: OptionListResp? = null
        var oneKeyLockEnabled: Boolean? = null

        @SerializedName("UKLocalCertificationEnabled")
        var ukLocalCertificationEnabled: Boolean? = null
        var atpFaultSendDelayTime: RangeResp? = null
        var autoLogoutTime: OptionNumberListResp? = null
        var motionDetectorRestore: OptionListResp? = null
        var tamperDetectionEnabled: Boolean? = null
        var tamperLinkageAlarmEnabled: Boolean? = null
        var zonesfaultArming: Boolean? = null
        var systemfaultArming: Boolean? = null
        var mandatoryArmEnabled: Boolean? = null
        var faultMixedAutoArmEnabled: Boolean? = null
        var oblatixIndicatorEnabled: Boolean? = null
        var faultIndicatorEnabled: Boolean? = null
        var armIndicatorLightAlwaysOnEnabled: Boolean? = null
        var systemIndicatorControl: Boolean? = null
        var localAdminEnable: Boolean? = null
        var disArmAndClearAlarmVoicePrompt: Boolean? = null
        var wirelessSuperVision: Boolean? = null
        var energySavingMode: Boolean? = null
        var disableHostKey: Boolean? = null
    }

    /**
     * Which voice prompts can be switched.
     */
    @Keep
    class VoicePromotTypeCap {
        var armingPromot: Boolean? = null
        var armedPromot: Boolean? = null
        var disarmedPromot: Boolean? = null
        var alarmPromot: Boolean? = null
    }
}
