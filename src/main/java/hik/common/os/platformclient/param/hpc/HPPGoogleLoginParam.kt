/*
 * Holds a token-based login that also names an account and a password type. Those three are
 * required non-null, while the AES key and IV are optional and default to null.
 */
package hik.common.os.platformclient.param.hpc

import hik.common.os.platformclient.param.LoginParam

data class HPPGoogleLoginParam(var token: String, var account: String, var passwordType: String,
                               var aesKey: String? = null, var aesIV: String? = null) : LoginParam() {
    override fun toString(): String {
        return "HPPGoogleLoginParam(" +
                "token=$token, " +
                "account=$account, " +
                "passwordType=$passwordType, " +
                "aesKey=$aesKey, " +
                "aesIV=$aesIV)"
    }
}
