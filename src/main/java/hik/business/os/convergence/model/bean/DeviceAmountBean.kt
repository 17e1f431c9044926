/*
 * Holds one device total, typed as a nullable Int so the count can be absent.
 */
package hik.business.os.convergence.model.bean

data class DeviceAmountBean(
    val total: Int?
)
