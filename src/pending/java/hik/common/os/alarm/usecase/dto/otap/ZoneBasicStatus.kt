package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/*
 * Status of an alarm zone and the detector records attached to it.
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

  // Every flag is a nullable Boolean defaulting to null, so a key missing from the payload decodes
  // as null rather than false and can be told apart from a reported false.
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
     * Converts this record into a WiredPircamDetectorDTO so both detector kinds can be read
     * through one type. Each call builds a new instance and copies every field, nulls included, so
     * a field absent here stays null there.
     */
    fun adapterWith180(): WiredPircamDetectorDTO {
      // Built with no arguments and filled through its setters, so each target property starts at
      // its constructor default until assigned below.
      val pircamDto = WiredPircamDetectorDTO()
      pircamDto.maskingAlarmPIRHidden = this.maskingAlarmPIR
      // The target property carries an extra "PIR" in its name (maskingAlarmPIRMicrowaveHidden);
      // keep this pairing if either side is renamed.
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

  // Same null-default rule as the other nested records: any status the device omits stays null
  // after decoding.
  @Serializable
  data class ElectronicFenceDetector(
      val onlineStatus: String? = null,
      val addedStatus: String? = null,
      val alarmStatus: String? = null,
      val maskingStatus: String? = null,
      val videoRecheckStatus: String? = null
  )
}
