/*
 * Check-in summary of points, consecutive days and rules, defaulting to zero and empty.
 */
package hik.business.os.convergence.model.bean

import androidx.annotation.Keep

@Keep
data class CheckInBean(
    val point: Int = 0,
    val continueDays: Int = 0,
    val rules: List<CheckInRule> = emptyList()
)
