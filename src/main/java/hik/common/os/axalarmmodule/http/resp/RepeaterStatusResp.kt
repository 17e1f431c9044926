/*
 * Adds repeater fields to the common status; acConnected is a String read from the key
 * "ACConnected".
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 中继器状态：已连接设备数、交流电连接
 */
class RepeaterStatusResp : BaseExtDevStatusResp() {
    var connDevNum: Int? = null

    @SerializedName("ACConnected")
    var acConnected: String? = null
}
