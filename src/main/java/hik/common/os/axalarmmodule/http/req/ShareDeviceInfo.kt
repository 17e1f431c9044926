/*
 * Describes one shared device for Gson: its sub-serial, base permission, the cameras shared on it,
 * and extended permission data as two strings and as a NewExtPermission object.
 */
package hik.common.os.axalarmmodule.http.req

import com.google.gson.annotations.SerializedName

//共享设备
data class ShareDeviceInfo(
    @SerializedName("subSerial")
    var subSerial: String,
    //基础权限
    @SerializedName("permission")
    val permission: Int,
    //共享设备的摄像头
    @SerializedName("shareCameras")
    val shareCameras: List<ShareCamera>? = null,
    @SerializedName("extPermission")
    val extPermission: String? = null,
    @SerializedName("axSharePermissonDic")
    val axSharePermissonDic: String? = null,
    //扩展权限
    @SerializedName("newExtPermission")
    val newExtPermission: NewExtPermission? = null,
    @SerializedName("needDispatch")
    val needDispatch: Boolean? = true
)
{
    /**
     * needDispatch is true by default only when Kotlin code builds the object without that
     * argument.
     */
    override fun toString(): String {
        // Builds the text one field at a time; shareCameras prints through each ShareCamera's own
        // toString.
        var s = "ShareDeviceInfo(subSerial=${subSerial}, permission=${permission}"
        s = "${s}, shareCameras=${shareCameras}"

        s = "${s}, extPermission=${extPermission}"

        s = "${s}, axSharePermissonDic=${axSharePermissonDic}"

        s = "${s}, newExtPermission=${newExtPermission}"

        // Only this last part closes the parenthesis.
        s = "${s}, needDispatch=${needDispatch})"
        return s
    }
}
