/*
 * Holds one scene parameter entry, with optional trigger, arm/disarm area and recovery action
 * settings, for kotlinx.serialization.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key present, even the nullable ones, unless
 * the format is configured otherwise.
 */
@Serializable
data class SceneParamItemDto(
    val param: String,
    val triggerCondition: Boolean?,
    val alarmActionMap: AlarmActionMapDto?,
    val armAlarmInAreas: List<String>?,
    val disarmAlarmInAreas: List<String>?,
    val actionsArmRegionTypeForTrigger: List<String>?,
    val actionsDisarmRegionTypeForTrigger: List<String>?,
    val recoveryActionMode: String?,
    val actionMapRecoverForTrigger: AlarmActionMapDto?
)
