/*
 * Adds transmitter fields to the common status; keys that begin with a digit are bound to Kotlin
 * names through @SerializedName.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 发射器状态：24 小时防区、交流电、12V 电源、烟感报警与烟感供电
 */
class TransmitterStatusResp : BaseExtDevStatusResp() {
    /**
     * A Kotlin name cannot start with a digit, so this field has a leading underscore.
     */
    @SerializedName("24hZoneStatus")
    var _24hZoneStatus: String? = null

    @SerializedName("ACConnectStatus")
    var acConnectStatus: String? = null

    /** 发射器的 12V 电源状态 */
    @SerializedName("12VpowerSupply")
    var multiTransPowerSupply: String? = null
    var heartbeatStatus: String? = null
    var smokeDetectorAlarm: String? = null
    var smokeDetectorPowerSupply: String? = null
}
