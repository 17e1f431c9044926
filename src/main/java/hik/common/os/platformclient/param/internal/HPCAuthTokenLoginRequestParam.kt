/*
 * Holds a serializable login request that uses a third-party token. Every field defaults to null
 * except loginType, which defaults to 0.
 */
package hik.common.os.platformclient.param.internal

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class HPCAuthTokenLoginRequestParam(
    /**
     * 客户端版本
     */
    @Keep
    var clientVersion: String? = null,
    /**
     * 用于标识某台设备，在此设备上登陆系统
     */
    @Keep
    var deviceCode: String? = null,
    /**
     * 登录类型，写死用0
     */
    @Keep
    var loginType: Int = 0,
    /**
     * 第三方token
     */
    @Keep
    var token: String? = null,
    /**
     * 客户端喜欢使用的语言，值参考 EN,ZH 等
     */
    @Keep
    var language: String? = null
) : Serializable
