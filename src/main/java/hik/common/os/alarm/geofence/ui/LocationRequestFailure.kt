package hik.common.os.alarm.geofence.ui

import hik.common.os.alarm.util.statistic.GeofenceRuntimeSource
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter

/**
 * Reports that a location request of the geofence pages failed, as GeofenceRadiusPage's
 * requestLocationUpdates failure listener does (reportLocationRequestFailure()). Written from its
 * caller, app.device.callbacks.MultiCallback.onFailure (reporter, device id, the failure).
 */
internal fun onLocationError(reporter: GeofenceStatisticReporter?, deviceId: String?, e: Exception) {
    reporter?.locationRequestFailure(deviceId!!, GeofenceRuntimeSource.CORE_LOCATION, "android_location")
}
