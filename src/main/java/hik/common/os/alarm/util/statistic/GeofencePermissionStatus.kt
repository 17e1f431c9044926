/*
 * Permission labels sent in geofence reports; geofencePermissionStatus produces only DENIED,
 * ALWAYS or WHEN_IN_USE.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofencePermissionStatus(val value: String) {
    NOT_DETERMINED("not_determined"),
    RESTRICTED("restricted"),
    DENIED("denied"),
    WHEN_IN_USE("when_in_use"),
    ALWAYS("always"),
    UNKNOWN("unknown")
}
