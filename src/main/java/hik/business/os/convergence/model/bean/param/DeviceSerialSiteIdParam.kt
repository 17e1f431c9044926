/*
 * Bundles a required device serial with nullable systemId and productType values.
 */
package hik.business.os.convergence.model.bean.param

data class DeviceSerialSiteIdParam(
    val deviceSerial: String,
    val systemId: String?,
    val productType: String?
)
