/*
 * Holds one automatic arm/disarm plan as plain kotlinx.serialization data, nesting its daily
 * timings, weekdays and holiday exceptions, with no logic or validation.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any key; callers must
 * treat null as absent, not as false or empty.
 */
@Serializable
data class AutoArmAndDisarmItemDto(
    val planID: Int? = null,
    val name: String? = null,
    val timePlan: TimePlanDto? = null,
    val weekendsExceptEnable: Boolean? = null,
    val weekPlan: WeekPlanDto? = null,
    val holidayExceptionsCfg: HolidayExceptionsCfgDto? = null,
    val autoArmAndDisarmSoundPromotSingle: Boolean? = null,
    val mandatoryArmEnabled: Boolean? = null,
    val planRange: String? = null,
    val subSystemIDList: List<Int>? = null
) {

    /**
     * Each nested type needs its own annotation because the outer serializer requires one per
     * property type; timings remain unparsed strings.
     */
    @Serializable data class TimePlanDto(
        val autoArmEnabled: Boolean? = null,
        val autoArmTiming: String? = null,
        val autoDisarmEnabled: Boolean? = null,
        val autoDisarmTiming: String? = null
    )

    @Serializable data class WeekPlanDto(
        val dayOfWeekList: List<String>? = null
    )

    @Serializable data class HolidayExceptionsCfgDto(
        val holidayExceptionEnable: Boolean? = null,
        val holidayException: List<HolidayExceptionDto>? = null
    )

    @Serializable data class HolidayExceptionDto(
        val startHoliday: String? = null,
        val stopHoliday: String? = null
    )
}
