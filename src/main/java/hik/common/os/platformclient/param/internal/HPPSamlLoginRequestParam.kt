/*
 * Holds a token-and-account login request as a serializable object. passwordType defaults to "5"
 * unless the caller passes another value.
 */
package hik.common.os.platformclient.param.internal

import java.io.Serializable

class HPPSamlLoginRequestParam(clientVersion: String?,
                               deviceCode: String?,
                               token: String,
                               account: String,
                               aesKey: String? = null,
                               aesIV: String? = null,
                               passwordType: String = "5"
) : Serializable {
    val clientVersion = clientVersion
    val deviceCode = deviceCode
    /**
     * loginType stays 0: its setter is private and no code here changes it.
     */
    var loginType = 0
        private set
    var token = token
    var account = account
    val aesIV = aesIV
    val aesKey = aesKey
    /**
     * It is a val, so it cannot change after construction.
     */
    val passwordType = passwordType
}
