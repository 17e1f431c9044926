/*
 * Holds the token and account for a SAML login as a mutable LoginParam data class.
 */
package hik.common.os.platformclient.param.hcb

import hik.common.os.platformclient.param.LoginParam

data class HCBSamlLoginParam(
    var token: String,
    var account: String,
    /**
     * 密码类型，默认 5
     */
    var passwordType: String = "5"
) : LoginParam()
