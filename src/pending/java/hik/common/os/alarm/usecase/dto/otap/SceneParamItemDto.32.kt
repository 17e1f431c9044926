/*
 * Holds one scene parameter entry, with a name, its trigger conditions and its alarm handling, as
 * a kotlinx.serialization data class.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any key still decodes.
 */
@Serializable
data class SceneParamItemDto(
    val name: String? = null,
    val triggerCondition: TriggerConditionDto? = null,
    val alarmHandleProperty: AlarmHandlePropertyDto? = null
) {

    /**
     * The start, temperature and zone sources share one type; the clear and edge-recording sources
     * share another.
     */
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
    )
}
