package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class LinkageParamDto(
    // 子设备ID
    val childDevID: String? = null,

    // 声音提示参数
    val soundPromptParam: SoundPromptParamDto? = null,

    // 指示灯提示使能
    val ledPromptEnabled: Boolean? = null,

    // 指示灯提示参数
    val lEDPromptParam: LedPromptParamDto? = null,

    // 指示灯按时段开启关闭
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
)
