/*
 * Adds PSU readings to the common extension-device status. Output voltage and current arrive as
 * Float, charging voltage and current as Int, and the rest as status strings.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 电源模块状态：交流电、辅助电源、输出电压电流、保险丝与充电状态
 */
class PSUStatusResp : BaseExtDevStatusResp() {
    @SerializedName("ACConnectStatus")
    var aCConnectStatus: String? = null
    var auxPowerSupplyStatus: String? = null
    var outputVoltage: Float? = null
    var outputCurrent: Float? = null
    var auxOpenStatus: String? = null
    var eFuseStatus: String? = null
    var chargingVoltage: Int? = null
    var chargingCurrent: Int? = null
}
