/*
 * Holds one sub-device record as a kotlinx.serialization data class. AlarmSubDevice carries
 * identity, status, upgrade and linkage fields, and the nested classes give the shape of its
 * nested objects and list items, with LinkageParamInfo the largest. Every constructor parameter in
 * the file has a default, so a key missing from the input decodes to that default and
 * AlarmSubDevice() alone is valid. Null marks a value the input did not supply or gave as null,
 * while fields defaulting to "", 0, false or an empty list cannot tell an absent key from a
 * reported empty value. No property carries @SerialName, so each key is the Kotlin property name
 * exactly, and renaming a property changes what is read and written; equality and copy() cover
 * every field, nested lists and objects included.
 */
package hik.common.os.alarm.entiies.model

import hik.common.os.alarm.usecase.dto.otap.DetectorInputParam
import kotlinx.serialization.Serializable

/**
 * Sub-device (zone, detector, peripheral or module) of an alarm host, as held in [AlarmDevice.subDevices]
 * and in the sub-device section of the alarm cache.
 */
@Serializable
data class AlarmSubDevice(
    val linkageParamInfo: LinkageParamInfo? = null,

    val name: String = "",

    val model: String = "",

    val version: String = "",

    val deviceNo: Int? = null,

    val serialNumber: String = "",

    val combinedSerial: String = "",

    val subDeviceId: String = "",

    val sequenceId: Int? = null,

    val customModel: String? = null,

    val childDescription: String? = null,

    val moduleType: String? = null,

    val subModuleType: String? = null,

    val modelType: String? = null,

    val modelVersion: String? = null,

    val color: String? = null,

    val signalType: String? = null,

    val accessAttrib: String? = null,

    val accessModuleType: String? = null,

    val accessModuleVersion: String? = null,

    val accessType: String? = null,

    val accessProType: String? = null,

    val hikProtocolType: String? = null,

    val ipAddress: String? = null,

    val portNo: String? = null,

    val rs485DIPAddr: Int? = null,

    val busNumber: Int = 0,

    val inputVoltage: Int? = null,

    val onlineStatus: String? = null,

    val heartbeatStatus: String? = null,

    val tamperStatus: String? = null,

    val powerSupplySource: String? = null,

    val batteryType: String? = null,

    val batteryStatus: String? = null,

    val batteryValue: Int? = null,

    val signalIntensityValue: Int? = null,

    val signalIntensityLevel: Int? = null,

    val temperatureValue: Int? = null,

    val temperatureStatus: String? = null,

    val faultNumber: Int? = null,

    val isViaRepeater: Boolean = false,

    val repeaterName: String? = null,

    val batteryOnlineStatus: String? = null,

    val paramStatus: String? = null,

    val needUpdateReason: String? = null,

    val disableUpdateReasons: List<String> = emptyList(),

    val openStatus: String? = null,

    val batteryChargeStatus: String? = null,

    val addedStatus: String? = null,

    val alarmStatus: String? = null,

    val armStatus: String? = null,

    val triggerStatus: String? = null,

    val faultStatus: String? = null,

    val shieldedStatus: String? = null,

    val bypassStatus: String? = null,

    val humidityValue: Double? = null,

    val healthStatus: String? = null,

    val mountingType: String? = null,

    val maskingStatus: String? = null,

    val videoRecheckStatus: String? = null,

    val magnetOpenStatus: String? = null,

    val magnetShockStatus: String? = null,

    val magnetTiltStatus: String? = null,

    val waterDetectedAlarm: String? = null,

    val smokeDetectedAlarm: String? = null,

    val temperatureDetectedAlarm: String? = null,

    val currentVoltage: Float? = null,

    val isHighVoltageTime: Boolean? = null,

    val cableStatus: String? = null,

    val smokeSensorStatus: String? = null,

    val heatSensorStatus: String? = null,

    val coSensorStatus: String? = null,

    val tripleTechnologyPirDetector: TripleTechnologyPirDetectorDto? = null,

    val pircam180Detector: Pircam180DetectorDto? = null,

    val zoneType: String? = null,

    val is24hClass: Boolean = false,

    val zoneId: String? = null,

    val zoneLinkageVideoId: Int? = null,

    val channelNo: Int? = null,

    val detectorType: String? = null,

    val entryDelay: Int? = null,

    val exitDelay: Int? = null,

    val acConnected: String? = null,

    val ledColor: String? = null,

    val ledDisplayType: String? = null,

    val deviceDescription: List<DeviceDescriptionDto>? = null,

    val voltValue: Double? = null,

    val currentValue: Double? = null,

    val loadPower: Double? = null,

    val loadPowerConsumption: Double? = null,

    val outputModeWorkMode: String? = null,

    val outputModuleType: String? = null,

    val accessNum: Int? = null,

    val connDevNum: Int? = null,

    val smokeDetectorAlarm: String? = null,

    val powerSupply12V: String? = null,

    val smokeDetectorPowerSupply: String? = null,

    val zoneStatus24h: String? = null,

    val transmitterType: String? = null,

    val extensionModuleType: String? = null,

    val isolatorStatus: List<String>? = null,

    val psuLedEnabled: Boolean? = null,

    val environmentalTemperatureValue: Int? = null,

    val auxPowerSupplyStatus: String? = null,

    val outputVoltage: Float? = null,

    val outputCurrent: Float? = null,

    val chargingVoltage: Int? = null,

    val chargingCurrent: Int? = null,

    val eFuseStatus: String? = null,

    val auxOpenStatus: String? = null,

    val linkageAllSubSystems: Boolean = false,

    val linkageSubSystems: List<Int> = emptyList(),

    val parentDeviceId: String? = null,

    val isExtModule: Boolean = false,

    val canAddSubDevice: Boolean = false,

    val isSubDevice: Boolean = false,

    val supportChild: Boolean = false,

    val oneTimeDeactivationMode: String? = null,

    val deactivationMode: String? = null,

    val upgradeAvailable: Boolean = false,

    val upgradePromptLevel: Int? = null,

    val lastestVersion: String? = null,

    val upgradeStatus: Int = 0,

    val upgradeProgress: Int = 0,

    val upgradeFailReason: String? = null,

    val streamType: String? = null,

    val ipcUserName: String? = null,

    val relatedChanList: List<RelatedChanInfo>? = null,

    val shutterList: List<ShutterItemInfo>? = null,

    val isAssociated: Boolean? = null,

    val sirenType: String? = null,

    val connectType: String? = null,

    val switch: String? = null,

    val relayStatus: String? = null,

    val relayState: String? = null,
) {

    /** Linkage parameters of the sub-device; which fields are set depends on its kind. */
    @Serializable
    data class LinkageParamInfo(
        val ledEnabled: Boolean? = null,
        val alwaysActiveEnabled: Boolean = false,
        val sensitivityLevel: String? = null,
        val amEnabled: Boolean? = null,
        val heartBeatInterval: Int? = null,
        val heartbeatLoss: Int? = null,
        val relatedResourceInfo: List<RelatedResourceInfoDto>? = null,
        val inputList: List<DetectorInputParam.InputListDTO>? = null,
        val soundPromptEnabled: Boolean? = null,
        val sceneVolume: SceneVolumeInfo? = null,
        val volume: Int? = null,
        val ledPromptEnabled: Boolean? = null,
        val sceneLEDControl: SceneLedControlDto? = null,
        val comfortLEDOpenMode: String? = null,
        val armIndication: Int? = null,
        val alarmDuration: Int? = null,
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
        val intercomEnabled: Boolean = false,
        val intercomMode: String = "",
        val soundPromptParam: SoundPromptParamDto? = null,
        val lEDPromptParam: LedPromptParamDto? = null,
        val ledTimeCfgList: List<LedTimeCfgDto>? = null,
        val wakeUpTime: Int? = null,
        val armWithoutCode: Boolean? = null,
        val buttonEnabled: Boolean? = null,
        val chimeIndicationEnabled: Boolean? = null,
        val delayZoneIndication: Boolean? = null,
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
        val combKeys: List<CombKeyDto>? = null,
        val voltageOutput: String? = null,
        val tamperPortEnabled: Boolean? = null,
        val movedAlarmEnabled: Boolean? = null,
        val originalStatus: String? = null,
        val portCfg: String? = null,
        val mcEnabled: Boolean? = null,
        val shockEnabled: Boolean? = null,
        val tiltEnabled: String? = null,
        val gbEnabled: Boolean? = null,
        val gbSensitivityLevel: Int? = null,
        val gbSensitivityGear: Int? = null,
        val pirEnabled: Boolean? = null,
        val workMode: String? = null,
        val alarmMode: String? = null,
        val accidentalPressProtection: String? = null,
        val triggerModeList: List<Int>? = null,
        val linkageRelays: List<LinkageRelayDto>? = null,
        val confirmAlarmInterval: Int? = null,
        val panicButtonType: String? = null,
        val pollingOptionEnabled: Boolean? = null,
        val supportLinkageRelays: List<SupportLinkageRelayDto>? = null,
        val voltProtectEnable: Boolean? = null,
        val currentProtectEnable: Boolean? = null,
        val auxPowerEnabled: Boolean? = null,
        val checkEnabled: Boolean? = null,
        val compoundMCType: String? = null,
        val shockSensitivityLevel: String? = null,
        val shockSensitivityGear: Int? = null,
        val tiltAngle: Int? = null,
        val alarmLogic: String? = null,
        val sameTriggeredTimeInterval: Int? = null,
        val microwaveSensitivity: Int? = null,
        val triggerNumLimited: Int? = null,
        val directionIdentification: String? = null,
        val curtainType: String? = null,
        val triggerInterval: Int? = null,
        val buzzerEnabled: Boolean? = null,
        val highVoltage: Float? = null,
        val lowVoltage: Float? = null,
        val fenceSensitivityLevel: Int? = null,
        val highVoltageStartTime: String? = null,
        val highVoltageStopTime: String? = null,
        val faultBuzzerEnabled: Boolean? = null,
        val smokeSensitivityLevel: String? = null,
        val highTempEnabled: Boolean? = null,
        val raiseTempEnabled: Boolean? = null,
    )

    // Single-field object held in tripleTechnologyPirDetector; pircamConnected stays a raw string
    // with no check of its value, and the whole object is null when its key is absent.
    @Serializable
    data class TripleTechnologyPirDetectorDto(val pircamConnected: String? = null)

    // Same shape as TripleTechnologyPirDetectorDto but a separate type held in pircam180Detector,
    // so instances of the two never compare equal and one cannot stand in for the other.
    @Serializable
    data class Pircam180DetectorDto(val pircamConnected: String? = null)

    // Item of LinkageParamInfo.relatedResourceInfo; both fields are optional, so an item decoded
    // from an empty object is RelatedResourceInfoDto(null, null), and nothing here keeps index
    // unique across the list.
    @Serializable
    data class RelatedResourceInfoDto(val rc: String? = null, val index: Int? = null)

    // Per-scene values held in LinkageParamInfo.sceneVolume, beside the single volume field there;
    // the integers are kept as given with no range check, and an absent scene stays null rather
    // than 0.
    @Serializable
    data class SceneVolumeInfo(
        val alarm: Int? = null,
        val armedAndDisarmed: Int? = null,
        val armingAndDisarming: Int? = null,
        val tamperWhenDisarmed: Int? = null,
        val intercom: Int? = null,
        val chime: Int? = null,
        val voicePrompt: Int? = null,
    )

    // Per-scene on/off flags held in LinkageParamInfo.sceneLEDControl, covering four of the scenes
    // SceneVolumeInfo has; null means the scene was not supplied, which is not the same as false.
    @Serializable
    data class SceneLedControlDto(
        val alarm: Boolean? = null,
        val armedAndDisarmed: Boolean? = null,
        val armingAndDisarming: Boolean? = null,
        val tamperWhenDisarmed: Boolean? = null,
    )

    // Held in LinkageParamInfo.armAndDisarmIndicatorCfg; its ledEnabled is separate from
    // LinkageParamInfo.ledEnabled, so the two can differ and neither is derived from the other.
    @Serializable
    data class ArmAndDisarmIndicatorCfgDto(val ledEnabled: Boolean? = null, val buzzerEnabled: Boolean? = null)

    // Held in LinkageParamInfo.soundPromptParam; functionButtonItem nests a FunctionButtonItemDto,
    // so the input carries those two mute flags one level deeper than the other switches here.
    @Serializable
    data class SoundPromptParamDto(
        val functionSound: Boolean? = null,
        val functionButtonItem: FunctionButtonItemDto? = null,
        val buttonSound: Boolean? = null,
        val alarmSound: Boolean? = null,
        val remoteArmAndDisarm: Boolean? = null,
        val armingAndDisarming: Boolean? = null,
    )

    // The inner object of SoundPromptParamDto.functionButtonItem; each flag is null when its key
    // is absent.
    @Serializable
    data class FunctionButtonItemDto(val mutePanicAlarm: Boolean? = null, val muteMedicalAlarm: Boolean? = null)

    // Held in LinkageParamInfo.lEDPromptParam, whose key keeps that exact spelling;
    // backlightBrightness is a plain Int with no bound applied here.
    @Serializable
    data class LedPromptParamDto(
        val backlightEnabled: Boolean? = null,
        val backlightBrightness: Int? = null,
        val faultIndicatorEnabled: Boolean? = null,
        val armIndicationEnabled: Boolean? = null,
    )

    // Element of LinkageParamInfo.ledTimeCfgList: each list item wraps its segment under a
    // timeSegment key, so the input is a list of objects that each hold one segment.
    @Serializable
    data class LedTimeCfgDto(val timeSegment: TimeSegmentDto? = null)

    // One time segment; beginTime and endTime stay strings, and nothing here parses them, checks
    // that begin precedes end, or keeps id unique across the list.
    @Serializable
    data class TimeSegmentDto(
        val id: Int? = null,
        val enabled: Boolean? = null,
        val beginTime: String? = null,
        val endTime: String? = null,
    )

    // Shared element type of singleKeys, armKeys, disarmKeys and lampKeys in LinkageParamInfo; the
    // list an item sits in is the only thing that tells those roles apart.
    @Serializable
    data class SingleKeyDto(
        val keyID: Int? = null,
        val singleFunction: String? = null,
        val nightModeID: Int? = null,
        val groupID: Int? = null,
    )

    // Element of LinkageParamInfo.combKeys; combKey is an Int and combFunction a string, both kept
    // as given.
    @Serializable
    data class CombKeyDto(val combKey: Int? = null, val combFunction: String? = null)

    // Element of LinkageParamInfo.linkageRelays holding only a child device id as a string;
    // nothing here ties it to any subDeviceId.
    @Serializable
    data class LinkageRelayDto(val childDevID: String? = null)

    // Element of LinkageParamInfo.supportLinkageRelays; same shape as LinkageRelayDto yet a
    // different type, so items cannot move between the two lists without conversion.
    @Serializable
    data class SupportLinkageRelayDto(val childDevID: String? = null)

    // Element of AlarmSubDevice.deviceDescription, a nullable list: null means the key was absent,
    // while an empty list means it was present with no entries.
    @Serializable
    data class DeviceDescriptionDto(
        val parentDevID: String? = null,
        val addedID: Int? = null,
        val addedFunction: String? = null,
    )

    // Element of AlarmSubDevice.relatedChanList; cameraSeq is a string and relatedChan an Int,
    // both optional and kept as given.
    @Serializable
    data class RelatedChanInfo(
        val relator: String? = null,
        val cameraSeq: String? = null,
        val relatedChan: Int? = null,
    )

    // Element of AlarmSubDevice.shutterList; each item carries its own maxLinkageTime and a
    // nullable list of channel entries.
    @Serializable
    data class ShutterItemInfo(
        val maxLinkageTime: Int? = null,
        val channelInfo: List<ShutterChannelInfo>? = null,
    ) {
        /**
         * One entry of ShutterItemInfo.channelInfo; relayID and action are optional, and action is
         * not checked against any set of values.
         */
        @Serializable
        data class ShutterChannelInfo(val relayID: Int? = null, val action: String? = null)
    }
}
