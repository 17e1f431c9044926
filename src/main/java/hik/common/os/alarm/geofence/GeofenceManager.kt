package hik.common.os.alarm.geofence

/**
 * Manager for defense/return detection (geofence).
 */
interface GeofenceManager {
    /**
     * Starts geofence monitoring for the specified device.
     *
     * @param deviceId The device identifier.
     */
    fun start(deviceId: String)

    /**
     * Same as start(deviceId), also taking the device display name.
     */
    fun start(deviceId: String, deviceName: String)

    /**
     * Stops geofence monitoring for the specified device.
     *
     * @param deviceId The device identifier.
     */
    fun stop(deviceId: String)
}
