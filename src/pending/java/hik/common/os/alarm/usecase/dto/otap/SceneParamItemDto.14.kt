package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Namespace for nested scene DTOs; RelayParamDto fields default to null, so missing JSON keys
 * decode as null.
 */
@Serializable
class SceneParamItemDto {

    /**
     * 联动执行结果
     * */
    @Serializable
    class ExecutionResultDto {

        /**
         * 继电器参数
         * */
        @Serializable
        data class RelayParamDto(
            val delayTime: Int? = null,
            val isLinkageAllRelays: Boolean? = null,
            val linkageRelays: List<LinkageExtDevDto>? = null,
            val linkageAllRelaysInfo: LinkageExtDevDto? = null
        )
    }
}
