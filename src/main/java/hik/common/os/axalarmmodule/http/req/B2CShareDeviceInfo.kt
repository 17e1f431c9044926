/*
 * Pairs one device serial with its permission details for the devices list of
 * B2CEditOtapPermissionReq; both fields are nullable.
 */
package hik.common.os.axalarmmodule.http.req

import com.google.gson.annotations.SerializedName

data class B2CShareDeviceInfo(
    @SerializedName("deviceSerial")
    val deviceSerial: String? = null,
    @SerializedName("newAx2PermissionDetails")
    val newAx2PermissionDetails: NewExtPermission? = null
)
