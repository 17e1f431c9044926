package hik.common.os.alarm.util.statistic

/**
 * Result labels for trigger evaluation, sent by evaluate.
 */
internal enum class GeofenceTriggerResult(val value: String) {
    ACCEPTED("accepted"),
    IGNORED_NOT_ENABLED("ignored_not_enabled"),
    IGNORED_REMINDER_OFF("ignored_reminder_off"),
    IGNORED_DUPLICATE("ignored_duplicate")
}
