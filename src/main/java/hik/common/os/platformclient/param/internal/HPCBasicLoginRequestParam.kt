package hik.common.os.platformclient.param.internal

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Body of the account login (CloudAPIService.login, company/security/v1/account/login), serialized
 * as JSON under these field names. passwordType "1" means password carries the stored session
 * token instead of the user's password (the re-login form).
 */
@Keep
class HPCBasicLoginRequestParam(
        var clientVersion: String? = null,
        var deviceCode: String? = null,
        var email: String? = null,
        var password: String? = null,
        var passwordType: String? = null,
        var verifyCode: String? = null,
        var language: String? = null,
        var aesKey: String? = null,
        var aesIV: String? = null,
        var appType: Int = 0
) : Serializable
