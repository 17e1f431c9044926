/*
 * Points and consecutive days plus a sign-in flag, which is the only mutable property and defaults
 * to true.
 */
package hik.business.os.convergence.model.bean

data class CheckInJudgeBean(
    val point: Long = 0,
    var signInFlag: Boolean = true,
    val continueDays: Int = 0
)
