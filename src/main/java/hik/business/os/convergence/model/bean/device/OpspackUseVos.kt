/*
 * Holds a single device serial string as an immutable value.
 */
package hik.business.os.convergence.model.bean.device

data class OpspackUseVos(
    val deviceSerial: String
)
