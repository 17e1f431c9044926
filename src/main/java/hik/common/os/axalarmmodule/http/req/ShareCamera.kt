/*
 * Describes one shared camera channel with its base permission code and extended permissions,
 * named for Gson by the given JSON keys.
 */
package hik.common.os.axalarmmodule.http.req

import com.google.gson.annotations.SerializedName

data class ShareCamera(
    //通道号
    @SerializedName("channelNo")
    val channelNo: String? = null,
    //基础权限;可以看成是权限码;
    @SerializedName("permission")
    val permission: Int? = null,
    //扩展权限
    @SerializedName("newExtPermission")
    val newExtPermission: NewExtPermission? = null
)
{
    /**
     * Unset fields print as null.
     */
    override fun toString(): String {
        return "ShareCamera(channelNo=$channelNo, permission=$permission, newExtPermission=$newExtPermission)"
    }
}
