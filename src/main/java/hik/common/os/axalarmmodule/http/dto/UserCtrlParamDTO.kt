/*
 * Holds a user's control parameters as read through Gson: the user ID from key ID and, under
 * messageCtrlParam, the subsystem ID lists for arming and disarming.
 */
package hik.common.os.axalarmmodule.http.dto

import com.google.gson.annotations.SerializedName
import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * 用户控制参数：可通过短信布防、撤防的子系统
 */
class UserCtrlParamDTO : BasePropResp() {
    @SerializedName("ID")
    var id: Int? = null
    var messageCtrlParam: MessageCtrlParamDTO? = null

    class MessageCtrlParamDTO {
        var subSystemArm: MutableList<Int>? = null
        var subSystemDisarm: MutableList<Int>? = null
    }
}
