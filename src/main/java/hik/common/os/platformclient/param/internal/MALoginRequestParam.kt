/*
 * Collects the account, password, device details and verification data for a login in one
 * serializable object.
 */
package hik.common.os.platformclient.param.internal

import java.io.Serializable

class MALoginRequestParam(aesKey: String, aesIV: String, account: String, password: String?, deviceCode: String?, deviceName: String?, verifyCode: String?, verifyCodeType: Int?, language: String?, remeberMeToken: String?,temporaryAccessToken:String?, extraData: List<String>?) : Serializable {

    var aesKey = aesKey
    var aesIV = aesIV
    var account = account
    /**
     * loginClient stays 0, since its setter is private and nothing here assigns it.
     */
    var loginClient = 0
        private set
    /**
     * businessType and productionType are fixed at 10 and 9 for every instance, and callers cannot
     * pass other values.
     */
    val businessType = 10
    val productionType = 9
    var password = password
    var deviceCode = deviceCode
    var deviceName = deviceName
    var temporaryAccessToken = temporaryAccessToken
    var verifyCode = verifyCode
    var verifyCodeType = verifyCodeType
    var language = language
    var remeberMeToken = remeberMeToken
    var extraData = extraData
}
