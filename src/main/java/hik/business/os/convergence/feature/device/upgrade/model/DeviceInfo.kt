/*
 * Identifies a device by serial, product type, company and delegate state.
 */
package hik.business.os.convergence.feature.device.upgrade.model

data class DeviceInfo(
    val deviceSerial: String,
    val productType: String,
    val companyId: String,
    val delegateState: Int
)
