/*
 * Carries the result of editing a share permission: the shared data, an optional message and the
 * share limit.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

data class EditOtapPermissionResp(
    @SerializedName("data")
    val data: ShareResponseData,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("shareLimit")
    val shareLimit: Int
) {
    override fun toString(): String {
        return "EditOtapPermissionResp(data=$data, message=$message, shareLimit=$shareLimit)"
    }
}
