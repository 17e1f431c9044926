/*
 * Holds a token-and-account login request as a serializable object built only through its
 * constructor.
 */
package hik.common.os.platformclient.param.internal

import java.io.Serializable

class HPPGoogleLoginRequestParam(deviceCode: String?,
                                 language: String,
                                 token: String,
                                 account: String,
                                 aesKey: String? = null,
                                 aesIV: String? = null,
                                 passwordType: String? = null
) : Serializable {
    /**
     * Starts at 0; only the class could set it, and it never does.
     */
    var loginType = 0
        private set
    val deviceCode = deviceCode
    val language = language
    /**
     * token, account and passwordType stay writable after construction, unlike the val fields.
     */
    var token = token
    var account = account
    val aesKey = aesKey
    val aesIV = aesIV
    var passwordType = passwordType
}
