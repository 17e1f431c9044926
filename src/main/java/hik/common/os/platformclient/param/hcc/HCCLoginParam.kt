/*
 * Holds the mutable login fields for HCC; the verify code, tenant choice, AES key and IV may be
 * null.
 */
package hik.common.os.platformclient.param.hcc

import hik.common.os.platformclient.param.LoginParam

data class HCCLoginParam(
    var userName: String,
    var password: String,
    var passwordType: String,
    var verifyCode: String?,
    var chooseTenantId: String?,
    var aesKey: String?,
    var aesIV: String?,
) : LoginParam()
