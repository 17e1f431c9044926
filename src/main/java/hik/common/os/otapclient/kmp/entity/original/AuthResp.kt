/*
 * Models an authentication reply with a session ID, challenge, iteration count and salts; a
 * missing salt2 defaults to null.
 */
package hik.common.os.otapclient.kmp.entity.original

import kotlinx.serialization.Serializable

@Serializable
data class AuthResp(
    val sessionID: String,
    val challenge: String,
    val iterations: Int,
    val salt: String,
    val salt2: String? = null,
    val SessionIDVersion: String,
)
