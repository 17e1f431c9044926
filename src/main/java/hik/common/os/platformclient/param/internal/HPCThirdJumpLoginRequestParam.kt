/*
 * Carries the fields for a third-party jump login in a serializable holder. isAutoLogin returns
 * nothing; it writes tokenType, so it must run before tokenType is read.
 */
package hik.common.os.platformclient.param.internal

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class HPCThirdJumpLoginRequestParam(
        /**
         * 授权码
         */
        var authToken: String? = null,
        /**
         * 登录类型
         */
        var loginType: Int = 0,
        /**
         * 国家码
         */
        var countryCode: String? = null,
        /**
         * 版本号
         */
        var clientVersion: String? = null,
        /**
         * tokenType类型：1自动登录，否则0
         */
        var tokenType: Int = 0,
        /**
         * 设备码
         */
        var deviceCode: String? = null,
        /**
         * 语言码
         */
        var language: String? = null,
        /**
         * 应用类型 (as in HPCBasicLoginRequestParam; the delegate sends 0)
         */
        var appType: Int = 0
) : Serializable {


    /**
     * 是否自动登录 false：普通登录 true:自动登录
     */
    fun isAutoLogin(isAutoLogin: Boolean) {
        // Maps the flag to the codes in tokenType's comment: true writes 1, false writes 0,
        // replacing any earlier value.
        tokenType = if (isAutoLogin) 1 else 0
    }

}
