package hik.common.os.axalarmmodule.widget

/**
 * One-time deactivation modes as the request's oneTimeDeactivationMode sends them; the values
 * are the device's mode strings, the same that DeactivationModeEnum.status reads back.
 */
enum class DeactiveMode(val value: String) {
    OFF("off"),
    LID_ONLY("lidOnly"),
    ENTIRELY("entirely"),
    ALARM_ONLY("alarmOnly")
}
