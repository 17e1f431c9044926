package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Has no properties of its own, so it encodes as an empty object. Every nested field defaults to
 * null, so a missing key decodes as null instead of failing.
 */
@Serializable
class SceneParamItemDto {
    /**
     * 执行结果参数DTO
     */
    @Serializable
    class ExecutionResultDto {
        /**
         * 布防撤防参数DTO
         */
        @Serializable
        data class ArmDisarmParamDto(
            val subSystemMode: String? = null,
            val linkageSubSystems: List<Int>? = null,
            val linkageGroups: List<Int>? = null,
            val linkageCamera: List<LinkCameraParamDto.LinkageCameraDto>? = null,
            val postponeTimes: Int? = null,
            val singlePostponeTime: Int? = null
        )

        /**
         * 布撤防模式列表
         */
        @Serializable
        data class ArmOrDisarmModeListParamDto(
            val operatorMode: List<String>? = null,
            val stayArmInfo: ArmInfoDto? = null,
            val awayArmInfo: ArmInfoDto? = null,
            val disArmInfo: ArmInfoDto? = null,
            val quickArmOrDisArmInfo: ArmInfoDto? = null
        )
    }
}
