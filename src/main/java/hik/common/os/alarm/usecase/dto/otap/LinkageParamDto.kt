/*
 * Models a device's linkage configuration as kotlinx.serialization data classes: LinkageParamDto
 * holds flat settings plus nested DTOs for sound prompts, LED timing, scene volume and LED
 * control, keys, inputs and related resources. Every property is nullable and defaults to null, so
 * a JSON object carrying only some keys still decodes, with the absent ones left null. With the
 * library's default encodeDefaults=false, properties still null are omitted when encoding. Where
 * @SerialName is given, the JSON key differs from the Kotlin name, for example LEDPromptEnabled
 * for ledPromptEnabled, so renaming a Kotlin property is safe only if its key is pinned. The types
 * share no state and need no call order.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Top-level linkage parameter object; plain properties map to JSON keys of the same name, and only
 * the LED-related properties (LEDPromptEnabled, LEDPromptParam, LEDTimeCfgList, LEDEnabled) carry
 * explicit serial names. Several fields hold enumerated values as String or Int, such as
 * operationMode, alarmMode, tiltEnabled and gbSensitivityLevel, with no validation here; whatever
 * text or number the payload holds is kept as is. The key lists singleKeys, armKeys, disarmKeys
 * and lampKeys all reuse SingleKeyDto.
 */
