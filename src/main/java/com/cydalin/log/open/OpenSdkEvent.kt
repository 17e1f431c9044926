/*
 * Base for report events: each instance copies identity and endpoint values from the global
 * parameters and stamps reportTime when it is built, so later changes do not reach events that
 * already exist.
 */
package com.cydalin.log.open

import androidx.annotation.Keep
import com.cydalin.common.Const
import com.cydalin.common.GlobalHolder
import com.cydalin.param.GlobalParam
import com.cydalin.utils.Utils
import com.google.gson.annotations.SerializedName

@Keep
open class OpenSdkEvent {

    companion object {
        /**
         * Read once, when the class is first loaded; if GlobalHolder later swaps its object, new
         * events still read this one.
         */
        val globalParam: GlobalParam = GlobalHolder.globalParam
    }

    var ver: String? = Const.VERSION_NAME

    /**
     * 终端设备识别码，终端唯一标识
     */
    var macId: String = globalParam.hardwareCode

    /**
     * 上报请求时间
     */
    @SerializedName("startTime")
    var reportTime: String = Utils.getCurrentTimeString()

    val appId: String? = globalParam.openAppKey

    var platAddr: String? = globalParam.openHttpUrl

    /**
     * 客户端类型
     */
    @SerializedName("cltType")
    var clientType: Int = globalParam.openClientType
}
