/*
 * Holds the two header values of a virtual response, mapped to their JSON names by Gson.
 */
package hik.common.os.deviceconfigwebview.model.entity

import com.google.gson.annotations.SerializedName

import hik.common.os.deviceconfigwebview.annotation.NoArg

@NoArg
data class VirtualHeader(
    @SerializedName("Connection")
    val connection: String,
    @SerializedName("Content-Type")
    val contentType: String
)
