package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SceneParamItemDto {

    @Serializable
    class ExecutionResultDto {

        /**
         * Every field defaults to null, so keys missing from the JSON decode as null instead of
         * failing.
         */
        @Serializable
        data class ChimeParamDto(
                @SerialName("linkageOnboardChime")
                val linkageOnboardChime: Boolean? = null,
                @SerialName("chimeWarningType")
                val chimeWarningType: String? = null,
                @SerialName("linkageChime")
                val linkageChime: List<LinkageExtDevDto>? = null
        )
    }
}
