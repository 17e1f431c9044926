/*
 * Serializable property shadow entry whose convert fills defaults for missing fields.
 */
package hik.common.os.otapclient.kmp.response

import hik.common.os.otapclient.kmp.entity.PropRespModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class HCPropShadowItem {
    var resourceCategory: String? = null
    var propId: String? = null
    var localIndex: String? = null
    var deviceSerial: String? = null
    var domainId: String? = null
    var value: JsonElement? = null
    var timestamp: Long? = null

    /**
     * A null category becomes "global" and a missing or non-numeric localIndex becomes 0 ("3"
     * gives 3, "x" gives 0). Other null strings become empty. The value becomes its JSON text, so
     * strings keep their quotes.
     */
    fun convert(): PropRespModel = PropRespModel(
        deviceSerial.orEmpty(),
        resourceCategory ?: "global",
        localIndex?.toIntOrNull() ?: 0,
        domainId.orEmpty(),
        propId.orEmpty(),
        value?.toString(),
        timestamp
    )
}
