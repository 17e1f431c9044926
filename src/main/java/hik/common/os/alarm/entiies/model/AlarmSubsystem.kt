/*
 * Parses raw arm-status strings into AlarmSubsystemArmState and defines a serializable subsystem
 * record that holds both parsed and raw status.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

/**
 * Matching is exact and case-sensitive: null or any other string, such as "Stay", gives null.
 */
fun String?.toAlarmSubsystemArmState(): AlarmSubsystemArmState? = when (this) {
    "stay" -> AlarmSubsystemArmState.StayArmed
    "away" -> AlarmSubsystemArmState.AwayArmed
    "disarm" -> AlarmSubsystemArmState.Disarmed
    "arming" -> AlarmSubsystemArmState.Arming
    else -> null
}

/**
 * armStatus and rawArmStatus are independent fields, and this class does not keep them consistent.
 */
@Serializable
data class AlarmSubsystem(
    val id: String = "",
    val index: Int? = null,
    val name: String = "",
    val armStatus: AlarmSubsystemArmState? = null,
    val rawArmStatus: String? = null,
    val alarm: Boolean = false,
    val rawAlarmStatus: String? = null,
    val enabled: Boolean = true,
    val exitDelayTime: Int? = null,
    val linkedZoneIds: List<Int> = emptyList(),
    val linkedSubDevices: List<LinkedSubDevice> = emptyList(),
    val deviceCount: Int = 0,
    val lateWarningEnable: Boolean? = null,
    val lateWarning: String? = null
)
