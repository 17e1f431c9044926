package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
class LinkageParamDto {

    /**
     * Fields default to null, so JSON without these keys still decodes.
     */
    @Serializable
    data class RelatedResourceInfoDto(
        val rc: String? = null,
        val index: Int? = null,
    )

    /**
     * Each null flag means the key was absent, not false.
     */
    @Serializable
    data class SceneLedControlDto(
        val alarm: Boolean? = null,
        val armedAndDisarmed: Boolean? = null,
        val armingAndDisarming: Boolean? = null,
        val tamperWhenDisarmed: Boolean? = null,
    )
}
