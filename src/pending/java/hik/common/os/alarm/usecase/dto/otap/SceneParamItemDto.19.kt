package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * The outer class has no fields of its own and only groups the nested DTOs. With
 * kotlinx.serialization, a missing key decodes to its null default rather than failing.
 * techFaultLogic reuses TimeoutLogicSourceDto's shape.
 */
@Serializable
class SceneParamItemDto {
    // Trigger condition of a scene: every source setting is optional and defaults to null.
    @Serializable
    data class TriggerConditionDto(
        val manualType: String? = null,
        val stayArmSource: LinkageSourceDto? = null,
        val groupSource: LinkageSourceDto? = null,
        val deviceControlSource: DeviceControlSourceDto? = null,
        val timePlanList: List<TimePlanListDto>? = null,
        val sceneType: String? = null,
        val armOrDisarmSource: ArmOrDisarmSourceDto? = null,
        val alarmSource: AlarmSourceDto? = null,
        val triggerOrTempSource: TriggerOrTempSourceDto? = null,
        val crossLogicSource: CrossLogicSourceDto? = null,
        val timeoutLogicSource: TimeoutLogicSourceDto? = null,
        val switcherSource: SwitcherSourceDto? = null,
        val techFaultLogic: TimeoutLogicSourceDto? = null,
        val environmentStatusSource: EnvironmentStatusSourceDto? = null,
        val detectorStatusChangeSource: DetectorStatusChangeSourceDto? = null,
    )
}
