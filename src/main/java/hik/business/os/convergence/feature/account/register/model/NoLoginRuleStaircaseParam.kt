/*
 * Request parameters: a required country and an optional list of point type codes.
 */
package hik.business.os.convergence.feature.account.register.model

data class NoLoginRuleStaircaseParam(
        val country: String,
        val pointType: List<Int>?
)
