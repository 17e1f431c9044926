/*
 * Pairs an overall package count, all, with the count used, allUsed.
 */
package hik.business.os.convergence.model.bean.device

data class HealthPoolPackageModel(
    val all: Int,
    val allUsed: Int
)
