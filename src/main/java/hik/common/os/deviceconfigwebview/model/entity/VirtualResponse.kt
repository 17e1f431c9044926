/*
 * Models a response as a status code, a string body and a nested VirtualHeader, with Gson mapping
 * each to its JSON key.
 */
package hik.common.os.deviceconfigwebview.model.entity

import com.google.gson.annotations.SerializedName

import hik.common.os.deviceconfigwebview.annotation.NoArg

@NoArg
data class VirtualResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("body")
    val body: String,
    @SerializedName("headers")
    val headers: VirtualHeader
)
