/*
 * Lowercase labels for the location accuracy grant sent in geofence reports.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceAccuracyAuthorization(val value: String) {
    FULL("full"),
    REDUCED("reduced"),
    UNKNOWN("unknown")
}
