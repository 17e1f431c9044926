/*
 * Holds one alarm zone's basic status as decoded by kotlinx.serialization: a flat set of optional
 * status strings and numbers, plus nested objects for particular detector kinds. Each nested type
 * is reached only through its matching top-level property, and CompositeDetectorDTO in turn holds
 * lists of analog and digital items. Every top-level property defaults to null, so a payload that
 * carries only the keys for its own detector still decodes, and any absent section stays null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Being a data class, two decoded statuses with equal values compare equal, and copy can change
 * single fields. It also implements ShadowBasicStatus, so it can be passed wherever that type is
 * expected.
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
    val class24Status: String? = null,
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
    val pircam180Detector: Pircam180Detector? = null,
    val electronicFenceDetector: ElectronicFenceDetector? = null,
    val compositeDetector: CompositeDetectorDTO? = null,
    val maskingStatus: String? = null
) : ShadowBasicStatus {

    @Serializable
    data class SmokeDetectorDTO(
        val smokeLevel: Int? = null
    )

    // Here temperatureValue is a Double, while the top-level temperatureValue is an Int. A reading
    // such as 21.5 therefore decodes only in this nested object, and the same value in the
    // top-level field fails to decode.
    @Serializable
    data class TemperatureDetectorDTO(
        val temperatureValue: Double? = null,
        val extremeAlarm: String? = null
    )

    @Serializable
    data class WaterLeakDetectorDTO(
        val leakVoltage: Int? = null,
        val leakStatus: String? = null
    )

    @Serializable
    data class MagnetShockDetectorDTO(
        val shockStatus: String? = null,
        val magneticStatus: String? = null,
        val magneticBreakStatus: String? = null
    )

    // Has its own battery and temperature fields next to the top-level batteryValue and
    // batteryStatus. The two sets decode independently, so a value sent in one place does not fill
    // the other.
    @Serializable
    data class Pircam180Detector(
        val battMaturity: Int? = null,
        val solarVoltage: Int? = null,
        val solarMaturity: Int? = null,
        val temperatureValue: Double? = null,
        val temperatureHighLevel: String? = null,
        val batteryValue: Int? = null,
        val batteryStatus: String? = null,
        val batteryChargeStatus: String? = null,
        val panoramicDetectionEnable: Boolean? = null
    )

    // Unlike most types here, these properties have no defaults. With the default Json
    // configuration, the decoder therefore needs both keys present, even when their values are
    // null.
    @Serializable
    data class TripleTechnologyPirDetectorDTO(
        val pirStatus: String?,
        val pirObjSize: String?
    )

    // Also has no defaults, so all three keys must be present. A null linkageSensorList means the
    // value was null, which is distinct from an empty list.
    @Serializable
    data class WiredPircamDetectorDTO(
        val pirType: String?,
        val temperatureDetectorType: String?,
        val linkageSensorList: List<String>?
    )

    // The Boolean flags are nullable, so null (not sent) stays distinguishable from false.
    @Serializable
    data class ElectronicFenceDetector(
        val relayOpenStatus: Boolean? = null,
        val chargingSystemOccupiedStatus: Boolean? = null,
        val wallSolarVoltage: Double? = null,
        val wallSolarBriefStatus: String? = null
    )

    // A null analogList or digitalList means the list was absent, which differs from an empty
    // list.
    @Serializable
    data class CompositeDetectorDTO(
        val detectorType: String? = null,
        val analogList: List<AnalogListItem>? = null,
        val digitalList: List<DigitalListItem>? = null
    ) {
        // digitalNo identifies the input separately from its position in the list, and it may
        // itself be null.
        @Serializable
        data class DigitalListItem(
            val triggerStatus: String? = null,
            val sensorType: String? = null,
            val digitalNo: Int? = null
        )

        // sensorValue is a Double, so fractional analog readings decode without loss.
        @Serializable
        data class AnalogListItem(
            val sensorType: String? = null,
            val sensorValue: Double? = null,
            val analogNo: Int? = null,
            val status: String? = null
        )
    }
}
