/*
 * Defines the outcomes a serial-number search can report, as a sealed hierarchy the UI can branch
 * over exhaustively; most cases carry the found device, which may be absent in the error and
 * self-added cases.
 */
package hik.common.os.deviceaccess.search

import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

sealed class SerialNumSearchEvent {
    data class DeviceOnline(val deviceInfo: SearchDeviceInfo) : SerialNumSearchEvent()
    /**
     * Carries the serial number alongside the device so the network setup step can reuse it.
     */
    data class DeviceNeedConfigNetwork(
        val deviceInfo: SearchDeviceInfo,
        val serialNo: String,
    ) : SerialNumSearchEvent()

    data class DeviceAddedBySelf(
        val deviceInfo: SearchDeviceInfo?,
        val errorDes: String,
    ) : SerialNumSearchEvent()

    data class ShowError(
        val deviceInfo: SearchDeviceInfo?,
        val errorDes: String,
        val showRetry: Boolean,
    ) : SerialNumSearchEvent()

    data class ShowGuidePage(val deviceInfo: SearchDeviceInfo) : SerialNumSearchEvent()

    object ShowGuideToRegisterNewVNAccountPage : SerialNumSearchEvent()
}
