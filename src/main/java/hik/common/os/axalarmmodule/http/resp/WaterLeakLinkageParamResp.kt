/*
 * Holds water leak detector linkage settings; ledEnable reads the key "LEDEnabled", and
 * relatedResourceInfo lists linked resources by rc and index.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 水浸探测器联动参数
 */
class WaterLeakLinkageParamResp : BasePropResp() {
    @SerializedName("LEDEnabled")
    var ledEnable: Boolean? = null
    var alwaysActiveEnabled: Boolean? = null
    var heartBeatInterval: Int? = null
    var heartbeatLoss: Int? = null
    var relatedResourceInfo: List<RelateResourceItemResp>? = null
}
