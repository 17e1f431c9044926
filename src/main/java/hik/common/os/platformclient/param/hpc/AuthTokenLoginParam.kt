/*
 * Carries a single nullable token, empty by default, as the login parameters for token-based
 * sign-in.
 */
package hik.common.os.platformclient.param.hpc

import hik.common.os.platformclient.param.LoginParam

data class AuthTokenLoginParam(var token: String? = "") : LoginParam() {

    override fun toString(): String {
        return "AuthTokenLoginParam(token=$token)"
    }

}
