package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
场景参数项
 */
@Serializable
class SceneParamItemDto {

    /**
     * Has no fields and only groups trigger DTOs; nested fields default to null when keys are
     * absent.
     */
    @Serializable
    class TriggerConditionDto {

        /**触发-探测器状态变化源*/
        @Serializable
        data class DetectorStatusChangeSourceDto(
            /**探测器状态列表*/
            val status: List<String>? = null,
            /**防区ID列表*/
            val zoneIDs: List<Int>? = null,
            /**触发模式*/
            val triggerMode: String? = null,
            /**是否关联所有探测器*/
            val isRelatedAllDetectors: Boolean? = null,
        )
    }
}
