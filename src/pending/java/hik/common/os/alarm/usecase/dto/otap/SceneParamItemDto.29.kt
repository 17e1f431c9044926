package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

// Scene parameter DTOs: nested trigger-condition and environment-status types,
// with the temperature info and temperature list entries.
@Serializable
data class SceneParamItemDto(
    val sceneId: String? = null,
    val triggerCondition: TriggerConditionDto? = null
) {
    /**
     * Every property defaults to null, so a payload missing any nested level still decodes instead
     * of throwing.
     */
    @Serializable
    data class TriggerConditionDto(
        val environmentStatusSource: EnvironmentStatusSourceDto? = null
    ) {
        @Serializable
        data class EnvironmentStatusSourceDto(
            val coverLinkageParam: CoverLinkageParamDto? = null,
            val tempInfo: TempInfoDto? = null
        )
    }
}
