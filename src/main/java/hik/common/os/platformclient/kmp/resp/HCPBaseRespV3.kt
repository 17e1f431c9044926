/*
 * Serializable generic response wrapper: httpCode defaults to -1 when absent, and data and meta
 * default to null.
 */
package hik.common.os.platformclient.kmp.resp

import kotlinx.serialization.Serializable

@Serializable
data class HCPBaseRespV3<M, D>(
    var httpCode: Int = -1,
    var data: D? = null,
    var meta: M? = null
)
