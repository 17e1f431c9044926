/*
 * Declares storage for geofence settings, keyed by device ID, with a getter and setter for each
 * field of GeofenceConfigData. It also holds one device-independent tip flag and a per-device
 * clear.
 */
package hik.common.os.alarm.geofence

/**
 * 地理围栏配置存储接口
 */
interface GeofenceConfigStore {
    fun isEnabled(deviceId: String): Boolean
    fun setEnabled(deviceId: String, enabled: Boolean)
    fun getRadius(deviceId: String): Int
    fun setRadius(deviceId: String, radius: Int)
    /**
     * Coordinates are passed as strings, matching the String fields in GeofenceConfigData.
     */
    fun getLongitude(deviceId: String): String
    fun setLongitude(deviceId: String, longitude: String)
    fun getLatitude(deviceId: String): String
    fun setLatitude(deviceId: String, latitude: String)
    fun getLeaveArmEnabled(deviceId: String): Boolean
    fun setLeaveArmEnabled(deviceId: String, enabled: Boolean)
    fun getReturnDisarmEnabled(deviceId: String): Boolean
    fun setReturnDisarmEnabled(deviceId: String, enabled: Boolean)
    fun isFirstTipShown(deviceId: String): Boolean
    fun setFirstTipShown(deviceId: String, shown: Boolean)
    fun isPreciseLocationTipDismissed(deviceId: String): Boolean
    fun setPreciseLocationTipDismissed(deviceId: String, dismissed: Boolean)
    fun getDeviceName(deviceId: String): String
    fun setDeviceName(deviceId: String, name: String)
    /**
     * Unlike isFirstTipShown, this flag takes no device ID, so it is shared across all devices.
     */
    fun isGlobalFirstTipShown(): Boolean
    fun setGlobalFirstTipShown(shown: Boolean)
    /**
     * Takes a single device ID, so the signature does not reach the global first-tip flag.
     */
    fun clear(deviceId: String)
}
