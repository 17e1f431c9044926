/*
 * Sends a rename request tagged with the current page as siteId.
 */
package hik.business.os.convergence.manager.arpanel

import hik.common.os.arinfodisplay.callback.IModifyDeviceNameCallback

suspend fun modifyDeviceNameInternal(deviceSerial: String?, deviceName: String?, callback: IModifyDeviceNameCallback) {
    runCatching {
        ARSwitherCallback.sendAndAwait("action" to "modifyDeviceName", "deviceSerial" to deviceSerial, "deviceName" to deviceName, "siteId" to ARPanelManager.currentPage) as Boolean?
    }.onSuccess {
        callback.onResult(true, null)
    }.onFailure {
        callback.onResult(false, it.message)
    }
}
