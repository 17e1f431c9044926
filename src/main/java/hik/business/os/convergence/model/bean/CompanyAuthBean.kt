/*
 * Carries a string code and an integer remind type, each mapped by Gson from its same-named JSON
 * key.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

data class CompanyAuthBean(
    @SerializedName("code")
    val code: String,
    @SerializedName("remindType")
    val remindType: Int,

)
