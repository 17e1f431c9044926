package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Empty serializable wrapper that only groups the nested DTOs under one name.
 */
@Serializable
class SceneParamItemDto(
) {
    @Serializable
    class TriggerConditionDto(
    ) {
        /**
         * Every field defaults to null, so payloads missing any key still decode.
         */
        @Serializable
        data class CrossLogicSourceDto(
            /** 联动区域设置 */
            val linkageSetInfo: List<LinkageSetInfoDto>? = null,
            /** 关联触发时间间隔 */
            val timeInterval: Int? = null,
        ) {
            /** 联动区域设置 */
            @Serializable
            data class LinkageSetInfoDto(
                val setID: Int? = null,
                val zoneIDs: List<Int>? = null,
            )
        }
    }
}
