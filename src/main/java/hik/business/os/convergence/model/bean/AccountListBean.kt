/*
 * Wraps the account list under the JSON key list, empty by default.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

data class AccountListBean(
    @SerializedName("list")
    val list: List<Accounts> = ArrayList()
)
