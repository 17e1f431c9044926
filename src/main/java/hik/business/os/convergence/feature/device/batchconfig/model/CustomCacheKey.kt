/*
 * Gson model carrying a list of cache key strings under the JSON field "data".
 */
package hik.business.os.convergence.feature.device.batchconfig.model

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class CustomCacheKey(
    @SerializedName("data")
    val data: List<String>
)
