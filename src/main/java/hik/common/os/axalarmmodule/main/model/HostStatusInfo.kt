/*
 * Plain mutable holder of host status values for display. It has no logic or methods, and every
 * property is nullable and starts as null. A value that was never filled in therefore reads as
 * null rather than a default, so each reader must handle null per field. Whoever fills the object
 * decides which fields get values.
 */
package hik.common.os.axalarmmodule.main.model

/**
 * 主机状态(展示用)：供电与电池、网络与信号、流量、防拆、故障、安装条件、噪声、TF 卡等
 */
class HostStatusInfo {
    var powerSupplySource: String? = null
    var batteryType: String? = null
    var batteryStatus: String? = null
    var batteryValue: Int? = null
    var batteryChargeStatus: String? = null

    /**
     * 充电电压(mV)
     */
    var chargingVoltage: Int? = null

    /**
     * 充电电流(mA)
     */
    var chargingCurrent: Int? = null
    var networkType: String? = null
    var quasaRiaStatus: String? = null
    var wifiStatus: String? = null
    var wifiSignal: Int? = null
    var connectedSim: String? = null
    var mobileNetworkStatus: String? = null
    var mobileSignal: Int? = null
    /**
     * usedFlow and monFlowLimit are both Double? and can each be null on their own, so check both
     * before comparing them.
     */
    var usedFlow: Double? = null
    var monFlowLimit: Double? = null
    var tamperStatus: String? = null
    var faultNumber: Int? = null
    var hostFaultNum: Int? = null

    /**
     * 是否满足安装条件：1 满足，0 不满足，不满足的原因见 reasons
     */
    var canBeInstalled: Int? = null
    /**
     * A null list and an empty list are distinct states here. Nothing in this class ties the
     * list's contents to the value of canBeInstalled.
     */
    var reasons: MutableList<Int>? = null
    var ssid: String? = null
    var r3AverageNoise: Int? = null
    var r3AllowedNoise: Int? = null
    var r3RecommendedNoise: Int? = null
    var rxAverageNoise: Int? = null
    var rxAllowedNoise: Int? = null
    var rxRecommendedNoise: Int? = null
    var simNumber: String? = null
    var simOperatorName: String? = null
    var tfStatus: Int? = null
    var auxOpenStatus: String? = null
    var eFuseStatus: String? = null
    var outputVoltage: Float? = null
    var outputCurrent: Float? = null
    var smokeDetectorPowerSupply: String? = null
}
