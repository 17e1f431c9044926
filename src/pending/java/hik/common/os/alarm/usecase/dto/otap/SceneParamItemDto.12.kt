package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
class SceneParamItemDto {

    @Serializable
    class ExecutionResultDto {

        /**
         * Every field defaults to null, so keys missing from the payload decode without error.
         */
        @Serializable
        data class GroupResultDto(
            val linkageSubSystems: List<Int>? = null,
            val armMode: String? = null,
        )

        @Serializable
        data class IntercomParamDto(
            val linkageSirens: List<LinkageExtDevDto>? = null,
        )
    }
}
