/*
 * A request body holding an operation mode that defaults to "all" and an optional list of IDs,
 * with a hand-written serializer beside it that relies on these defaults.
 */
package ezpm.devicedetail

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class SearchSubSystemArmReqDto(val operationMode: String? = "all", val calibrationObjectIDList: List<String>? = null) {
    companion object {
        /**
         * Slots follow property order. Slot 0 is null because a String needs no stored serializer,
         * and slot 1 builds the list serializer once on first use; PUBLICATION allows concurrent
         * builds but keeps one result.
         */
        val serializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) })
    }
}
