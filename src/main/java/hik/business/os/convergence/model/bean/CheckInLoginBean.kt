/*
 * Points obtained and continuous days, both defaulting to zero when omitted.
 */
package hik.business.os.convergence.model.bean

data class CheckInLoginBean(
    val pointObtain: Long = 0,
    val continuousDays: Int = 0
)
