/*
 * Holds the fields of an email and password login as mutable, nullable strings. The AES key and IV
 * default to null, while the other fields default to empty strings.
 */
package hik.common.os.platformclient.param.hpc

import hik.common.os.platformclient.param.LoginParam

data class BasicLoginParam(
    var email: String? = "", var password: String? = "",
    var passwordType: String? = "", var verifyCode: String? = "",
    var aesKey: String? = null, var aesIV: String? = null
) : LoginParam() {
    override fun toString(): String {
        return "BasicLoginParam(email=$email, password=$password, passwordType=$passwordType, " +
                "verifyCode=$verifyCode, aesKey=$aesKey, aesIV=$aesIV)"
    }
}
