/*
 * Permission details for one shared device: integer permission IDs plus additional info entries,
 * both nullable and named for Gson.
 */
package hik.common.os.axalarmmodule.http.req

import com.google.gson.annotations.SerializedName

data class NewExtPermission(
    @SerializedName("permissionList")
    val permissionList: List<Int>? = null,
    @SerializedName("permissionAdditionInfos")
    val permissionAdditionInfos: List<PermissionAdditionInfo>? = null
)
