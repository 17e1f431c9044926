/*
 * Holds one zone's basic status as a data class: flat status strings, numeric readings, and nested
 * objects for particular detector kinds, any of which may be null. It implements ShadowBasicStatus
 * and supplies that interface's isViaRepeater through its constructor. As a data class, its
 * equals, hashCode and copy cover every constructor property.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * The generated serializer maps each constructor property by its own name. No property has a
 * default value, so under default Json settings every key must be present in the input, though its
 * value may be null. A missing key makes decoding fail. Every nested detector type must be
 * serializable too.
 */
@Serializable
data class ZoneBasicStatus(
    val onlineStatus: String?,
    val openStatus: String?,
    val heartbeatStatus: String?,
    val antiDismantle: String?,
    val paramStatus: String?,
    val powerSupplySource: String?, // 电源类型
    val batteryType: String?,
    val batteryStatus: String?,
    val batteryChargeStatus: String?, // 充电状态
    val batteryValue: Int?,
    val signalIntensityValue: Int?,
    val signalIntensityLevel: Int?,
    val temperatureValue: Int?, // 温度值
    val temperatureStatus: String?, // 温度状态
    val faultNum: Int?, // 故障个数
    override val isViaRepeater: Boolean?, // 是否经过中继器
    val busNum: Int?,
    val inputVoltage: Int?, // 电压
    val repeaterName: String?, // 中继器名称
    val batteryOnlineStatus: String?, // 电池是否在线
    val addedStatus: String?, // 添加状态
    val addedFailedReason: String?, // 添加失败原因
    val needUpdateReason: String?, // 需要升级的原因
    val disableUpdateReason: List<String>?,
    val backlightStatus: String?, // 背光状态
    val rs485DIPAddr: Int?, // 拨码开关
    val class24Status: String?,
    val zoneID: Int?,
    val sequenceID: Int?,
    val videoChannelID: Int?,
    val triggerStatus: String?, // 触发状态
    val faultStatus: String?, // 故障状态
    val shieldedStatus: String?, // 屏蔽状态
    val bypassStatus: String?, // bypass状态
    val armStatus: String?, // 布撤防状态
    val alarmStatus: String?, // 报警状态
    val humidityValue: Double?, // 湿度
    val healthStatus: String?,
    val waterLeakDetector: WaterLeakDetectorDTO?,
    val smokeDetector: SmokeDetectorDTO?,
    val temperatureDetector: TemperatureDetectorDTO?,
    val magnetShockDetector: MagnetShockDetectorDTO?,
    val tripleTechnologyPirDetector: TripleTechnologyPirDetectorDTO?,
    val wiredPircamDetector: WiredPircamDetectorDTO?,
    val chanDetectResult: String?,
    val videoRecheckStatus: String?,
    val mountingType: String?,
    val magnetOpenStatus: String?,
    val pircam180Detector: Pircam180Detector?,
    val electronicFenceDetector: ElectronicFenceDetector?,
    val compositeDetector: CompositeDetectorDTO?,
    val maskingStatus: String?,
) : ShadowBasicStatus {
}
