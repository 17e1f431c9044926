/*
 * Holds one alarm zone's reported state as decoded with kotlinx.serialization: a flat set of
 * optional fields, the ones required by ShadowBasicStatus marked override, plus nested objects for
 * individual detector kinds. Every property defaults to null, so a key missing from the payload
 * leaves its property null, and readers must null-check each one. Some nested objects repeat names
 * used at the top level, such as onlineStatus or magnetOpenStatus, but each is filled from its own
 * key and nothing here reconciles them. The only behaviour is Pircam180Detector.adapterWith180,
 * which copies the 180-degree detector's sixteen flags into a new WiredPircamDetectorDTO so that
 * they can be read in that shape.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/*
 * Status of an alarm zone and the detector records attached to it.
 */
@Serializable
data class ZoneBasicStatus(
    override val onlineStatus: String? = null,
    override val openStatus: String? = null,
    override val heartbeatStatus: String? = null,
    override val antiDismantle: String? = null,
    override val paramStatus: String? = null,
    override val powerSupplySource: String? = null,
    override val batteryType: String? = null,
    override val batteryStatus: String? = null,
    override val batteryChargeStatus: String? = null,
    override val batteryValue: Int? = null,
    override val signalIntensityValue: Int? = null,
    override val signalIntensityLevel: Int? = null,
    override val temperatureValue: Int? = null,
    override val temperatureStatus: String? = null,
    override val faultNum: Int? = null,
    override val isViaRepeater: Boolean? = null,
    override val busNum: Int? = null,
    override val inputVoltage: Int? = null,
    override val repeaterName: String? = null,
    override val batteryOnlineStatus: String? = null,
    override val addedStatus: String? = null,
    override val addedFailedReason: String? = null,
    override val needUpdateReason: String? = null,
    override val disableUpdateReason: List<String>? = null,
    override val backlightStatus: String? = null,
    override val rs485DIPAddr: Int? = null,
    override val class24Status: String? = null,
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

  // Sixteen nullable flags for the 180-degree PIR camera detector, each left null when its key is
  // absent; adapterWith180 is its only conversion.
  @Serializable
  data class Pircam180Detector(
      val maskingAlarmPIR: Boolean? = null,
      val maskingAlarmMicrowave: Boolean? = null,
      val faultHardware: Boolean? = null,
      val faultGlassBreakDetector: Boolean? = null,
      val faultExtDetector: Boolean? = null,
      val faultMicrowaveSystem: Boolean? = null,
      val pirAlarm: Boolean? = null,
      val microwaveAlarm: Boolean? = null,
      val glassBreakAlarm: Boolean? = null,
      val tamperStatus: Boolean? = null,
      val detectorSelfCheckFault: Boolean? = null,
      val detectorWorkTemperatureOverrun: Boolean? = null,
      val detectorPirPulseBlocked: Boolean? = null,
      val detectorElectromagneticInterference: Boolean? = null,
      val faultLightDetector: Boolean? = null,
      val lightAlarm: Boolean? = null
  ) {

    /**
     * Builds a fresh WiredPircamDetectorDTO instead of changing an existing one, so busNum and
     * inputVoltage on the result stay null; callers needing them must take them from elsewhere,
     * such as ZoneBasicStatus.busNum. Each flag is copied as is, null included: a detector with
     * pirAlarm = true and everything else null yields a DTO whose pirAlarmHidden is true and whose
     * other fifteen flags are null.
     */
    fun adapterWith180(): WiredPircamDetectorDTO {
      // The Hidden flags are body vars, not constructor parameters, so they can only be set after
      // construction, one assignment each.
      val pircamDto = WiredPircamDetectorDTO()
      pircamDto.maskingAlarmPIRHidden = this.maskingAlarmPIR
      // The names do not match one to one here: maskingAlarmMicrowave goes into
      // maskingAlarmPIRMicrowaveHidden, so keep this pairing when renaming either side.
      pircamDto.maskingAlarmPIRMicrowaveHidden = this.maskingAlarmMicrowave
      pircamDto.faultHardwareHidden = this.faultHardware
      pircamDto.faultGlassBreakDetectorHidden = this.faultGlassBreakDetector
      pircamDto.faultExtDetectorHidden = this.faultExtDetector
      pircamDto.faultMicrowaveSystemHidden = this.faultMicrowaveSystem
      pircamDto.pirAlarmHidden = this.pirAlarm
      pircamDto.microwaveAlarmHidden = this.microwaveAlarm
      pircamDto.glassBreakAlarmHidden = this.glassBreakAlarm
      pircamDto.tamperStatusHidden = this.tamperStatus
      pircamDto.detectorSelfCheckFaultHidden = this.detectorSelfCheckFault
      pircamDto.detectorWorkTemperatureOverrunHidden = this.detectorWorkTemperatureOverrun
      pircamDto.detectorPirPulseBlockedHidden = this.detectorPirPulseBlocked
      pircamDto.detectorElectromagneticInterferenceHidden = this.detectorElectromagneticInterference
      pircamDto.faultLightDetectorHidden = this.faultLightDetector
      pircamDto.lightAlarmHidden = this.lightAlarm
      return pircamDto
    }
  }

  // The fence detector's own status strings; they share names with top-level ZoneBasicStatus
  // fields but are decoded separately and may hold different values.
  @Serializable
  data class ElectronicFenceDetector(
      val onlineStatus: String? = null,
      val addedStatus: String? = null,
      val alarmStatus: String? = null,
      val maskingStatus: String? = null,
      val videoRecheckStatus: String? = null
  )

  // Status strings for the three sensors of a combined detector, each nullable on its own.
  @Serializable
  data class CompositeDetectorDTO(
      /** 烟雾传感器状态
       */
      val smokeSensorStatus: String? = null,
      /** 感温传感器状态
       */
      val heatSensorStatus: String? = null,
      /** CO传感器状态
       */
      val coSensorStatus: String? = null
  )

  // A single alarm string, null when the smoke detector object has no such key.
  @Serializable
  data class SmokeDetectorDTO(
      val smokeDetectedAlarm: String? = null,
  )

  // magnetOpenStatus also exists on ZoneBasicStatus itself; the two come from different keys and
  // are not kept in step.
  @Serializable
  data class MagnetShockDetectorDTO(
      val magnetOpenStatus: String? = null,
      val magnetShockStatus: String? = null,
      val magnetTiltStatus: String? = null,
  )

  @Serializable
  data class WaterLeakDetectorDTO(
      /**
       * the water leak alarm status
       */
      val waterDetectedAlarm: String? = null,
  )

  @Serializable
  data class TemperatureDetectorDTO(
      /**
       * the temperature alarm status
       */
      val temperatureDetectedAlarm: String? = null,
  )

  @Serializable
  data class TripleTechnologyPirDetectorDTO(
      /**
       * the PIR camera connection status
       */
      val pircamConnected: String? = null,
  )

  // A data class uses only constructor properties in equals, hashCode, toString and copy. Two
  // instances that differ only in their Hidden flags therefore compare equal, and copy() returns
  // an object with every Hidden flag back at null.
  @Serializable
  data class WiredPircamDetectorDTO(
      val busNum: Int? = null,
      val inputVoltage: Int? = null,
  ) {
      // The 180-degree detector's flags, set one by one by Pircam180Detector.adapterWith180().
      var maskingAlarmPIRHidden: Boolean? = null
      var maskingAlarmPIRMicrowaveHidden: Boolean? = null
      var faultHardwareHidden: Boolean? = null
      var faultGlassBreakDetectorHidden: Boolean? = null
      var faultExtDetectorHidden: Boolean? = null
      var faultMicrowaveSystemHidden: Boolean? = null
      var pirAlarmHidden: Boolean? = null
      var microwaveAlarmHidden: Boolean? = null
      var glassBreakAlarmHidden: Boolean? = null
      var tamperStatusHidden: Boolean? = null
      var detectorSelfCheckFaultHidden: Boolean? = null
      var detectorWorkTemperatureOverrunHidden: Boolean? = null
      var detectorPirPulseBlockedHidden: Boolean? = null
      var detectorElectromagneticInterferenceHidden: Boolean? = null
      var faultLightDetectorHidden: Boolean? = null
      var lightAlarmHidden: Boolean? = null
  }
}
