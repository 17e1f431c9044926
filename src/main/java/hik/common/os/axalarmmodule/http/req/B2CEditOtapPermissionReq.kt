/*
 * Gson-named request holding a contact by email or phone, a mutable name and per-device permission
 * entries; every field is nullable with a null default.
 */
package hik.common.os.axalarmmodule.http.req

import com.google.gson.annotations.SerializedName

data class B2CEditOtapPermissionReq(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("devices")
    val devices: List<B2CShareDeviceInfo>? = null
)
