/*
 * Reports whether a device rename succeeded, with an optional error message.
 */
package hik.common.os.arinfodisplay.callback

interface IModifyDeviceNameCallback {
    fun onResult(success: Boolean, errorMsg: String?)
}
