/*
 * Holds a device serial plus an optional pin code, system id and product type.
 */
package hik.business.os.convergence.model.bean.device

data class ChangeDeviceInfo(
    val deviceSerial: String,
    val pinCode: String? = null,
    val systemId: String? = null,
    val productType: String? = null,
)
