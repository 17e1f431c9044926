package hik.common.os.platformclient.param.internal

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The body of the HCB SAML login (api.hcb.VMSApi.login), sent as JSON: the SAML token and account
 * with the password type ("5" for a SAML token, "1" for the session token of a re-login), as
 * HPPSamlLoginRequestParam sends them for HPP.
 */
@Keep
class HCBSamlLoginRequestParam(
    var token: String,
    var account: String,
    var pwType: String,
    var deviceCode: String?,
    var clientVersion: String?
) : Serializable {
    val loginType = 0
}
