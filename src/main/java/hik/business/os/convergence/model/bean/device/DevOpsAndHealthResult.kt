/*
 * Pairs two flags, devOps and healthState, returned together as one result.
 */
package hik.business.os.convergence.model.bean.device

data class DevOpsAndHealthResult(
    val devOps: Boolean,
    val healthState: Boolean
)
