package ezpm.dialog5

/** Location permission and GPS switch state, as LocationPermissionObserver checks it. */
data class LocationState(val hasPermissions: Boolean, val gpsEnabled: Boolean)
