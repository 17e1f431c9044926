package hik.common.os.platformclient.param.internal

import android.os.Build
import androidx.annotation.Keep
import java.io.Serializable

/**
 * HCB 登录接口V3版本 参数
 * @param sessionId 会话id，从会话获取接口获取
 * @param account
 * @param deviceCode
 * @param clientVersion 客户端版本
 * @param chooseTenantId 登录选择的租户id
 * @param aesKey: aes加密公钥，从平台获取
 * @param aesIV aes加密密钥，从平台获取
 * @param loginFilters 登录过滤器
 * @param token,登录手机号登录token,企业管理员账号创建手机号用户之后，无响应复制给token.
 * @param serviceProvider: 服务商TC: 0 AWS: 1 HWY: 2 ALI: 3
 * @param pushToken 推送token
 * @param pushType 推送类型
 */
class HCBLoginRequestV3Param(
    @Keep
    var sessionId: String,
    @Keep
    var account: String,
    @Keep
    var deviceCode: String,
    /**
     * 客户端版本
     */
    clientVersion: String?,
    /**
     * 登录选择的租户id:
     */
    @Keep
    var chooseTenantId: String?,
    @Keep
    var aesKey: String?,
    @Keep
    var aesIV: String?,
    /**
     * 登录过滤器
     */
    @Keep
    var loginFilters: List<String>?,
    @Keep
    var token: String?=null,
    /**
     * 服务商:
     * serviceProvider: 0 ,
     * TC：: 0
     * AWS: 1
     * HWY: 2
     * ALI: 3
     */
    @Keep
    var serviceProvider: Int? =null,
    @Keep
    var appType: Int=0,
    /**
     * 终端类型
     */
    @Keep
    var terminalCode: String? = null,
    @Keep
    var deviceName: String? = "${Build.BRAND} ${Build.MODEL}",
    /**
     * 需要二次验证的登录需要附带此字段
     */
    var twoFactorToken: String? = null,
    /**
     * 是否设为信任设备
     * 若要设为信任设备 需将此字段设为 `true`
     */
    var asTrustDevice: Boolean? = null,
    /**
     * 推送token 与推送类型 (HCBLoginParam 的 pushToken / pushType)
     */
    @Keep
    var pushToken: String? = null,
    @Keep
    var pushType: Int = 0
) : Serializable {

    /**
     * 登录类型，写死用0
     */
    @Keep
    val loginType = 0

    /**
     * 客户端版本
     */
    @Keep
    var clientVer: String? = clientVersion
}
