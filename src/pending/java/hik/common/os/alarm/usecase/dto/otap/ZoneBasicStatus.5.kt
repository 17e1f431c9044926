/*
 * Holds one zone's basic status as a kotlinx.serialization data class, with most property names
 * used directly as serialized keys. Every property is nullable with a null default, so input that
 * lacks any key still decodes and that property stays null. Nested detector objects carry the
 * details for each detector type, and implementing ShadowBasicStatus lets callers handle it
 * through that shared type.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Numeric fields keep the serialized value's kind: battery, signal, temperature and voltage
 * readings are Int, humidity is Double, and disableUpdateReason is a list. Under the library's
 * default format settings, properties still equal to their null defaults are left out when
 * encoding. As a data class, two instances are equal only when every property, nested detectors
 * included, is equal.
 */
@Serializable
data class ZoneBasicStatus(
    val onlineStatus: String? = null,
    val openStatus: String? = null,
    val heartbeatStatus: String? = null,
    val antiDismantle: String? = null,
    val paramStatus: String? = null,
    val powerSupplySource: String? = null,
    val batteryType: String? = null,
    val batteryStatus: String? = null,
    val batteryChargeStatus: String? = null,
    val batteryValue: Int? = null,
    val signalIntensityValue: Int? = null,
    val signalIntensityLevel: Int? = null,
    val temperatureValue: Int? = null,
    val temperatureStatus: String? = null,
    val faultNum: Int? = null,
    val isViaRepeater: Boolean? = null,
    val busNum: Int? = null,
    val inputVoltage: Int? = null,
    val repeaterName: String? = null,
    val batteryOnlineStatus: String? = null,
    val addedStatus: String? = null,
    val addedFailedReason: String? = null,
    val needUpdateReason: String? = null,
    val disableUpdateReason: List<String>? = null,
    val backlightStatus: String? = null,
    val rs485DIPAddr: Int? = null,
    // Serial name starts with a digit, so the property needs its own name
    @SerialName("24hClassStatus")
    val classStatus24h: String? = null,
    val zoneID: Int? = null,
    val sequenceID: Int? = null,
    val videoChannelID: Int? = null,
    val triggerStatus: String? = null,
    val faultStatus: String? = null,
    val shieldedStatus: String? = null,
    val bypassStatus: String? = null,
    val armStatus: String? = null,
    val alarmStatus: String? = null,
    val humidityValue: Double? = null,
    val healthStatus: String? = null,
    val waterLeakDetector: WaterLeakDetectorDTO? = null,
    val smokeDetector: SmokeDetectorDTO? = null,
    val temperatureDetector: TemperatureDetectorDTO? = null,
    val magnetShockDetector: MagnetShockDetectorDTO? = null,
    val tripleTechnologyPirDetector: TripleTechnologyPirDetectorDTO? = null,
    val wiredPircamDetector: WiredPircamDetectorDTO? = null,
    val chanDetectResult: String? = null,
    val videoRecheckStatus: String? = null,
    val mountingType: String? = null,
    val magnetOpenStatus: String? = null,
    // Serial name starts with a digit, so the property needs its own name
    @SerialName("180PircamDetector")
    val pircam180Detector: Pircam180Detector? = null,
    val electronicFenceDetector: ElectronicFenceDetector? = null,
    val compositeDetector: CompositeDetectorDTO? = null,
    val maskingStatus: String? = null,
) : ShadowBasicStatus
