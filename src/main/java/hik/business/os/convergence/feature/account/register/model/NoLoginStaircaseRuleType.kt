/*
 * Groups a list of staircase rules under one point type, and both may be null.
 */
package hik.business.os.convergence.feature.account.register.model

data class NoLoginStaircaseRuleType(
        val pointType: Int?,
        val rules: List<NoLoginStaircaseRules>?
)
