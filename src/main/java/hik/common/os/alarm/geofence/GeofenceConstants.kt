package hik.common.os.alarm.geofence

/**
 * Constants for the Geofence (Defence/Return Detection) feature.
 */
internal object GeofenceConstants {

    // ---- Radius limits (meters) ----

    /** Minimum geofence radius in meters. */
    const val MIN_RADIUS = 150

    /** Maximum geofence radius in meters. */
    const val MAX_RADIUS = 3000

    /**
     * Matches MIN_RADIUS. With STEP_RADIUS of 10 the radii run 150, 160, … 3000, i.e. (3000 - 150)
     * / 10 + 1 = 286 values.
     */
    const val DEFAULT_RADIUS = 150

    /** Step increment of the radius in meters. */
    const val STEP_RADIUS = 10

    // ---- Storage keys ----

    /** Storage name prefix. */
    const val SP_PREFIX = "geofence_config_"

    /** Key: whether defense geofence is enabled. */
    const val KEY_ENABLED = "geofence_enabled"

    /** Key: geofence radius in meters. */
    const val KEY_RADIUS = "radius"

    /** Key: device display name. */
    const val KEY_DEVICE_NAME = "device_name"

    /** Key: whether first-time tip has been shown. */
    const val KEY_FIRST_TIP_SHOWN = "first_tip_shown"

    /** Key: saved device longitude (String). */
    const val KEY_LONGITUDE = "longitude"

    /** Key: saved device latitude (String). */
    const val KEY_LATITUDE = "latitude"

    /** Key: whether arming with leaving geofence is enabled. */
    const val KEY_LEAVE_ARM = "leave_arm_enabled"

    /** Key: whether disarming with returning geofence is enabled. */
    const val KEY_RETURN_DISARM = "return_disarm_enabled"

    /** Key: whether the precise-location tip has been dismissed. */
    const val KEY_PRECISE_TIP_DISMISSED = "precise_tip_dismissed"
}
