/*
 * One rule made of a total, its point amount and an installer authorization flag, with no
 * defaults.
 */
package hik.business.os.convergence.model.bean

data class CheckInRule(
    val total: Int,
    val point: Long,
    val installerAuthFlag: Boolean
)
