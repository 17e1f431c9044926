/*
 * Gson fills the three read-only properties from the keys giveNum, giveFlag and packageType, so
 * renaming a property leaves the JSON unchanged.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class StorageBoxTrailCapability(
    @SerializedName("giveNum")
    val freeCouponCount: Int,
    @SerializedName("giveFlag")
    val isFreeCouponEnabled: Boolean,
    @SerializedName("packageType")
    val packageType: String
)
