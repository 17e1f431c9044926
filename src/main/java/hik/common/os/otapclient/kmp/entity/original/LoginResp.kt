/*
 * Serializable login response; all four fields lack defaults, so each must be present.
 */
package hik.common.os.otapclient.kmp.entity.original

import kotlinx.serialization.Serializable

@Serializable
data class LoginResp(
    val isActivated: Int,
    val lockStatus: String,
    val unlockTime: Int,
    val retryLoginTime: Int
)
