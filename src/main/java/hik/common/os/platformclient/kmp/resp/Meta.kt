/*
 * Serializable status details: code defaults to 0, and both message strings default to null.
 */
package hik.common.os.platformclient.kmp.resp

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    var code: Int=0,
    var message: String? = null,
    var langMsg: String? = null,
)
