/*
 * Holds one site record as Gson maps it, with the JSON keys "frozen", "changed" and "timeSync"
 * bound to Boolean properties whose Kotlin names add an is prefix; every property is a read-only
 * val.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class CreateSiteBean(
    val id: String,
    val siteName: String,
    val location: String,
    val timeZone: String,
    val groupId: String,
    @SerializedName(value = "frozen")
    val isFrozen: Boolean,
    @SerializedName(value = "changed")
    val isChanged: Boolean,
    val delegateState: Int,
    val siteTransferState: Int,
    @SerializedName(value = "timeSync")
    val isTimeSync: Boolean,
    val siteState: String,
    val siteCity: String,
    val siteStreet: String,
    val aggregationId: String
)
