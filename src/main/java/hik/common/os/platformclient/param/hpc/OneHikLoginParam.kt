package hik.common.os.platformclient.param.hpc

import hik.common.os.platformclient.param.LoginParam

/**
 * Description:OneHik登录请求实体类
 */
data class OneHikLoginParam @JvmOverloads constructor(
    var passwordType: String,
    var service: String? = null,
    var ticket: String? = null,
    var oneHikId: String? = null,
    var installerId: String? = null,
    var token: String? = null,
    var userMode: Int? = null,
    var companyId: String? = null,
    var aesKey: String? = null,
    var aesIV: String? = null,
    var hppTicket: String? = null,
    var ssoUrl: String? = null,
    var asTrustDevice: Boolean? = null,
    var reSendCode: String? = null,
    var twoFactorToken: String? = null
) : LoginParam()
