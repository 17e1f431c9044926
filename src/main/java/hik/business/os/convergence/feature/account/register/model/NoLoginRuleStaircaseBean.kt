/*
 * Staircase point settings: enable and expiry flags, expiry numbers, and rules grouped by point
 * type, with every field nullable.
 */
package hik.business.os.convergence.feature.account.register.model

data class NoLoginRuleStaircaseBean(
        val enable: Boolean?,
        val epOpen: Boolean?,
        val expire: Boolean?,
        val expireEnableTime: Int?,
        val expireSoonPoints: Int?,
        val showExpireSoonPoints: Boolean?,
        val staircaseRules: List<NoLoginStaircaseRuleType>?
)
