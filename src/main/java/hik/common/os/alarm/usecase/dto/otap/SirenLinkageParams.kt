/*
 * Holds siren linkage settings as a kotlinx-serialization data class whose nested types group
 * per-scene volume, per-scene LED flags, arm/disarm indicator switches and related resources.
 * Every property is nullable and defaults to null, so a payload missing a key still decodes and
 * callers can build partial objects.
 */
package hik.common.os.alarm.usecase.dto.otap

import androidx.compose.runtime.Stable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SirenLinkageParams(
    val soundPromptEnabled: Boolean? = null,
    val sceneVolume: SceneVolumeBean? = null,
    val volume: Int? = null,
    @SerialName("LEDPromptEnabled")
    val lEDPromptEnabled: Boolean? = null,
    val sceneLEDControl: SceneLEDControlBean? = null,
    val comfortLEDOpenMode: String? = null,
    val alarmDuration: Int? = null,
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    val armIndication: Int? = null,
    val deviceColor: String? = null,
    val alarmLinkedEventCfg: List<String>? = null,
    val armAndDisarmIndicatorCfg: ArmAndDisarmIndicatorCfgBean? = null,
    val tamperRestoreIndicatorEnabled: Boolean? = null,
    val buzzerIndicationEnabled: Boolean? = null,
    val tamperEnabled: Boolean? = null,
    val shockDetectionEnabled: Boolean? = null,
    val moveDetectionEnabled: Boolean? = null,
    val drillingDetectionEnabled: Boolean? = null,
    val disarmTamperEnabled: Boolean? = null,
    val relatedResourceInfo: List<RelateResourceItem>? = null,
) {

    /**
     * Decoded from the key "LEDEnabled", not from the property name.
     */
    @Stable
    @Serializable
    data class ArmAndDisarmIndicatorCfgBean(
        @SerialName("LEDEnabled")
        val lEDEnabled: Boolean? = null,
        val buzzerEnabled: Boolean? = null,
    )

    /**
     * Each entry pairs an rc string with an index, both optional.
     */
    @Stable
    @Serializable
    data class RelateResourceItem(
        val rc: String? = null,
        val index: Int? = null
    )

    /**
     * Holds boolean LED flags for four of the same scenes that SceneVolumeBean covers with
     * volumes.
     */
    @Stable
    @Serializable
    data class SceneLEDControlBean(
        val alarm: Boolean? = null,
        val armedAndDisarmed: Boolean? = null,
        val armingAndDisarming: Boolean? = null,
        val tamperWhenDisarmed: Boolean? = null,
    )

    /**
     * Keep the key "voicePromt" as spelled, because the payload matches on that exact key.
     */
    @Stable
    @Serializable
    data class SceneVolumeBean(
        val alarm: Int? = null,
        val armedAndDisarmed: Int? = null,
        val armingAndDisarming: Int? = null,
        val tamperWhenDisarmed: Int? = null,
        val intercom: Int? = null,
        val chime: Int? = null,
        @SerialName("voicePromt")
        val voicePrompt: Int? = null,
    )

}
