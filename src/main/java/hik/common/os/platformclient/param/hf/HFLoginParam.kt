/*
 * Mutable HF login fields: the AES key, IV and account are required, and every other field
 * defaults to null.
 */
package hik.common.os.platformclient.param.hf

import hik.common.os.platformclient.param.LoginParam

/**
 * Unlike HCCLoginParam, the password here is nullable and can be omitted.
 */
data class HFLoginParam(
    var aesKey: String,
    var aesIV: String,
    var account: String,
    var password: String? = null,
    var verifyCode: String? = null,
    var verifyCodeType: Int? = null,
    var language: String?=null,
    var remeberMeToken: String? = null,
    var temporaryAccessToken: String? = null,
    var extraData: List<String>? = null
) : LoginParam()
