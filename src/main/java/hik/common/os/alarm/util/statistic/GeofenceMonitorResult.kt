/*
 * Result labels that monitorRegister writes as the "result" field.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceMonitorResult(val value: String) {
    REQUESTED("requested"),
    SUCCESS("success"),
    FAIL("fail"),
    SKIPPED("skipped")
}
