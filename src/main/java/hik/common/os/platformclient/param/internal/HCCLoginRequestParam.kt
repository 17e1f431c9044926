package hik.common.os.platformclient.param.internal

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The body of the HCC login (api.hcc.VMSApi.login), sent as JSON. The fields carry the names that
 * HCCLoginParam and HCCPlatformParam give them (the HCC delegate copies them over one for one);
 * passwordType "1" means password holds a token.
 */
@Keep
class HCCLoginRequestParam(
    var userName: String,
    var password: String,
    var passwordType: String,
    var deviceCode: String?,
    var clientVersion: String?,
    var verifyCode: String?,
    var chooseTenantId: String?,
    var aesKey: String?,
    var aesIV: String?
) : Serializable
