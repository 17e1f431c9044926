package hik.common.os.alarm.util.statistic

/**
 * Enter or exit labels that evaluate sends as triggerType.
 */
internal enum class GeofenceTriggerType(val value: String) {
    ENTER("enter"),
    EXIT("exit")
}
