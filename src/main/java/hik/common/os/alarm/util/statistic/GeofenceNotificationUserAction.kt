/*
 * User action labels for notificationResponse, which defaults to TAP.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceNotificationUserAction(val value: String) {
    TAP("tap"),
    UNKNOWN("unknown")
}
