/*
 * Holds the kotlinx-serialization model of a role time-plan response: match counts plus a list of
 * plans, each with weekly time segments and holiday exception ranges. Every property is nullable
 * and defaults to null, so a field missing from the payload decodes as null instead of failing.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 角色时间计划获取返回的实体
 */
@Serializable
data class UserPermissionPlanRespDto(
    val responseStatus: String? = null,
    val numOfMatches: Int? = null,
    val totalMatches: Int? = null,
    val matchResults: List<SearchUserPermissionPlanDto>? = null
) {
    /**
     * Each enable flag sits beside its list, so a list can be present while its flag is false or
     * null.
     */
    @Serializable
    data class SearchUserPermissionPlanDto(
        val planID: Int? = null,
        val planName: String? = null,
        val weekPlanEnable: Boolean? = null,
        val weekPlanCfg: List<WeekPlanDto>? = null,
        val holidayExceptionEnable: Boolean? = null,
        val holidayException: List<HolidayExceptionDto>? = null
    )

    /**
     * Each weekly entry carries one time segment, not a list.
     */
    @Serializable
    data class WeekPlanDto(
        val week: Int? = null,
        val id: Int? = null,
        val enabled: Boolean? = null,
        val timeSegment: TimeSegmentDto? = null,
    )

    /**
     * Holiday bounds stay raw strings; no date format is parsed here.
     */
    @Serializable
    data class HolidayExceptionDto(
        val startHoliday: String? = null,
        val stopHoliday: String? = null,
    )

    /**
     * Begin and end times are likewise unparsed strings.
     */
    @Serializable
    data class TimeSegmentDto(
        val beginTime: String? = null,
        val endTime: String? = null,
        val deviceControl: Boolean? = null,
    )
}
