/*
 * Pairs a device serial with a device name; both may be null.
 */
package hik.business.os.convergence.model.bean.param

data class DeviceSerialNameParam(
    val deviceSerial: String?,
    val deviceName: String?
)
