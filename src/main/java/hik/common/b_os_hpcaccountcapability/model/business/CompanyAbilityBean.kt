/*
 * Company ability record; Gson maps the JSON field enable to isEnabled.
 */
package hik.common.b_os_hpcaccountcapability.model.business

import com.google.gson.annotations.SerializedName

data class CompanyAbilityBean(
    val id: String,
    val type: Int,
    val code: String,
    @SerializedName("enable")
    val isEnabled: Boolean
)
