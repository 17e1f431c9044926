/*
 * Outcome of a device call: Success wraps a value, while Failure carries an error code that
 * defaults to "0" and an optional sub-status.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.data.repository

/**
 * 设备操作结果封装
 */
sealed class DeviceResult<out T> {
    data class Success<T>(val value: T) : DeviceResult<T>()
    /**
     * Extending DeviceResult<Nothing> together with the out variance lets one Failure stand in for
     * a DeviceResult of any T.
     */
    data class Failure(val errorCode: String = "0",
                       val subStatusCode: String? = null) : DeviceResult<Nothing>()
}
