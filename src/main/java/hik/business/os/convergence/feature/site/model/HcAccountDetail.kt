package hik.business.os.convergence.feature.site.model

/**
 * 列举展示账号信息
 * isAdmin 是否是主账号
 */
data class HcAccountDetail(
    val type: Int = 0,
    val account: String = "",
    val isAdmin: Boolean = false
)
