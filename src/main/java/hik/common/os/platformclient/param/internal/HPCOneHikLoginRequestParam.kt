/*
 * Holds a login request as one mutable, serializable object whose properties all come through the
 * constructor. Only aesKey and aesIV lack defaults, so every caller must pass them, even as null.
 */
package hik.common.os.platformclient.param.internal

import android.os.Build
import androidx.annotation.Keep
import ezpm.strings.StringUtils
import java.io.Serializable

@Keep
class HPCOneHikLoginRequestParam(
        var clientVersion: String? = null,
        var deviceCode: String? = null,
        var loginType: Int = 0,
        var service: String? = null,
        var ticket: String? = null,
        var oneHikId: String? = null,
        var token: String? = null,
        var installerId: String? = null,
        var passwordType: String? = null,
        var tokenType: String? = null,
        var language: String? = null,
        var userMode: Int? = null,
        var companyId: String? = null,
        var aesKey: String?,
        var aesIV: String?,
        var hppTicket: String? = null,
        var ssoUrl: String? = null,
        var asTrustDevice: Boolean? = null,
        var deviceName: String = StringUtils.concat(Build.BRAND, " ", Build.MODEL),
        /**
         * 双因素认证所需
         */
        var reSendCode: String? = null,
        /**
         * 双因素认证所需
         */
        var twoFactorToken: String? = null,
        /**
         * 应用类型 (as in HPCBasicLoginRequestParam; the delegate sends 0)
         */
        var appType: Int = 0
) : Serializable
