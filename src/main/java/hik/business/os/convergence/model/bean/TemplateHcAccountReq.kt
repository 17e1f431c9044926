package hik.business.os.convergence.model.bean

/**
 * HcAccount 及类型
 */
data class TemplateHcAccountReq (
    /**
     * HcAccount 账号类型
     */
    val type: Int = 0,

    /**
     * HcAccount 账号
     */
    val account: String = "",

    /**
     * 是否是管理员
     */
    val isAdmin: Boolean = false,
    /**
     * 是否需要返回结果
     */
    val isNeedResult: Boolean = false
)
