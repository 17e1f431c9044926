package hik.common.os.alarm.entiies.model

/**
 * Matching is case-sensitive; null and unknown strings map to null.
 */
fun String?.toAlarmSubsystemArmState(): AlarmSubsystemArmState? = when (this) {
    "stay" -> AlarmSubsystemArmState.StayArmed
    "away" -> AlarmSubsystemArmState.AwayArmed
    "disarm" -> AlarmSubsystemArmState.Disarmed
    "arming" -> AlarmSubsystemArmState.Arming
    else -> null
}
