/*
 * Groups a device's coordinates, orientation, counts, enabled flag, timestamp and status code as
 * read-only values; only batteryLevel may be null.
 */
package device.model

class DeviceStatusRecord(
    val latitude: Double,
    val longitude: Double,
    val naturalDeviceOrientation: String,
    val sensorCount: Int,
    val enabled: Boolean,
    val channelCount: Int,
    val timestamp: Long,
    val statusCode: Int,
    val batteryLevel: Int?
)
