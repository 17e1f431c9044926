/*
 * Inside or outside result labels that stateSync sends.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceStateSyncResult(val value: String) {
    INSIDE("inside"),
    OUTSIDE("outside"),
    UNKNOWN("unknown")
}
