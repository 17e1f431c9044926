/*
 * Host status property read from JSON. SerializedName maps the keys R3NoiseInfo, RXNoiseInfo,
 * WiFiSignal and WiFiStatus, and the other fields, including the uppercase SSID, SIMNum and
 * SIMOperatorName, match by their own names. convertToHostStatusInfo copies the values into a new
 * HostStatusInfo for display, flattening installationInfo and both noise objects into separate
 * fields and renaming several along the way. A field added here reaches HostStatusInfo only once
 * that method copies it too.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName
import hik.common.os.axalarmmodule.main.model.HostStatusInfo

/**
 * 主机状态(设备属性 HostStatus)
 */
class HostStatusResp : BasePropResp() {
    @SerializedName("R3NoiseInfo")
    var r3NoiseInfo: AverageNoiseInfo? = null

    @SerializedName("RXNoiseInfo")
    var rxNoiseInfo: AverageNoiseInfo? = null
    /**
     * SSID, SIMNum and SIMOperatorName use uppercase field names that match their JSON keys
     * directly.
     */
    var SSID: String? = null

    @SerializedName("WiFiSignal")
    var wiFiSignal: Int? = null

    @SerializedName("WiFiStatus")
    var wiFiStatus: String? = null

    /**
     * 防拆状态
     */
    var antiDismantle: String? = null
    var batteryChargeStatus: String? = null
    var batteryStatus: String? = null
    var batteryValue: Int? = null
    var chargingVoltage: Int? = null

    /**
     * 故障数量
     */
    var faultNum: Int? = null
    var installationInfo: InstallationInfo? = null
    var mobileNetworkStatus: String? = null
    var mobileSignal: Int? = null
    var networkType: String? = null
    var powerSupplySource: String? = null
    var quasaRiaStatus: String? = null
    var batteryType: String? = null
    var connectedSIM: String? = null

    /**
     * 已使用流量
     */
    var usedFlow: Double? = null

    /**
     * 月流量限制
     */
    var monFlowLimit: Double? = null
    /**
     * Separate from faultNum; the converter copies both, into hostFaultNum and faultNumber.
     */
    var hostFaultNum: Int? = null
    var SIMNum: String? = null
    var SIMOperatorName: String? = null
    var auxOpenStatus: String? = null
    var eFuseStatus: String? = null
    var outputVoltage: Float? = null
    var outputCurrent: Float? = null
    var smokeDetectorPowerSupply: String? = null

    /**
     * 安装条件：canBeInstalled 1 满足，0 不满足，reasons 为不满足的原因
     */
    class InstallationInfo {
        var canBeInstalled: Int? = null
        /**
         * A mutable list of reason codes; the converter copies it, so the display object does not
         * share this list.
         */
        var reasons: MutableList<Int>? = null
    }

    /**
     * Has recommendedNoise, which ExtensionModuleStatusResp.NoiseInfoDTO lacks.
     */
    class AverageNoiseInfo {
        var averageNoise: Int? = null
        var allowedNoise: Int? = null
        var recommendedNoise: Int? = null
    }

    /**
     * 转为展示用的主机状态
     */
    fun convertToHostStatusInfo(): HostStatusInfo = HostStatusInfo().also {
        // Every field of this response is copied, some under new names and the nested objects
        // flattened.
        it.powerSupplySource = powerSupplySource
        it.batteryType = batteryType
        it.batteryStatus = batteryStatus
        it.batteryValue = batteryValue
        it.batteryChargeStatus = batteryChargeStatus
        it.chargingVoltage = chargingVoltage
        it.networkType = networkType
        it.quasaRiaStatus = quasaRiaStatus
        // Renamed on copy: wiFiStatus and wiFiSignal become wifiStatus and wifiSignal, and
        // connectedSIM becomes connectedSim.
        it.wifiStatus = wiFiStatus
        it.wifiSignal = wiFiSignal
        it.connectedSim = connectedSIM
        it.mobileNetworkStatus = mobileNetworkStatus
        it.mobileSignal = mobileSignal
        it.usedFlow = usedFlow
        it.monFlowLimit = monFlowLimit
        // antiDismantle goes into tamperStatus, and faultNum goes into faultNumber.
        it.tamperStatus = antiDismantle
        it.faultNumber = faultNum
        it.hostFaultNum = hostFaultNum
        // A null installationInfo leaves both canBeInstalled and reasons null instead of failing.
        // Otherwise reasons gets a fresh copy through toMutableList.
        it.canBeInstalled = installationInfo?.canBeInstalled
        it.reasons = installationInfo?.reasons?.toMutableList()
        it.ssid = SSID
        // Each noise object spreads into three fields. For example, r3NoiseInfo with averageNoise
        // 10, allowedNoise 20 and recommendedNoise 15 gives r3AverageNoise 10, r3AllowedNoise 20
        // and r3RecommendedNoise 15, and a null object gives three nulls.
        it.r3AverageNoise = r3NoiseInfo?.averageNoise
        it.r3AllowedNoise = r3NoiseInfo?.allowedNoise
        it.r3RecommendedNoise = r3NoiseInfo?.recommendedNoise
        it.rxAverageNoise = rxNoiseInfo?.averageNoise
        it.rxAllowedNoise = rxNoiseInfo?.allowedNoise
        it.rxRecommendedNoise = rxNoiseInfo?.recommendedNoise
        // SIMNum becomes simNumber and SIMOperatorName becomes simOperatorName.
        it.simNumber = SIMNum
        it.simOperatorName = SIMOperatorName
        it.auxOpenStatus = auxOpenStatus
        it.eFuseStatus = eFuseStatus
        it.outputVoltage = outputVoltage
        it.outputCurrent = outputCurrent
        it.smokeDetectorPowerSupply = smokeDetectorPowerSupply
    }
}
