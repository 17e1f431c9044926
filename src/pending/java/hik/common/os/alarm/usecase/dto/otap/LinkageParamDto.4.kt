/*
 * Holds one JSON object of optional device settings, decoded and encoded through
 * kotlinx.serialization, with each property bound to its wire key by @SerialName rather than by
 * its Kotlin name. Nested objects and lists are delegated to other serializable DTO types, and
 * SingleKeyDto is reused for four separate key lists. The class has no logic and no shared state,
 * so callers read only the fields a given payload carries and must treat every value as possibly
 * null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, but only those up to amEnabled default to null. From
 * alwaysActiveEnabled through auxPowerEnabled there is no default, so Kotlin callers must pass
 * each of them explicitly. Under the default Json configuration those keys are also required when
 * decoding, and a payload without "AuxPowerEnable", for example, fails instead of yielding null,
 * even though an explicit JSON null is accepted. On encoding with default settings, properties
 * still equal to their null default are omitted, while the no-default ones are always written, as
 * null if unset. Kotlin names can be changed freely, but editing a SerialName changes the wire
 * key. Several names already differ from their keys: "WorkModeEx" maps to workMode,
 * "AntiMaskEnable" to amEnabled, and "CombiLinkageKeys" to combKeys. The key "original_status"
 * alone is snake_case and must be kept exactly as written.
 */
@Serializable
data class LinkageParamDto(
    @SerialName("ChildDevID")
    val childDevID: String? = null,
    @SerialName("SoundPromptParam")
    val soundPromptParam: SoundPromptParamDto? = null,
    @SerialName("LEDPrompt")
    val ledPromptEnabled: Boolean? = null,
    @SerialName("LEDPromptParam")
    val lEDPromptParam: LedPromptParamDto? = null,
    @SerialName("LEDTimeCfg")
    val ledTimeCfgList: List<LedTimeCfgDto>? = null,
    @SerialName("WakeUpTime")
    val wakeUpTime: Int? = null,
    @SerialName("ArmWithoutCode")
    val armWithoutCode: Boolean? = null,
    @SerialName("ButtonEnable")
    val buttonEnabled: Boolean? = null,
    @SerialName("ChimeIndicationEnable")
    val chimeIndicationEnabled: Boolean? = null,
    @SerialName("DelayZoneIndication")
    val delayZoneIndication: Boolean? = null,
    @SerialName("HeartBeatInterval")
    val heartBeatInterval: Int? = null,
    @SerialName("HeartbeatLoss")
    val heartbeatLoss: Int? = null,
    @SerialName("Attribute")
    val attribute: String? = null,
    @SerialName("Company")
    val company: String? = null,
    @SerialName("PhoneNum")
    val phoneNum: String? = null,
    @SerialName("OperationMode")
    val operationMode: String? = null,
    @SerialName("ActiveDelayEnable")
    val activeDelayEnabled: Boolean? = null,
    @SerialName("ArmAndDisarmAuthority")
    val armAndDisarmAuthority: String? = null,
    @SerialName("SingleKey")
    val singleKeys: List<SingleKeyDto>? = null,
    @SerialName("ArmKey")
    val armKeys: List<SingleKeyDto>? = null,
    @SerialName("DisarmKey")
    val disarmKeys: List<SingleKeyDto>? = null,
    @SerialName("LampKey")
    val lampKeys: List<SingleKeyDto>? = null,
    @SerialName("SoundPrompt")
    val soundPromptEnabled: Boolean? = null,
    @SerialName("SceneVolumeCfg")
    val sceneVolume: SceneVolumeDto? = null,
    @SerialName("Volume")
    val volume: Int? = null,
    @SerialName("SceneLEDControl")
    val sceneLEDControl: SceneLedControlDto? = null,
    @SerialName("ComfortLEDOpenMode")
    val comfortLEDOpenMode: String? = null,
    @SerialName("AlarmDuration")
    val alarmDuration: Int? = null,
    @SerialName("ArmIndication")
    val armIndication: Int? = null,
    @SerialName("DeviceColor")
    val deviceColor: String? = null,
    @SerialName("AlarmLinkedEventCfg")
    val alarmLinkedEventCfg: List<String>? = null,
    @SerialName("ArmAndDisarmIndicatorCfg")
    val armAndDisarmIndicatorCfg: ArmAndDisarmIndicatorCfgDto? = null,
    @SerialName("TamperRestoreIndicatorEnable")
    val tamperRestoreIndicatorEnabled: Boolean? = null,
    @SerialName("BuzzerIndicationEnable")
    val buzzerIndicationEnabled: Boolean? = null,
    @SerialName("TamperEnable")
    val tamperEnabled: Boolean? = null,
    @SerialName("ShockDetectionEnable")
    val shockDetectionEnabled: Boolean? = null,
    @SerialName("MoveDetectionEnable")
    val moveDetectionEnabled: Boolean? = null,
    @SerialName("DrillingDetectionEnable")
    val drillingDetectionEnabled: Boolean? = null,
    @SerialName("DisarmTamperEnable")
    val disarmTamperEnabled: Boolean? = null,
    @SerialName("RelatedResourceInfo")
    val relatedResourceInfo: List<RelatedResourceInfoDto>? = null,
    @SerialName("CombiLinkageKeys")
    val combKeys: List<CombKeyDto>? = null,
    @SerialName("PIRSensitivityLevel")
    val pirSensitivityLevel: String? = null,
    @SerialName("LEDEnable")
    val ledEnabled: Boolean? = null,
    @SerialName("MCEnable")
    val mcEnabled: Boolean? = null,
    @SerialName("ShockEnable")
    val shockEnabled: Boolean? = null,
    @SerialName("TiltEnable")
    val tiltEnabled: String? = null,
    @SerialName("ShockSensitivityLevel")
    val shockSensitivityLevel: String? = null,
    @SerialName("AntiMaskEnable")
    val amEnabled: Boolean? = null,
    @SerialName("AlwaysActivateEnable")
    val alwaysActiveEnabled: Boolean?,
    @SerialName("AlarmMode")
    val alarmMode: String?,
    @SerialName("AccidentalPressProtection")
    val accidentalPressProtection: String?,
    @SerialName("TriggerMode")
    val triggerMode: List<Int>?,
    @SerialName("WorkModeEx")
    val workMode: String?,
    @SerialName("GBEnable")
    val gbEnabled: Boolean?,
    @SerialName("GBSensitivityLevel")
    val gbSensitivityLevel: Int?,
    @SerialName("GBSensitivityGear")
    val gbSensitivityGear: Int?,
    @SerialName("PIREnable")
    val pirEnabled: Boolean?,
    @SerialName("InputList")
    val inputList: List<InputInfoDto>?,
    @SerialName("VoltProtectEnable")
    val voltProtectEnable: Boolean?,
    @SerialName("CurrentProtectEnable")
    val currentProtectEnable: Boolean?,
    @SerialName("VoltageOutput")
    val voltageOutput: String?,
    @SerialName("TamperPortEnable")
    val tamperPortEnabled: Boolean?,
    @SerialName("MovedAlarmEnable")
    val movedAlarmEnabled: Boolean?,
    @SerialName("original_status")
    val originalStatus: String?,
    @SerialName("AuxPowerEnable")
    val auxPowerEnabled: Boolean?
)
