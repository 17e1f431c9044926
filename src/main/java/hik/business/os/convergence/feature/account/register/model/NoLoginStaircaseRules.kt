/*
 * One staircase step holds a total, a point value and installerAuthFlag, each nullable.
 */
package hik.business.os.convergence.feature.account.register.model

data class NoLoginStaircaseRules(
        val total: Int?,
        val point: Int?,
        val installerAuthFlag: Boolean?
)
