/*
 * Extends the common extension-device basic info with zone settings, grouping the timeout, key and
 * delay parameters into nested objects. Two keys need @SerializedName: "24hClass" starts with a
 * digit, and "RelatedChanList" is capitalised.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName
import hik.common.os.axalarmmodule.http.dto.RelatedChanListDTO

/**
 * 防区基本信息：在外设基本信息之外，有防区名称、探测器类型、防区类型、延时、关联通道等
 */
class ZoneBasicInfoResp : BaseExtDevBasicResp() {
    var childDevID: String? = null
    var zoneName: String? = null
    var detectorType: String? = null
    var zoneType: String? = null
    var alwaysActive: Boolean? = null

    /**
     * Reads the key "24hClass", because a Kotlin name cannot begin with a digit.
     */
    @SerializedName("24hClass")
    var is24hClass: Boolean? = null
    var timeoutParam: TimeoutParam? = null
    var keyParam: KeyParam? = null
    var delayParam: DelayParam? = null
    var zoneLinkageVideoID: Int? = null
    var relatedID: Int? = null
    var electronicFenceId: Int? = null

    @SerializedName("RelatedChanList")
    var relatedChanList: List<RelatedChanListDTO>? = null
    /**
     * Kept as the raw status string from the device.
     */
    var paramStatus: String? = null

    class TimeoutParam {
        var timeoutType: String? = null
    }

    class KeyParam {
        var newKeyZoneTriggerType: String? = null
        var zoneStatusCfg: String? = null
    }

    /**
     * 进入、退出延时(秒)
     */
    class DelayParam {
        /**
         * Both delays are Int, and a missing key leaves them null rather than zero.
         */
        var entryDelay: Int? = null
        var exitDelay: Int? = null
        var finalDoorExitEnabled: Boolean? = null
        var timeRestartEnabled: Boolean? = null
    }
}
