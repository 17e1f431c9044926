package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when any key is missing from the
 * payload.
 */
@Serializable
data class SceneParamItemDto(
    val sceneID: Int? = null,
    val enabled: Boolean? = null,
    val name: String? = null,
    val triggerCondition: TriggerConditionDto? = null,
    val executionResult: ExecutionResultDto? = null,
    val conditionRelation: ConditionRelationDto? = null,
    val timePlan: TimePlanDto? = null
) {
    @Serializable
    data class ConditionRelationDto(
        val sceneRelation: String? = null,
        val timeWindow: Int? = null
    )
}
