/*
 * Holds the fields of an account login request as a serializable object. The caller supplies the
 * encryption values, credentials, device details and tokens through the constructor. Three fixed
 * properties are added to every instance: client type 0, business type 7 and product type 6. @Keep
 * on each property stops code shrinking from renaming it.
 */
package hik.common.os.platformclient.param.internal

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Nothing is validated here. aesKey, aesIV and account must be non-null, and every other
 * constructor value may be null.
 */
class HFLoginRequestParam(

    /**
     * aes加密公钥，从平台获取
     */
    @Keep
    var aesKey: String,
    /**
     * aes加密密钥，从平台获取
     */
    @Keep
    var aesIV: String,
    /**
     * 用户名
     */
    @Keep
    var account: String,
    /**
     * 密码（根据平台提供的aes加密密钥加密后可送平台）
     */
    @Keep
    var password: String?,
    /**
     * 用于标识某台设备，在此设备上登陆系统通过imei码、MAC地址等。
     */
    @Keep
    var deviceCode: String?,
    @Keep
    var deviceName: String?,
    /**
     * 校验码（根据平台提供的初始向量加密后密送平台验证）
     */
    @Keep
    var verifyCode: String?,
    /**
     * 1.业务校验码 2.刷新令牌
     */
    @Keep
    var verifyCodeType: Int?,
    /**
     * 客户端喜欢使用的语言，值参考 EN,ZH 等
     */
    @Keep
    var language: String?,
    /**
     * 手机端需要用到的，在登录返回的有效数据中获得
     */
    @Keep
    var remeberMeToken: String?,
    /**
     * 用于自动登录的那个暂时访问令牌token
     */
    @Keep
    var temporaryAccessToken: String?,
    /**
     * 登录过滤器
     */
    @Keep
    var extraData: List<String>?,


    ) : Serializable {
    /**
     * 访问端类型：1网页客户端 2CMS客户端 3手机客户端
     */
    @Keep
    val loginClient = 0

    /**
     * 业务类型 7普通用户（账号登录方式），10安全验证（账号登录方式）
     */
    @Keep
    val businessType = 7

    /**
     * 产品许可类型：3CS类型 6BS类型对于BS应用类型为：6
     */
    @Keep
    val productionType = 6

}
