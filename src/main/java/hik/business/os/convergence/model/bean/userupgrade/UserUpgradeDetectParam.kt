package hik.business.os.convergence.model.bean.userupgrade

/**
 * 检测参数
 */
data class UserUpgradeDetectParam(
    val service: String,
    val ticket: String,
    val version: String? = null,
    val loginType: String = "0",
    var ssoUrl: String? = null
)
