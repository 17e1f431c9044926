/*
 * Gson model whose "data" list of key/value pairs converts to and from a map.
 */
package hik.business.os.convergence.feature.device.batchconfig.model

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class CustomCache(
    @SerializedName("data")
    val data: List<CacheKeyAndValue>
) {
    val dataMap: Map<String, String>
        get() {
            // Rebuilt on each read; a repeated key keeps its first position but takes the last
            // value, so [a=1, b=2, a=3] gives {a=3, b=2}.
            val hashMap = LinkedHashMap<String, String>()
            data.forEach { hashMap[it.key] = it.value }
            return hashMap
        }

    companion object Utils {

        fun fromMap(map: Map<String, String?>): CustomCache {
            // Null values are dropped first, so the !! below cannot throw.
            val data = map.filter { entry -> entry.value != null }
                .map { entry -> CacheKeyAndValue(entry.key, entry.value!!) }
            return CustomCache(data)
        }

    }

}