@Serializable
data class LinkageParamDto(
    // 子设备ID
    val childDevID: String? = null,

    // 声音提示参数
    val soundPromptParam: SoundPromptParamDto? = null,

    // 指示灯提示使能
    @SerialName("LEDPromptEnabled")
    val ledPromptEnabled: Boolean? = null,

    // 指示灯提示参数
    @SerialName("LEDPromptParam")
    val lEDPromptParam: LedPromptParamDto? = null,

    // 指示灯按时段开启关闭
    @SerialName("LEDTimeCfgList")
    val ledTimeCfgList: List<LedTimeCfgDto>? = null,

    // 唤醒时间
    val wakeUpTime: Int? = null,

    // 免密布防
    val armWithoutCode: Boolean? = null,

    // 按钮开关
    val buttonEnabled: Boolean? = null,

    val chimeIndicationEnabled: Boolean? = null,

    // 延时防区提醒
    val delayZoneIndication: Boolean? = null,

    // 心跳间隔
    val heartBeatInterval: Int? = null,

    // 心跳丢失
    val heartbeatLoss: Int? = null,

    val attribute: String? = null,

    val company: String? = null,

    // 电话号码
    val phoneNum: String? = null,

    // 工作模式
    val operationMode: String? = null,

    // 主动延时
    val activeDelayEnabled: Boolean? = null,

    // 布撤防授权
    val armAndDisarmAuthority: String? = null,

    // 单键
    val singleKeys: List<SingleKeyDto>? = null,

    // 布防键
    val armKeys: List<SingleKeyDto>? = null,

    // 撤防键
    val disarmKeys: List<SingleKeyDto>? = null,

    // 灯光控制键
    val lampKeys: List<SingleKeyDto>? = null,

    // 声音提示
    val soundPromptEnabled: Boolean? = null,

    // 场景音量参数
    val sceneVolume: SceneVolumeDto? = null,

    // 音量
    val volume: Int? = null,

    // 场景指示灯控制
    val sceneLEDControl: SceneLedControlDto? = null,

    val comfortLEDOpenMode: String? = null,

    // 报警时长
    val alarmDuration: Int? = null,

    // 布防指示
    val armIndication: Int? = null,

    // 设备颜色
    val deviceColor: String? = null,

    // 报警联动事件配置
    val alarmLinkedEventCfg: List<String>? = null,

    // 布撤防指示灯配置
    val armAndDisarmIndicatorCfg: ArmAndDisarmIndicatorCfgDto? = null,

    // 防拆恢复指示
    val tamperRestoreIndicatorEnabled: Boolean? = null,

    // 蜂鸣器提示
    val buzzerIndicationEnabled: Boolean? = null,

    // 防拆报警
    val tamperEnabled: Boolean? = null,

    // 振动检测
    val shockDetectionEnabled: Boolean? = null,

    // 移动侦测
    val moveDetectionEnabled: Boolean? = null,

    // 钻孔检测
    val drillingDetectionEnabled: Boolean? = null,

    // 撤防防拆报警
    val disarmTamperEnabled: Boolean? = null,

    // 关联资源
    val relatedResourceInfo: List<RelatedResourceInfoDto>? = null,

    // 组合键
    val combKeys: List<CombKeyDto>? = null,

    // PIR灵敏度
    val pirSensitivityLevel: String? = null,

    // led使能
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null,

    val mcEnabled: Boolean? = null,

    // 震动功能的开关
    val shockEnabled: Boolean? = null,

    // 倾斜功能Tilt的开关
    val tiltEnabled: String? = null,

    // 震动灵敏度
    val shockSensitivityLevel: String? = null,

    val amEnabled: Boolean? = null,

    // 常时布防
    val alwaysActiveEnabled: Boolean? = null,

    // 报警模式
    val alarmMode: String? = null,

    // 误触报警保护
    val accidentalPressProtection: String? = null,

    // 触发模式
    val triggerMode: List<Int>? = null,

    // 工作方式
    val workMode: String? = null,

    // 玻璃破裂
    val gbEnabled: Boolean? = null,

    // 玻璃破裂灵敏度
    val gbSensitivityLevel: Int? = null,

    // 玻璃破裂灵敏度档位
    val gbSensitivityGear: Int? = null,

    // pir
    val pirEnabled: Boolean? = null,

    // 输入列表
    val inputList: List<InputInfoDto>? = null,

    // 电压过压保护使能
    val voltProtectEnable: Boolean? = null,

    // 电流过流保护使能
    val currentProtectEnable: Boolean? = null,

    // 电压输出
    val voltageOutput: String? = null,
    // 防拆端口
    val tamperPortEnabled: Boolean? = null,
    // 移动报警
    val movedAlarmEnabled: Boolean? = null,
    // 初始状态
    val originalStatus: String? = null,
    // 辅助电源
    val auxPowerEnabled: Boolean? = null
) {
    // This override replaces the toString that Kotlin generates for a data class, so a property
    // added to the constructor will not appear in log output unless it is also appended here. The
    // labels are the Kotlin property names, not the JSON keys, so lEDPromptParam is printed where
    // the payload says LEDPromptParam.
    override fun toString(): String {
        // Each value is inserted by a string template: a null prints as the text null, and nested
        // DTOs and lists print through their own toString. For example, a list with one
        // SingleKeyDto whose keyID is 1 and other fields null renders as [SingleKeyDto(keyID=1,
        // singleFunction=null, nightModeID=null, groupID=null)].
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

    /**
     * 布撤防提示音指示灯配置
     *
     */
    @Serializable
    data class ArmAndDisarmIndicatorCfgDto(
        @SerialName("LEDEnabled")
        val lEDEnabled: Boolean? = null,
        val buzzerEnabled: Boolean? = null
    ) {
    }

    // One entry of combKeys, pairing a numeric combination key with the function string it
    // triggers; both may be missing and decode as null.
    @Serializable
    data class CombKeyDto(
        val combKey: Int? = null,
        val combFunction: String? = null
    ) {
    }

    // Mute options reached through SoundPromptParamDto.functionButtonItem, one flag for panic
    // alarms and one for medical alarms. A null flag means the key was absent from the payload,
    // which this type keeps separate from an explicit false.
    @Serializable
    data class FunctionButtonItemDto(
        // 紧急报警静音
        val mutePanicAlarm: Boolean? = null,
        // 医疗报警静音
        val muteMedicalAlarm: Boolean? = null,
    )

    // One element of inputList. The property is named ID in upper case with no @SerialName, so its
    // JSON key is exactly ID; lowering the Kotlin name to id would change the key and stop it
    // decoding. inputZoneID links the input to a zone by number.
    @Serializable
    data class InputInfoDto(
        // 输入号
        val ID: Int? = null,
        // 输入名称
        val name: String? = null,
        // IO 开启状态
        val enabled: Boolean? = null,
        // 输入类型
        val inputMode: String? = null,
        // 输入所属防区 ID
        val inputZoneID: Int? = null
    )

    /**
     * LED 提示联动参数协议
     */
    @Serializable
    data class LedPromptParamDto(
        val backlightEnabled: Boolean? = null,
        val backlightBrightness: Int? = null,
        val faultIndicatorEnabled: Boolean? = null,
        val armIndicationEnabled: Boolean? = null,
    )

    /**
     * LED 指示灯配置
     */
    @Serializable
    data class LedTimeCfgDto(
        val timeSegment: TimeSegmentDto? = null,
    )

    // Entry of relatedResourceInfo, holding an rc string and an integer index; neither field is
    // checked here, so a payload entry with both missing yields an object of two nulls.
    @Serializable
    data class RelatedResourceInfoDto(
        val rc: String? = null,
        val index: Int? = null,
    )

    // Per-scene LED switches, using the same four scene keys as SceneVolumeDto (alarm,
    // armedAndDisarmed, armingAndDisarming, tamperWhenDisarmed) but typed Boolean here, so a
    // payload sending a number for one of these keys will not decode into this type.
    @Serializable
    data class SceneLedControlDto(
        val alarm: Boolean? = null,
        val armedAndDisarmed: Boolean? = null,
        val armingAndDisarming: Boolean? = null,
        val tamperWhenDisarmed: Boolean? = null,
    )

    // Per-scene volume levels as integers, extending the four LED scene keys with intercom, chime
    // and voicePrompt. The voicePrompt property is bound to the JSON key voicePromt through
    // @SerialName, so the Kotlin name can change freely while the serial name must stay as the
    // payload spells it.
    @Serializable
    data class SceneVolumeDto(
        val alarm: Int? = null,
        val armedAndDisarmed: Int? = null,
        val armingAndDisarming: Int? = null,
        val tamperWhenDisarmed: Int? = null,
        val intercom: Int? = null,
        val chime: Int? = null,
        @SerialName("voicePromt")
        val voicePrompt: Int? = null
    )

    // Single-key linkage entry: optional key, function, night-mode and group identifiers, each defaulting to null.
    @Serializable
    data class SingleKeyDto(
        val keyID: Int? = null,
        val singleFunction: String? = null,
        val nightModeID: Int? = null,
        val groupID: Int? = null,
    )

    /**
     * 音效
     *
     * @property functionSound 提示音
     * @property functionButtonItem 提示音功能选项 {@link FunctionButtonItemDto}
     * @property buttonSound 按键音
     * @property alarmSound 报警提示音
     * @property remoteArmAndDisarm 远程布撤防成功提示音
     * @property armingAndDisarming 报警进入布防提示音
     */
    @Serializable
    data class SoundPromptParamDto(
        /* 功能提示音 false：关 true 开 */
        val functionSound: Boolean? = null,
        /* 提示音功能项 */
        val functionButtonItem: FunctionButtonItemDto? = null,
        /* 按键音 false：关 true 开 */
        val buttonSound: Boolean? = null,
        /* 报警提示音 false：关 true 开 */
        val alarmSound: Boolean? = null,
        /* 远程布撤防成功提示音 false：关 true 开 */
        val remoteArmAndDisarm: Boolean? = null,
        /* 报警进入布防提示音 false：关 true 开 */
        val armingAndDisarming: Boolean? = null
    )

    // A time segment with an optional id, enabled flag and begin and end times.
    @Serializable
    data class TimeSegmentDto(
        @SerialName("id")
        val id: Int? = null,
        @SerialName("enabled")
        val enabled: Boolean? = null,
        @SerialName("beginTime")
        val beginTime: String? = null,
        @SerialName("endTime")
        val endTime: String? = null,
    )
}
