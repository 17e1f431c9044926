/*
 * Holds a siren's linkage parameters as a data class, so equals, hashCode and copy use only the
 * constructor fields and nothing inherited from BasePropResp. Per-scene volumes are Ints in
 * SceneVolumeBean, and per-scene LED switches are Booleans in SceneLEDControlBean. The top-level
 * volume is a separate single value. Keys that start with "LED" are bound through @SerializedName.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 警号联动参数：各场景音量与指示灯、报警时长、布撤防指示等
 */
@Keep
data class SirenLinkageParamsResp(
    var soundPromptEnabled: Boolean? = null,
    var sceneVolume: SceneVolumeBean? = null,
    var volume: Int? = null,
    @SerializedName("LEDPromptEnabled")
    var lEDPromptEnabled: Boolean? = null,
    var sceneLEDControl: SceneLEDControlBean? = null,
    var comfortLEDOpenMode: String? = null,
    var alarmDuration: Int? = null,
    var armIndication: Int? = null,
    var deviceColor: String? = null,
    var alarmLinkedEventCfg: List<String>? = null,
    var armAndDisarmIndicatorCfg: ArmAndDisarmIndicatorCfgBean? = null,
    var tamperRestoreIndicatorEnabled: Boolean? = null,
    var buzzerIndicationEnabled: Boolean? = null,
    var tamperEnabled: Boolean? = null,
    var shockDetectionEnabled: Boolean? = null,
    var moveDetectionEnabled: Boolean? = null,
    var drillingDetectionEnabled: Boolean? = null,
    var disarmTamperEnabled: Boolean? = null,
    var relatedResourceInfo: List<RelateResourceItemResp>? = null,
    var heartBeatInterval: Int? = null,
    var heartbeatLoss: Int? = null,
) : BasePropResp() {

    /**
     * Has intercom, chime and voicePrompt entries that SceneLEDControlBean does not have.
     */
    @Keep
    class SceneVolumeBean {
        var alarm: Int? = null
        var armedAndDisarmed: Int? = null
        var armingAndDisarming: Int? = null
        var tamperWhenDisarmed: Int? = null
        var intercom: Int? = null
        var chime: Int? = null
        var voicePrompt: Int? = null
    }

    @Keep
    class SceneLEDControlBean {
        var alarm: Boolean? = null
        var armedAndDisarmed: Boolean? = null
        var armingAndDisarming: Boolean? = null
        var tamperWhenDisarmed: Boolean? = null
    }

    /**
     * Nested under armAndDisarmIndicatorCfg; its LED flag reads the key "LEDEnabled".
     */
    @Keep
    class ArmAndDisarmIndicatorCfgBean {
        @SerializedName("LEDEnabled")
        var lEDEnabled: Boolean? = null
        var buzzerEnabled: Boolean? = null
    }
}
