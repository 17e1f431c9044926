/*
 * Outcome labels that notificationSubmit writes as the "result" field.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceNotificationResult(val value: String) {
    SUCCESS("success"),
    FAIL("fail"),
    SKIPPED_UNAUTHORIZED("skipped_unauthorized")
}
