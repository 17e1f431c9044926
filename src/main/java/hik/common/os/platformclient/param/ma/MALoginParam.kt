/*
 * Carries a login request's inputs as a LoginParam: AES key and IV, account, nullable password,
 * and verification, language, token and extra fields defaulting to null.
 */
package hik.common.os.platformclient.param.ma

import hik.common.os.platformclient.param.LoginParam

data class MALoginParam(
    var aesKey: String,
    var aesIV: String,
    var account: String,
    var password: String?,
    var verifyCode: String? = null,
    var verifyCodeType: Int? = null,
    var language: String? = null,
    var remeberMeToken: String? = null,
    var temporaryAccessToken: String? = null,
    var extraData: List<String>? = null
): LoginParam()
