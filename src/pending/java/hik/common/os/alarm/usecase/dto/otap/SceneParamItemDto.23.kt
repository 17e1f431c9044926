/*
 * Describes one scene parameter item as nested serializable data classes for
 * kotlinx.serialization, going from the scene's name and id down to its trigger condition, arm or
 * disarm source and time plans.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * sceneName and sceneId have no defaults, so decoding input that lacks either fails, while
 * triggerCondition may be absent.
 */
@Serializable
data class SceneParamItemDto(
    val sceneName: String,
    val sceneId: Int,
    val triggerCondition: TriggerConditionDto? = null,
) {

    @Serializable
    data class TriggerConditionDto(
        val armOrDisarmSource: ArmOrDisarmSourceDto? = null,
    ) {

        @Serializable
        data class ArmOrDisarmSourceDto(
            val subSystemMode: String? = null,
            val linkageSubSystems: List<String>? = null,
            val linkageGroups: List<String>? = null,
            val operatorMode: List<String>? = null,
            val triggerMode: String? = null,
            val timePlanList: List<TimePlanItemDto>? = null,
            val subSystemOrGroupStatus: List<String>? = null,
        ) {

            /**
             * Every field defaults to null, so a time plan entry that is missing any of its keys
             * still decodes.
             */
            @Serializable
            data class TimePlanItemDto(
                val timePlanID: Int? = null,
                val startTime: String? = null,
                val repeatPeriod: List<Int>? = null,
                val holidayException: List<String>? = null,
            )
        }
    }
}
