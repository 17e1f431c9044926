/*
 * Pairs a device serial with a text reason for its failure.
 */
package hik.business.os.convergence.model.bean.param

data class DeviceFail(
    val deviceSerial: String,
    val failReason: String
)
