/*
 * Serializable generic response envelope whose error code, message and typed data are all nullable
 * and default to null.
 */
package hik.common.os.platformclient.kmp.resp

import kotlinx.serialization.Serializable

@Serializable
data class ConvergenceResp<T>(
    var errorCode: String? = null,
    var message: String? = null,
    var data: T? = null,
)
