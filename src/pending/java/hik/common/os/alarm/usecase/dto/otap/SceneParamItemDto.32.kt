package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any key still decodes, and callers must
 * handle null.
 */
@Serializable
data class SceneParamItemDto(
    val name: String? = null,
    val triggerCondition: TriggerConditionDto? = null,
    val alarmHandleProperty: AlarmHandlePropertyDto? = null
) {

    @Serializable
    data class TriggerConditionDto(
        val definitionTimeRange: DefinitionTimeRangeDto? = null,
        val triggerZone: TriggerOrTempSourceDto? = null,
        val alarmStartConditionSource: TriggerOrTempSourceDto? = null,
        val alarmClearConditionSource: TimeoutLogicSourceDto? = null,
        val temperatureConditionSource: TriggerOrTempSourceDto? = null,
        val edgeRecordingConditionSource: TimeoutLogicSourceDto? = null,
        val alarmParams: AlarmParamsDto? = null,
        val propertyLinkageActuator: PropertyLinkageActuatorDto? = null,
    ) {

        /**
         * Shared by the alarm-clear and edge-recording sources, so renaming a property changes the
         * JSON key for both.
         */
        @Serializable
        data class TimeoutLogicSourceDto(
            val zoneIDs: List<Int>? = null,
            val timeInterval: Int? = null,
            val eventType: String? = null
        )

        /**
         * Shared by the trigger-zone, alarm-start and temperature sources, so any change here
         * affects all three.
         */
        @Serializable
        data class TriggerOrTempSourceDto(
            val zoneIDs: List<Int>? = null,
            val triggerMode: String? = null,
            val isRelatedAllDetectors: Boolean? = null
        )
    }
}
