package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a payload missing any key still decodes. With
 * default Json settings, fields left at null are also dropped when encoding.
 */
@Serializable
data class SceneParamItemDto(
    val sceneID: Long? = null,
    val sceneEnable: Boolean? = null,
    val cameraName: String? = null,
    val triggerCondition: TriggerConditionDto? = null,
    val thermEnable: Boolean? = null,
    val thermDetailFault: String? = null,
    val ondemand: Boolean? = null,
    val elasticProtectTime: Int? = null,
    val keepRecordTime: Int? = null,
    val sceneStatus: String? = null,
    val userId: String? = null,
    val loginId: String? = null,
    val ip: String? = null,
) {
    /**
     * The empty companion lets extension functions be declared on SceneParamItemDto.Companion.
     */
    companion object

    @Serializable
    data class TimePlanDto(
        val weekPlanEnable: Boolean? = null,
        val weekPlanCfg: List<WeekPlanCfgDto>? = null,
        val holidayExceptionEnable: Boolean? = null,
        val holidayException: List<HolidayExceptionDto>? = null,
    ) {
        companion object
    }

    /**
     * techFaultLogic reuses TimeoutLogicSourceDto, so changing that type changes the wire shape of
     * both fields.
     */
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
    ) {
        companion object
    }

    @Serializable
    data class TimeSegmentDto(
        val beginTime: String? = null,
        val endTime: String? = null,
    ) {
        companion object
    }
}
