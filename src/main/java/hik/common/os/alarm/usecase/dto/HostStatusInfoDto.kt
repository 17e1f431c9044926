/*
 * Holds a host's reported status as one serializable snapshot: power supply and battery, tamper,
 * wired, Wi-Fi, mobile and cloud connectivity, SIM and data usage, noise readings, fault counts
 * and installation details. Nested values are decoded into ARCStatusItemDto, NoiseInfoDto and
 * InstallationInfoDto.
 */
package hik.common.os.alarm.usecase.dto

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the input decodes to null
 * instead of failing. A property marked with SerialName reads the given key, so ACConnect fills
 * acConnect. Every other property uses its own name as the key, for example batteryValue.
 */
@Serializable
data class HostStatusInfoDto(
    @kotlinx.serialization.SerialName("ACConnect")
    val acConnect: Boolean? = null,
    @kotlinx.serialization.SerialName("ARCStatusList")
    val arcStatusList: List<ARCStatusItemDto>? = null,
    @kotlinx.serialization.SerialName("PSTNStatus")
    val pstnStatus: String? = null,
    @kotlinx.serialization.SerialName("R3NoiseInfo")
    val r3NoiseInfo: NoiseInfoDto? = null,
    @kotlinx.serialization.SerialName("RXNoiseInfo")
    val rxNoiseInfo: NoiseInfoDto? = null,
    @kotlinx.serialization.SerialName("SSID")
    val ssid: String? = null,
    @kotlinx.serialization.SerialName("WiFiSignal")
    val wifiSignal: Int? = null,
    @kotlinx.serialization.SerialName("WiFiStatus")
    val wifiStatus: String? = null,
    // 防拆状态
    val antiDismantle: String? = null,
    // 电池充电状态
    val batteryChargeStatus: String? = null,
    // 电池状态
    val batteryStatus: String? = null,
    // 电池电量
    val batteryValue: Int? = null,
    // 充电电压（数值）
    val chargingVoltage: Int? = null,
    // 云状态
    val cloudStatus: String? = null,
    // 故障数量
    val faultNum: Int? = null,
    // 安装信息
    val installationInfo:InstallationInfoDto? = null,

    // 安装模式状态
    val installationModeStatus: Boolean? = null,
    // 移动网络状态
    val mobileNetworkStatus: String? = null,
    // 移动信号强度
    val mobileSignal: Int? = null,
    // 网络类型
    val networkType: String? = null,
    // 供电源
    val powerSupplySource: String? = null,
    // 有线网络状态
    val quasaRiaStatus: String? = null,
    val batteryType: String? = null,
    @kotlinx.serialization.SerialName("connectedSIM") val connectedSim: String? = null,
    // 已使用流量
    val usedFlow: Double? = null,
    // 月流量限制
    val monFlowLimit: Double? = null,
    val hostFaultNum: Int? = null,
    @kotlinx.serialization.SerialName("SIMNum") val simNum: String? = null,
    @kotlinx.serialization.SerialName("SIMOperatorName") val simOperatorName: String? = null,
    val auxOpenStatus: String? = null,
    val eFuseStatus: String? = null,
    val outputVoltage: Float? = null,
    val outputCurrent: Float? = null,
    val smokeDetectorPowerSupply: String? = null,
)
