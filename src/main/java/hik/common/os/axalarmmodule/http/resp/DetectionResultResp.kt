/*
 * One signal detection result with status, signal type and intensity value.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 信号检测结果
 */
class DetectionResultResp {
    var status: String? = null
    var signalType: String? = null
    var signalIntensityValue: Int? = null

    /**
     * Gson maps the JSON key RXWakeStatus to this field.
     */
    @SerializedName("RXWakeStatus")
    var rXWakeStatus: String? = null

    /**
     * 当前信号下是否可安装
     */
    var canBeInstalled: Int? = null
}
