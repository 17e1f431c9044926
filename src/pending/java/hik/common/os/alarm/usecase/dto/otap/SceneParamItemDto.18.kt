/*
 * Holds one scene's settings, trigger condition and status as a kotlinx.serialization record.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from decoded input stay null rather than
 * failing.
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
     * An empty companion lets extension functions be declared on SceneParamItemDto.Companion.
     */
    companion object
}
