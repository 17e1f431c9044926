package ezpm.devicedetail

import ezpm.network.ServiceFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SearchSubSystemArmReqDto(val operationMode: String? = "all", val calibrationObjectIDList: List<String>? = null) {
    companion object {
        /**
         * Slot 0 is null because operationMode uses the built-in String serializer. Slot 1 is
         * built lazily on first use.
         */
        val serializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, ServiceFactory(9)))
    }
}
