/*
 * Describes one company ability by id, type, code and value; the JSON field enable maps to
 * isEnabled.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class CompanyAbility(
    val id: String,
    val type: Int,
    val code: String,
    val value : String,
    @SerializedName(value = "enable")
    val isEnabled: Boolean, // 是否开通
)
