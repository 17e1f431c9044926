/*
 * Wraps the outcome of a BLE login step: success carries a value, and failure carries one fixed
 * error string resource plus a log message.
 */
package hik.common.os.deviceaccess.base.blelogin

import hik.common.os.deviceaccess.base.R

data class BleLoginResult<T>(
    val value: T? = null,
    val errorResId: Int? = null,
    val logMessage: String? = null
) {
    val isSuccess: Boolean
        get() = errorResId == null

    companion object {
        fun <T> success(value: T): BleLoginResult<T> {
            return BleLoginResult(value = value)
        }

        fun <T> failure(message: String): BleLoginResult<T> {
            return BleLoginResult(
                errorResId = R.string.kOSCVGErrorLAP002035,
                logMessage = message
            )
        }
    }
}
