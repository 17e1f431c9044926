package hik.common.os.platformclient.param.hc

import hik.common.os.platformclient.param.LoginParam

/**
 * 三网登录参数
 * <pre>
 *     三网登录参数，只写登录参数（区分登录表单参数）
 * </pre>
 */
class HCLoginParam(
    // 是否自动登录
    var isAutoLogin: Boolean? = true,
    // 是否游客
    var isGuest: Boolean? = false,
    // 账号
    var account: String = "",
    // 密码
    var password: String = "",
    // 图形验证码
    var imageCode: String? = null,
    // 短信验证码
    var smsToken: String? = null
) : LoginParam() {

    /**
     * Locks only this instance, not param, while reading it. Every field is overwritten, so a null
     * imageCode or smsToken in param clears the value held here.
     */
    @Synchronized
    fun copy(param: HCLoginParam) {
        // 是否自动登录
        isAutoLogin = param.isAutoLogin
        // 是否游客
        isGuest = param.isGuest
        // 账号
        account = param.account
        // 密码
        password = param.password
        // 图形验证码
        imageCode = param.imageCode
        // 短信验证码
        smsToken = param.smsToken
    }
}
