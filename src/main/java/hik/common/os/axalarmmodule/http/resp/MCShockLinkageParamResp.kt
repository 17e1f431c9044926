/*
 * Holds a door-contact shock detector's linkage parameters as Gson parses them from a device
 * property; each field stays null when its key is absent from the JSON.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 门磁震动探测器联动参数
 */
class MCShockLinkageParamResp : BasePropResp() {
    var heartBeatInterval: Int? = null
    var heartbeatLoss: Int? = null
    var relatedResourceInfo: List<RelateResourceItemResp>? = null
    /**
     * Gson reads this field from the key "LEDEnabled", not from the Kotlin name.
     */
    @SerializedName("LEDEnabled")
    var ledEnabled: Boolean? = null
    @SerializedName("MCEnabled")
    var mcEnabled: Boolean? = null
    var shockEnabled: Boolean? = null
    var tiltEnabled: Boolean? = null
    var alwaysActiveEnabled: Boolean? = null
    var shockSensitivityLevel: String? = null
    var shockSensitivityGear: Int? = null
    var tiltAngle: Int? = null
    var alarmLogic: String? = null
    var sameTriggeredTimeInterval: Int? = null
}
