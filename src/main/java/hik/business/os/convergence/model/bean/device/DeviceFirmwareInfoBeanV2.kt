/*
 * Pairs a device serial with a list of FirmInfoV2 entries; both fields are nullable and
 * reassignable.
 */
package hik.business.os.convergence.model.bean.device

data class DeviceFirmwareInfoBeanV2(
    var deviceSerial: String?,
    var firminfoList: List<FirmInfoV2>?
)
