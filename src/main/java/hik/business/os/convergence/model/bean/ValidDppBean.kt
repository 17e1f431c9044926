/*
 * Holds a validity flag and an account name, which Gson reads from the "valid" and "account" keys.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class ValidDppBean (
    @SerializedName("valid")
    val valid: Boolean,
    @SerializedName("account")
    val account:String

)
