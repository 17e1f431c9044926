/*
 * Bundles an account and verification code with client fields that mostly have defaults.
 */
package hik.business.os.convergence.model.bean.account

/**
 * Only account, verifyCode and idpId lack defaults, so callers passing arguments by position must
 * also supply accountType.
 */
data class GoogleEmailVerifyParams(
    /**
     * 账号
     */
    val account: String,
    /**
     * 账号类型
     */
    val accountType: Int = 0,
    /**
     * 验证码
     */
    val verifyCode: String,
    /**
     * 客户端设备码
     */
    val deviceCode: String? = null,
    /**
     * 客户端类型
     */
    val loginClient: Int = 0,

    val mode: Int = 1,

    val idpId: String
)
