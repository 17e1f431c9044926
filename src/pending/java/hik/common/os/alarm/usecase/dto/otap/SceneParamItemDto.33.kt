package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so payloads that omit a key still decode without error.
 */
@Serializable
data class SceneParamItemDto(
    /** 使能 */
    val enabled: Boolean? = null,
) {
    /** 场景参数周计划条目 */
    @Serializable
    data class WeekPlanCfgDto(
        /** 星期 */
        val week: Int? = null,
        /** 计划 ID */
        val id: Int? = null,
        /** 启用 */
        val enabled: Boolean? = null,
        /** 时间段 */
        val timeSegment: TimeSegmentDto? = null,
    )

}
