package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
class SceneParamItemDto {

    @Serializable
    class TriggerConditionDto {
        /**
         * Every field defaults to null, so kotlinx.serialization accepts JSON objects that omit
         * any of these keys.
         */
        @Serializable
        data class TimePlanListDto(
            val timePlanID: Int? = null,
            val startTime: String? = null,
            val repeatPeriod: List<Int>? = null,
            val holidayExceptionEnable: Boolean? = null,
            val holidayException: List<HolidayExceptionDto>? = null,
            val randomSceneEnable: Boolean? = null,
            val stopTime: String? = null,
        )

    }
}
