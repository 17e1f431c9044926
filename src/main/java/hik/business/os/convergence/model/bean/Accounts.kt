/*
 * Read-only site name and account, mapped from JSON keys of the same names.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

class Accounts{
    @SerializedName("siteName")
    val siteName:String = ""
    @SerializedName("account")
    val account:String = ""
}
