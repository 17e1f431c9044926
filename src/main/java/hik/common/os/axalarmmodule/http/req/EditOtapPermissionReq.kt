/*
 * Gson-named request where email and phone are optional, while customNo, remark and
 * shareDeviceInfos have no default and must be supplied at construction.
 */
package hik.common.os.axalarmmodule.http.req

import com.google.gson.annotations.SerializedName

data class EditOtapPermissionReq(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("customNo")
    val customNo: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("shareDeviceInfos")
    val shareDeviceInfos: List<ShareDeviceInfo>
)
