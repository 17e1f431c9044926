/*
 * Login parameters holding a token and account; AES key, IV and password type default to null.
 */
package hik.common.os.platformclient.param.hpc

import hik.common.os.platformclient.param.LoginParam

data class HPPSamlLoginParam(
    var token: String,
    var account: String,
    var aesKey: String? = null,
    var aesIV: String? = null,
    var passwordType: String? = null
): LoginParam()
