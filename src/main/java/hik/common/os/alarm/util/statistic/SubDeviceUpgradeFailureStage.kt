/*
 * String labels for a sub-device upgrade failure stage, including "none".
 */
package hik.common.os.alarm.util.statistic

internal enum class SubDeviceUpgradeFailureStage(val value: String) {
    NONE("none"),
    TRIGGER("trigger"),
    PROGRESS_POLL("progress_poll"),
    DEVICE("device")
}
