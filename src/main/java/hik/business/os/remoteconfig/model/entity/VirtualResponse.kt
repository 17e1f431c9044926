package hik.business.os.remoteconfig.model.entity

import com.google.gson.annotations.SerializedName
import hik.business.os.remoteconfig.bean.annotation.NoArg

/**
 * 虚拟设备的response
 */
@NoArg
data class VirtualResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("body")
    val body: String,
    @SerializedName("headers")
    val headers: VirtualHeader
)
