package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Linkage parameters of an alarm device; every field is optional.
@Serializable
data class LinkageParamDto(
	val childDevID: String? = null,
	val soundPromptParam: SoundPromptParamDto? = null,
	@SerialName("LEDPromptEnabled")
	val ledPromptEnabled: Boolean? = null,
	@SerialName("LEDPromptParam")
	val lEDPromptParam: LedPromptParamDto? = null,
	@SerialName("LEDTimeCfgList")
	val ledTimeCfgList: List<LedTimeCfgDto>? = null,
	val wakeUpTime: Int? = null,
	val armWithoutCode: Boolean? = null,
	val buttonEnabled: Boolean? = null,
	val chimeIndicationEnabled: Boolean? = null,
	val delayZoneIndication: Boolean? = null,
	val heartBeatInterval: Int? = null,
	val heartbeatLoss: Int? = null,
	val attribute: String? = null,
	val company: String? = null,
	val phoneNum: String? = null,
	val operationMode: String? = null,
	val activeDelayEnabled: Boolean? = null,
	val armAndDisarmAuthority: String? = null,
	val singleKeys: List<SingleKeyDto>? = null,
	val armKeys: List<SingleKeyDto>? = null,
	val disarmKeys: List<SingleKeyDto>? = null,
	val lampKeys: List<SingleKeyDto>? = null,
	val soundPromptEnabled: Boolean? = null,
	val sceneVolume: SceneVolumeDto? = null,
	val volume: Int? = null,
	val sceneLEDControl: SceneLedControlDto? = null,
	val comfortLEDOpenMode: String? = null,
	val alarmDuration: Int? = null,
	val armIndication: Int? = null,
	val deviceColor: String? = null,
	val alarmLinkedEventCfg: List<String>? = null,
	val armAndDisarmIndicatorCfg: ArmAndDisarmIndicatorCfgDto? = null,
	val tamperRestoreIndicatorEnabled: Boolean? = null,
	val buzzerIndicationEnabled: Boolean? = null,
	val tamperEnabled: Boolean? = null,
	val shockDetectionEnabled: Boolean? = null,
	val moveDetectionEnabled: Boolean? = null,
	val drillingDetectionEnabled: Boolean? = null,
	val disarmTamperEnabled: Boolean? = null,
	val relatedResourceInfo: List<RelatedResourceInfoDto>? = null,
	val combKeys: List<CombKeyDto>? = null,
	val pirSensitivityLevel: String? = null,
	@SerialName("LEDEnabled")
	val ledEnabled: Boolean? = null,
	@SerialName("MCEnabled")
	val mcEnabled: Boolean? = null,
	val shockEnabled: Boolean? = null,
	val tiltEnabled: String? = null,
	val shockSensitivityLevel: String? = null,
	@SerialName("AMEnabled")
	val amEnabled: Boolean? = null,
	val alwaysActiveEnabled: Boolean? = null,
	val alarmMode: String? = null,
	val accidentalPressProtection: String? = null,
	val triggerMode: List<Int>? = null,
	val workMode: String? = null,
	@SerialName("GBEnabled")
	val gbEnabled: Boolean? = null,
	@SerialName("GBSensitivityLevel")
	val gbSensitivityLevel: Int? = null,
	@SerialName("GBSensitivityGear")
	val gbSensitivityGear: Int? = null,
	@SerialName("PIREnabled")
	val pirEnabled: Boolean? = null,
	val inputList: List<InputInfoDto>? = null,
	val voltProtectEnable: Boolean? = null,
	val currentProtectEnable: Boolean? = null,
	val voltageOutput: String? = null,
	val tamperPortEnabled: Boolean? = null,
	val movedAlarmEnabled: Boolean? = null,
	val originalStatus: String? = null,
	@SerialName("AUXPowerEnabled")
	val auxPowerEnabled: Boolean? = null
)
