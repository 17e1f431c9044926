/*
 * Category labels attached to notification and trigger evaluation reports.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceNotificationCategory(val value: String) {
    ARM("arm"),
    DISARM("disarm")
}
