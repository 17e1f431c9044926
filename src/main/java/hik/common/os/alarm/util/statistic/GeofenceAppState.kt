/*
 * App state labels that pageView sends, with ACTIVE as its default.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceAppState(val value: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
    BACKGROUND("background"),
    UNKNOWN("unknown")
}
