/*
 * Immutable holder for company, user, token and flag values; loginType is "0" unless a caller
 * passes another value.
 */
package hik.business.os.convergence.model.bean.userupgrade

data class UserUpgradeParam(
    val companyId: String?,
    val hpcFlag: Boolean,
    val oneHikId: String?,
    val policy: Boolean,
    val subscribeStatus: Boolean,
    val token: String?,
    val userId: String?,
    val loginType: String = "0"
)
