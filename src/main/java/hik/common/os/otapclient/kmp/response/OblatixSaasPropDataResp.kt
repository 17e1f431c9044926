/*
 * Holds a device's property responses as parsed from JSON and turns each item into a
 * PropRespModel, substituting defaults for absent fields.
 */
package hik.common.os.otapclient.kmp.response

import hik.common.os.otapclient.kmp.entity.PropRespModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class OblatixSaasPropDataResp {
    var deviceSerial: String? = null
    var propResps: List<PropItemResp>? = null

    @Serializable
    class PropItemResp {
        var deviceSerial: String? = null
        var domainId: String? = null
        var localIndex: String? = null
        var propId: String? = null
        var resourceCategory: String? = null
        var timestamp: Long? = null
        var value: JsonElement? = null

        fun convert(): PropRespModel {
            val deviceSerial = this.deviceSerial ?: ""
            val domainId = this.domainId ?: ""
            val propId = this.propId ?: ""
            // Missing text fields become empty strings, except resourceCategory, which falls back
            // to "global".
            val resourceCategory = this.resourceCategory ?: "global"
            // An absent or non-numeric localIndex becomes 0, so "3" gives 3 and "x" gives 0.
            var localIndex = this.localIndex?.toIntOrNull() ?: 0
            // The value keeps its JSON text form, so a JSON string stays in quotes, while a
            // missing value stays null.
            val value = this.value?.toString()
            val timestamp = this.timestamp
            return PropRespModel(
                deviceSerial,
                resourceCategory,
                localIndex,
                domainId,
                propId,
                value,
                timestamp
            )
        }
    }
}
