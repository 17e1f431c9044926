package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 存储能力
 */
@NoArg
data class IpcStorageCapability(
    @SerializedName("isSupportCloudStorage")
    val isSupportCloudStorage: Boolean,
)
