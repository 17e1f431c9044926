package hik.business.os.convergence.component.serverfiles.entity

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 资源库
 */
@NoArg
data class Config(
    @SerializedName("version")
    val version: String,
    @SerializedName("sources")
    val sources: List<Source>?,
)
