package hik.business.os.remoteconfig.model.entity

import com.google.gson.annotations.SerializedName
import hik.business.os.remoteconfig.bean.annotation.NoArg

/**
 * 虚拟设备header
 */
@NoArg
data class VirtualHeader(
    @SerializedName("Connection")
    val connection: String,
    @SerializedName("Content-Type")
    val contentType: String
)
