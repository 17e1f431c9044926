package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object that lacks any of these keys
 * still decodes, and the absent ones stay null. Code reading this DTO must treat null as "not
 * sent", not as false, zero or empty. With a Json instance whose encodeDefaults is off (the
 * library default), null fields are left out when encoding. Keys that have no property here make
 * decoding fail unless the Json instance ignores unknown keys.
 */
@Serializable
data class LinkageParamDto(
    val childDevID: String? = null,
    val soundPromptParam: SoundPromptParamDto? = null,
    val ledPromptEnabled: Boolean? = null,
    val lEDPromptParam: LedPromptParamDto? = null,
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
    val ledEnabled: Boolean? = null,
    val mcEnabled: Boolean? = null,
    val shockEnabled: Boolean? = null,
    val tiltEnabled: String? = null,
    val shockSensitivityLevel: String? = null,
    val amEnabled: Boolean? = null,
    val alwaysActiveEnabled: Boolean? = null,
    val alarmMode: String? = null,
    val accidentalPressProtection: String? = null,
    val triggerMode: List<Int>? = null,
    val workMode: String? = null,
    val gbEnabled: Boolean? = null,
    val gbSensitivityLevel: Int? = null,
    val gbSensitivityGear: Int? = null,
    val pirEnabled: Boolean? = null,
    val inputList: List<InputInfoDto>? = null,
    val voltProtectEnable: Boolean? = null,
    val currentProtectEnable: Boolean? = null,
    val voltageOutput: String? = null,
    val tamperPortEnabled: Boolean? = null,
    val movedAlarmEnabled: Boolean? = null,
    val originalStatus: String? = null,
    val auxPowerEnabled: Boolean? = null,
) {
    // This hand-written override replaces the one a data class would generate, so it does not pick
    // up new fields on its own. A field added to the constructor must also be added here, or it
    // will be missing from the string. Nested DTOs and lists print through their own toString, and
    // a null field prints as "null" rather than being skipped. The output includes company and
    // phoneNum exactly as held.
    override fun toString(): String {
        // Entries follow the constructor order, separated by ", ", and the last one has no
        // trailing separator. For example, an instance with only childDevID="a" set prints as
        // LinkageParamDto(childDevID=a, soundPromptParam=null, … auxPowerEnabled=null).
        return "LinkageParamDto(" +
                "childDevID=$childDevID, " +
                "soundPromptParam=$soundPromptParam, " +
                "ledPromptEnabled=$ledPromptEnabled, " +
                "lEDPromptParam=$lEDPromptParam, " +
                "ledTimeCfgList=$ledTimeCfgList, " +
                "wakeUpTime=$wakeUpTime, " +
                "armWithoutCode=$armWithoutCode, " +
                "buttonEnabled=$buttonEnabled, " +
                "chimeIndicationEnabled=$chimeIndicationEnabled, " +
                "delayZoneIndication=$delayZoneIndication, " +
                "heartBeatInterval=$heartBeatInterval, " +
                "heartbeatLoss=$heartbeatLoss, " +
                "attribute=$attribute, " +
                "company=$company, " +
                "phoneNum=$phoneNum, " +
                "operationMode=$operationMode, " +
                "activeDelayEnabled=$activeDelayEnabled, " +
                "armAndDisarmAuthority=$armAndDisarmAuthority, " +
                "singleKeys=$singleKeys, " +
                "armKeys=$armKeys, " +
                "disarmKeys=$disarmKeys, " +
                "lampKeys=$lampKeys, " +
                "soundPromptEnabled=$soundPromptEnabled, " +
                "sceneVolume=$sceneVolume, " +
                "volume=$volume, " +
                "sceneLEDControl=$sceneLEDControl, " +
                "comfortLEDOpenMode=$comfortLEDOpenMode, " +
                "alarmDuration=$alarmDuration, " +
                "armIndication=$armIndication, " +
                "deviceColor=$deviceColor, " +
                "alarmLinkedEventCfg=$alarmLinkedEventCfg, " +
                "armAndDisarmIndicatorCfg=$armAndDisarmIndicatorCfg, " +
                "tamperRestoreIndicatorEnabled=$tamperRestoreIndicatorEnabled, " +
                "buzzerIndicationEnabled=$buzzerIndicationEnabled, " +
                "tamperEnabled=$tamperEnabled, " +
                "shockDetectionEnabled=$shockDetectionEnabled, " +
                "moveDetectionEnabled=$moveDetectionEnabled, " +
                "drillingDetectionEnabled=$drillingDetectionEnabled, " +
                "disarmTamperEnabled=$disarmTamperEnabled, " +
                "relatedResourceInfo=$relatedResourceInfo, " +
                "combKeys=$combKeys, " +
                "pirSensitivityLevel=$pirSensitivityLevel, " +
                "ledEnabled=$ledEnabled, " +
                "mcEnabled=$mcEnabled, " +
                "shockEnabled=$shockEnabled, " +
                "tiltEnabled=$tiltEnabled, " +
                "shockSensitivityLevel=$shockSensitivityLevel, " +
                "amEnabled=$amEnabled, " +
                "alwaysActiveEnabled=$alwaysActiveEnabled, " +
                "alarmMode=$alarmMode, " +
                "accidentalPressProtection=$accidentalPressProtection, " +
                "triggerMode=$triggerMode, " +
                "workMode=$workMode, " +
                "gbEnabled=$gbEnabled, " +
                "gbSensitivityLevel=$gbSensitivityLevel, " +
                "gbSensitivityGear=$gbSensitivityGear, " +
                "pirEnabled=$pirEnabled, " +
                "inputList=$inputList, " +
                "voltProtectEnable=$voltProtectEnable, " +
                "currentProtectEnable=$currentProtectEnable, " +
                "voltageOutput=$voltageOutput, " +
                "tamperPortEnabled=$tamperPortEnabled, " +
                "movedAlarmEnabled=$movedAlarmEnabled, " +
                "originalStatus=$originalStatus, " +
                "auxPowerEnabled=$auxPowerEnabled" +
                ")"
    }
}
