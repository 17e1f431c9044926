package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Nested holiday fields default to null, so omitted keys still decode.
 */
@Serializable
class SceneParamItemDto {
    // Holds an optional start holiday and stop holiday.
    @Serializable
    data class HolidayExceptionDto(
        val startHoliday: String? = null,
        val stopHoliday: String? = null,
    )
}
