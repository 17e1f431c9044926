@file:JvmName("GeofenceConfigStoreKt")

package hik.common.os.alarm.geofence

/**
 * Each field is a separate read of stored config; device name and tip flags keep their defaults in the
 * snapshot.
 */
fun GeofenceConfigStore.getConfig(deviceId: String): GeofenceConfigData = GeofenceConfigData(
    enabled = isEnabled(deviceId),
    radius = getRadius(deviceId),
    longitude = getLongitude(deviceId),
    latitude = getLatitude(deviceId),
    leaveArmEnabled = getLeaveArmEnabled(deviceId),
    returnDisarmEnabled = getReturnDisarmEnabled(deviceId),
)
