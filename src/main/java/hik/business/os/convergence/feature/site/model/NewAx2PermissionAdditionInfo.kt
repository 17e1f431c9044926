/*
 * Pairs a code id with integer values; Gson reads the boolean from the JSON key "all".
 */
package hik.business.os.convergence.feature.site.model

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class NewAx2PermissionAdditionInfo(
    val codeId: Int,
    val info: List<Int>,
    @SerializedName("all")
    val all: Boolean
)
