/*
 * Labels for the "source" field; MAP_KIT and CORE_LOCATION use camelCase strings, unlike the
 * others.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceRuntimeSource(val value: String) {
    CURRENT("current"),
    CACHE("cache"),
    MAP_KIT("mapKit"),
    CORE_LOCATION("coreLocation"),
    SYSTEM("system"),
    FOREGROUND("foreground"),
    SLIDER("slider"),
    ROUTER("router"),
    UNKNOWN("unknown")
}
