/*
 * Wraps one country string, with data-class equality and copy.
 */
package hik.business.os.convergence.model.bean

data class NoLoginCheckInRuleParam(
        val country: String
)
