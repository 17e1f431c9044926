/*
 * Gson model for one key/value string pair; CustomCache holds a list of these.
 */
package hik.business.os.convergence.feature.device.batchconfig.model

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class CacheKeyAndValue(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
