/*
 * Describes a scene parameter record for kotlinx.serialization, in which a scene holds command
 * devices and trigger conditions, and each condition holds alarm sources, arm or disarm sources
 * and time plans. Every property is nullable with a null default, so a key absent from the input
 * decodes to null instead of failing.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State, trigger type and auto-update switch are plain Ints; no range or meaning is checked here.
 */
@Serializable
data class SceneParamItemDto constructor(
    val scenesID: String? = null,
    val scenesState: Int? = null,
    val scenesName: String? = null,
    val scenesTriggerType: Int? = null,
    val commandDev: List<ScenesCommandDevDto>? = null,
    val triggerCondition: List<TriggerConditionDto>? = null,
    val autoUpdateSwitch: Int? = null
) {
    /**
     * This condition-level time plan list is kept separate from the one on each alarm source;
     * nothing here merges them.
     */
    @Serializable
    data class TriggerConditionDto(
        val alarmSource: List<AlarmSourceDto>? = null,
        val objectType: Int? = null,
        val armOrDisarmSource: List<ArmOrDisarmSourceDto>? = null,
        val timePlanList: List<TimePlanListDto>? = null
    ) {
        /**
         * The property eagleViewAlarmSource uses the wire key eagleEyeAlarmSource, so renaming the
         * property leaves the serialized key unchanged.
         */
        @Serializable
        data class AlarmSourceDto(
            val alarmSourceFlag: String? = null,
            val linkageTrigObjType: Int? = null,
            val subDevID: String? = null,
            val senderGroup: String? = null,
            val absoluteDR: String? = null,
            val linkageDevType: String? = null,
            @SerialName("eagleEyeAlarmSource")
            val eagleViewAlarmSource: String? = null,
            val linkageEventType: List<String>? = null,
            val lineModule: String? = null,
            val alarmSourceTimelyType: String? = null,
            val linkageChildDevInfo: List<LinkageChildDevInfoDto>? = null,
            val timePlanList: List<TimePlanListDto>? = null
        )

    }
}
