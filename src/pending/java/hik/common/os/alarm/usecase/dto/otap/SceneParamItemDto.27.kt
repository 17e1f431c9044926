/*
 * Serializable scene parameter entry holding cabinet, zone and scene numbers, an enable flag and
 * an optional trigger condition.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class SceneParamItemDto(
    val cabinetID: Int,
    val zoneID: Int,
    val sceneID: Int,
    val isEnable: Boolean,
    val triggerCondition: TriggerConditionDto? = null
) {
    /**
     * Decoding requires alarmSource; the other sources may be omitted and become null.
     */
    @Serializable
    data class TriggerConditionDto(
        val alarmSource: AlarmSourceDto,
        val eventSource: EventSourceDto? = null,
        val environmentStatusSource: EnvironmentStatusSourceDto? = null,
        val deviceInfoChangeSource: DeviceInfoChangeSourceDto? = null
    )
}
