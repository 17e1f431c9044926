/*
 * Carries the fields for a login that binds a third-party account, in a serializable holder.
 */
package hik.common.os.platformclient.param.internal

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every property has a default (numbers 0, strings null), so it can be built empty and filled in
 * later.
 */
@Keep
class HPCThirdBindLoginRequestParam(
        /**
         * 第三方授权码
         */
        var authCode: String? = null,
        /**
         * 登录类型
         */
        var loginType: Int = 0,
        /**
         * 版本号
         */
        var clientVersion: String? = null,
        /**
         * 设备码
         */
        var deviceCode: String? = null,
        /**
         * 国家码
         */
        var country: String? = null,
        /**
         * 绑定类型
         */
        var bindType: Int = 0,
        /**
         * 语言码
         */
        var language: String? = null,
        /**
         * 应用类型 (as in HPCBasicLoginRequestParam; the delegate sends 0)
         */
        var appType: Int = 0
) : Serializable {


}
