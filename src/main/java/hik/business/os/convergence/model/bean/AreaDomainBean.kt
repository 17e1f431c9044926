/*
 * Wraps one areaDomain string, which Gson maps to the JSON key "areaDomain".
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

data class AreaDomainBean(
    @SerializedName("areaDomain")
    val areaDomain: String = ""
)
