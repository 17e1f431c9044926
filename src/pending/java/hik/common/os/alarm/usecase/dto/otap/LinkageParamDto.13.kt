package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkageParamDto(
    val sceneVolume: SceneVolumeDto? = null,
) {

    /**
     * Every level is nullable with a null default, so absent keys decode as null; voicePrompt
     * reads wire key "voicePromt".
     */
    @Serializable
    data class SceneVolumeDto(
        val alarm: Int? = null,
        val armedAndDisarmed: Int? = null,
        val armingAndDisarming: Int? = null,
        val tamperWhenDisarmed: Int? = null,
        val intercom: Int? = null,
        val chime: Int? = null,
        @SerialName("voicePromt")
        val voicePrompt: Int? = null
    )
}
