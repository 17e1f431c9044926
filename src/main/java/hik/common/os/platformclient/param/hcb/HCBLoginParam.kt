/*
 * Carries one login request's values as a mutable LoginParam data class; sessionId and account
 * must be non-null, while the tenant and AES fields may be null.
 */
package hik.common.os.platformclient.param.hcb

import hik.common.os.platformclient.param.LoginParam

data class HCBLoginParam(
    var sessionId: String,
    var account: String,
    var chooseTenantId: String?,
    var aesKey: String?,
    var aesIV: String?,
    var loginFilters: List<String>? = null,
    var pushType: Int = 0,
    var pushToken: String? = null,
    var terminalCode: String? = null,
    var twoFactorToken: String? = null,
    var asTrustDevice: Boolean? = null
) : LoginParam()
