/*
 * Pairs a device serial with its firmware info list; both are nullable and read-only.
 */
package hik.business.os.convergence.model.bean.device

data class DeviceFirmwareInfoBean(
    val deviceSerial: String?,
    val firminfoList: List<FirmInfo>?
)
