/*
 * Serializable login request holding credentials and session identifiers; both boolean flags
 * default to false when not supplied.
 */
package hik.common.os.otapclient.kmp.entity.original

import kotlinx.serialization.Serializable

@Serializable
data class LoginReq(
    val username: String,
    val password: String,
    val sessionID: String,
    val sessionIDVersion: String,
    val isSessionIDValidLongTerm: Boolean = false,
    val isNeedSessionTag: Boolean = false
)
