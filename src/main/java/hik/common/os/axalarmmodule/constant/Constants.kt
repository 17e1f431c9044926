/*
 * Groups fixed string and integer values into nested objects under Constants, one object per kind
 * of field, so that other code can compare against named values such as Constants.ArmStatus.armed
 * instead of repeating literals. Most groups hold case-sensitive strings; a few hold small Int
 * codes. The one enum links shutter states to string resources. There is no mutable state, and
 * nothing needs to be called in any order. Many groups reuse the same literal, such as "normal",
 * "relay" or "offline", so a value on its own does not show which group it came from.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * Constants is a plain class used only as a namespace. Kotlin lets code reach its nested objects
 * without an instance, as in Constants.Common.success. Each const val is a compile-time constant
 * whose literal is copied into the code that uses it, so a changed value only takes effect where
 * that code is recompiled.
 */
class Constants {
    /**
     * The first three values here are the same strings as in DetectionStatus and the deprecated
     * AsyncAddStatus, so a "success" string equals the constant in all three groups.
     */
    object Common {
        const val success = "success"
        const val failed = "failed"
        const val processing = "processing"
        const val normal = "normal"
        const val connect = "connect"
    }

    /**
     * Comparison is case-sensitive: WiFi keeps its capitals, so "wifi" == NetworkType.WiFi is
     * false.
     */
    object NetworkType {
        const val wired = "wired"
        const val WiFi = "WiFi"
        const val mobile = "mobile"
        const val offline = "offline"
    }

    /**
     * OPERATE_TYPE_DUAL_RELAY holds the same "dualRelay" literal as OutputModuleType.dualRelay,
     * and OPERATE_TYPE_RELAY equals ModuleType.relay.
     */
    object QuickOperateType {
        const val OPERATE_TYPE_RELAY = "relay"  //放射 输出口类型 常开常闭
        const val OPERATE_TYPE_SCENE = "scene"  //场景 手动场景(现成场景
        const val OPERATE_TYPE_ROOM = "room"   //房间 房间 在家控制页面间类型
        const val OPERATE_TYPE_DUAL_RELAY = "dualRelay"  //双路继电器
    }


    object OutputModuleType {
        const val wallSwitch = "wallSwitch"
        const val smartPlug = "smartPlug"
        const val multiple = "multiple"
        const val dualRelay = "dualRelay"
        const val single = "single"
    }

    /**
     * Both values are camelCase strings that appear in no other group here.
     */
    object TagType {
        const val patrolCard = "patrolCard"
        const val operateCard = "operateCard"
    }

    /**
     * relay shares its literal with QuickOperateType, OutputModeWork and AddBusSubDeviceType.
     * keypad shares its literal with BelongDeviceType.alarmHost.
     */
    object ModuleType {
        const val transmitter = "transmitter"  //发射器
        const val extensionModule = "extensionModule"  //扩展模块
        const val relay = "relay"  //继电器模块
        const val wirelessOutput = "wirelessOutput"  //无线输出模块
        const val cardReader = "cardReader"  //读卡模块
        const val psuModule = "psuModule"  //电源模块
        const val remoteCtrl = "remoteCtrl"  //遥控器
        const val keypad = "keypad"  //键盘
        const val siren = "siren"  //外置sirenSiren
        const val electronicFence = "electronicFence"  //电子围栏
    }

    object AddedStatus {
        const val preAdding = "preAdding"
        const val addedFailed = "addedFailed"
    }

    /**
     * Constant names and values differ here: singleTransmitter holds "singleTrans" and
     * RS485R3Receiver holds "R3Recv". Matching must therefore use the constants, not the names
     * written as strings.
     */
    object SubModuleType {
        const val singleTransmitter = "singleTrans"
        const val multiTransmitter = "multiTransmitter"
        const val localTransmitter = "localTransmitter"
        const val eightWiredZone = "eightWiredZone"
        const val fourWiredOutput = "fourWiredOutput"
        const val RS485R3Receiver = "R3Recv"
    }

    object AbnormalReason {
        const val upgradeFailed = "upgradeFailed"
    }

    object RelaySwitchMode {
        const val open = "open"
        const val close = "close"
    }

    object CtrlMode {
        const val enter = "enter"
        const val exit = "exit"
    }

    /**
     * Unlike the string groups around it, this group holds Int codes 1 to 3. A when expression
     * over an Int still needs an else branch for every other number.
     */
    object VideoFunctionType {
        const val VIDEO_ADD = 1  //画面查看页
        const val VIDEO_DEVICE_TEST = 2  //现场测试
        const val VIDEO_DEVICE_INSTALL = 3  //绑定设备

    }

    object DeviceDescriptionType{
        const val CUSTOM_IMA = "CUSTOM_IMA"
    }

    object OutputModeWork {
        const val relay = "relay" //双联动继电器模式
        const val shutter = "shutter" //双联动卷帘门模式
    }

    object RelayQuickOperateEventType {
        const val update = "update" //更新数据
        const val delete = "delete" //删除数据
        const val updateAndDelete = "updateAndDelete" //更新、删除数据
        const val updateComplete = "updateComplete" //更新结束
    }

    object ShutterAction {
        const val up = "up"
        const val down = "down"
    }

    /**
     * Each entry carries the Int id of a string resource from the module's R class, which a caller
     * can turn into display text. Entry order fixes ordinal and values() order (SHUTTER_RISING 0,
     * SHUTTER_DESCENDING 1, SHUTTER_STOP 2), so reordering the entries changes their ordinals.
     */
    enum class ShutterStatusEnum(val resId: Int) {
        SHUTTER_RISING(R.string.ax_alarm_rising),
        SHUTTER_DESCENDING(R.string.ax_alarm_descending),
        SHUTTER_STOP(R.string.ax_alarm_stopped)
    }

    /**
     * alarmHost holds "keypad", not "alarmHost", so it equals ModuleType.keypad. R3Recv equals
     * SubModuleType.RS485R3Receiver.
     */
    object BelongDeviceType {
        const val R3Recv = "R3Recv"
        const val alarmHost = "keypad"
    }

    object TransmitterType {
        const val local = "local"
        const val multi = "multi"
    }

    /**
     * Values keep mixed case exactly: "HIK", "Bus" and "Sub1G".
     */
    object ChildProtocolType {
        const val HIK = "HIK"
        const val Bus = "Bus"
        const val Sub1G = "Sub1G"
    }

    object DuressPasswordMode {
        const val auto = "auto"
        const val custom = "custom"
    }

    /**
     * These values are the same "on"/"off" strings as AuxOpenStatusValue, only under lowercase
     * constant names.
     */
    object OpenStatus {
        const val on = "on"
        const val off = "off"
    }

    object AuxOpenStatusValue {
        const val ON = "on"
        const val OFF = "off"
    }

    /**
     * NORMAL and ABNORMAL match the lowercase literals used in AntiDismantle and several status
     * groups.
     */
    object AuxEFuseStatusValue {
        const val NORMAL = "normal"
        const val ABNORMAL = "abnormal"
    }

    object AuxControlObjectValue {
        const val HOST = "host"
        const val CHILD = "child"
    }

    /**
     * OPEN and CLOSE equal RelaySwitchMode.open and close.
     */
    object AuxPowerControlModeValue {
        const val OPEN = "open"
        const val CLOSE = "close"
        const val RESET = "reset"
    }

    object PanicButtonType {
        const val hanging = "hanging"
        const val portable = "portable"
    }


    object DeleteMode {
        const val userName = "userName"
        const val phoneNum = "phoneNum"
        const val emailAddress = "emailAddress"
        const val userType = "userType"
    }

    /**
     * These values are capitalised, "On" and "Off", so they never equal OpenStatus.on or off under
     * case-sensitive comparison.
     */
    object Deactivation {
        const val on = "On"
        const val off = "Off"
    }

    object UserType {
        const val administrator = "administrator"
        const val operator = "operator"
        const val installer = "installer"
        const val installerAdmin = "installerAdmin"
        const val installEmployee = "installEmployee"
    }

    /**
     * localAndCloud is a separate literal, not a combination of the other two. "localAndCloud" ==
     * local is false, while "localAndCloud".contains(local) is true and contains(cloud) is false
     * because of the capital C.
     */
    object UserScope {
        const val local = "local"
        const val cloud = "cloud"
        const val localAndCloud = "localAndCloud"
    }

    object UserActivationStatus {
        const val notConfigured = "notConfigured"
        const val noActivated = "noActivated"
        const val activated = "activated"
    }

    object UserDuration {
        const val single = "single"
        const val temporary = "temporary"
        const val normal = "normal"
    }

    object ValidPeriodStatus {
        const val notReached = "notReached"
        const val available = "available"
        const val expired = "expired"
    }

    object OperateMode {
        const val all = "all"
        const val assigned = "assigned"
    }

    object KeypadPwdStatus {
        const val notConfig = "notConfig"
        const val valid = "valid"
        const val invalid = "invalid"
    }

    /**
     * schedule and manual share their literals with ScenarioType.
     */
    object SceneType {
        const val schedule = "schedule"
        const val automation = "automation"
        const val manual = "manual"
    }

    object SceneManualType {
        const val stayArm = "stayArm"
        const val group = "group"
        const val deviceControl = "deviceControl"
    }

    /**
     * This group has the same names and values as SceneManualType, so either object gives
     * identical strings.
     */
    object ManualType {
        const val stayArm = "stayArm"
        const val group = "group"
        const val deviceControl = "deviceControl"
    }

    object ScenarioType {
        const val schedule = "schedule"
        const val arm = "arm"
        const val disarm = "disarm"
        const val alarm = "alarm"
        const val fault = "fault"
        const val clearAlarm = "clearAlarm"
        const val manual = "manual"
    }

    object AlarmMode {
        const val emergency = "emergency"
        const val medical = "medical"
    }

    /**
     * delay and instant share their literals with ZoneType.
     */
    object ArmMode {
        const val process = "process"
        const val instant = "instant"
        const val delay = "delay"
    }

    object BypassStatus {
        const val normal = "normal"
        const val bypassed = "bypassed"
    }

    object CheckStatus {
        const val checking = "checking"
        const val checked = "checked"
    }

    /**
     * Constant names and values can differ, for example timeOut holds the lowercase "timeout".
     */
    object ZoneType {
        //here 24h key is invalid, use zone_24h instead
        const val zone_24h = "24h"
        const val emergency = "emergency"
        const val delay = "delay"
        const val instant = "instant"
        const val medical = "medical"
        const val gas = "gas"
        const val timeOut = "timeout"
        const val technical = "technical"
        const val fire = "fire"
    }

    object AlarmStatus {
        const val alarm = "alarm"
        const val normal = "normal"
    }

    object AntiDismantle {
        const val normal = "normal"
        const val abnormal = "abnormal"
        const val notSupport = "notSupport"
        const val unused = "unused"
    }

    /**
     * armFailed is a camelCase literal, while the other three values are single lowercase words.
     */
    object ArmStatus {
        const val armed = "armed"
        const val disarmed = "disarmed"
        const val arming = "arming"
        const val armFailed = "armFailed"
    }


    object BatteryChargeStatus {
        const val charging = "charging"
        const val idle = "idle"
    }

    object BatteryStatus {
        const val normal = "normal"
        const val lowPower = "lowPower"
        const val miss = "miss" //On behalf of the power-down state
        const val fault = "fault"
    }

    object TriggerStatus {
        const val triggered = "triggered"
        const val notTriggered = "notTriggered"
    }

    /**
     * The constant names are shortened: nonRecharge holds "nonRechargeable" and recharge holds
     * "rechargeable".
     */
    object BatteryType {
        const val nonRecharge = "nonRechargeable"
        const val recharge = "rechargeable"
    }

    object SirenAlarmType {
        const val soundAlarm = "soundAlarm"
        const val lampAlarm = "lampAlarm"
        const val tamperInput = "tamperInput"
    }

    /**
     * Every fault value combines power or signal with the kind of fault, so each value is distinct
     * and none equals normal.
     */
    object IsolatorStatus {
        const val normal = "normal"
        const val powerShortCircuit = "powerShortCircuit"
        const val signalShortCircuit = "signalShortCircuit"
        const val powerOvervoltage = "powerOvervoltage"
        const val signalOvervoltage = "signalOvervoltage"
        const val powerFault = "powerFault"
        const val signalFault = "signalFault"
    }

    object ConnectedSIM {
        const val noSIM = "noSIM"
    }

    object ConnectedStatus {
        const val connected = "connected"
        const val notConnected = "notConnected"
    }

    /**
     * offline equals NetworkType.offline.
     */
    object OnlineStatus {
        const val online = "online"
        const val offline = "offline"
    }

    object TemperatureStatus {
        const val high = "high"
        const val low = "low"
        const val normal = "normal"
        const val possibleAbnormal = "possibleAbnormal"
        const val easyAbnormal = "easyAbnormal"
    }

    object MaskStatus {
        const val normal = "normal"
        const val masking = "masking"
    }

    /**
     * networkBreak holds the literal "break".
     */
    object MobileNetworkStatus {
        const val normal = "normal"
        const val networkBreak = "break"
        const val moduleNotInsert = "moduleNotInsert"
    }

    object PircamCaptureStatus {
        const val executing = "executing"
        const val nonexecution = "nonexecution"
        const val completed = "completed"
        const val abnormal = "abnormal"
    }


    /**
     * The UPPER_CASE names map to camelCase values, for example MAZE_POLLUTION holds
     * "mazePollution".
     */
    object CompositeDetectorStatus {
        const val NORMAL = "normal"
        const val MAZE_POLLUTION = "mazePollution"
        const val FAULT = "fault"
        const val NOT_CALIBRATED = "notCalibrated"
        const val LIFETIME_LIMIT = "lifetimeLimit"
    }

    object PowerSupplySource {
        const val DC12V = "DC12V"
        const val AC220V = "AC220V"
        const val battery = "battery"
    }

    /**
     * These values are digit strings, while HDDStatus below holds Ints. A String "0" never equals
     * the Int 0, so values from the two groups cannot be compared directly.
     */
    object HDDErrorStatus {
        const val disk_error = "0"
        const val idle = "2"
    }

    object HDDStatus {
        const val normal = 0      //   正常
        const val communication_exception = 5      //   异常 包括很多情况 类似于硬盘损坏、通信断开等
    }

    /**
     * Both separators include their spaces: listOf("A", "B").joinToString(verticalLine) gives "A |
     * B", and joining with comma gives "A, B".
     */
    object SubSystemNameSeparator {
        const val verticalLine = " | "
        const val comma = ", "
    }

    object SubSystemMode {
        const val all = "all"
        const val allEnabled = "allEnabled"
        const val assigned = "assigned"
    }

    object ShieldedStatus {
        const val shielded = "shielded"
        const val normal = "normal"
    }

    object FaultCheckType {
        const val armProcess = "armProcess"
        const val disArm = "disArm"
    }

    /**
     * PIRSensitivity keeps its capitals, unlike the lowercase values that follow.
     */
    object DetectionModule {
        const val PIRSensitivity = "PIRSensitivity"
        const val shock = "shock"
        const val magnet = "magnet"
        const val tilt = "tilt"
        const val glassBreak = "glassBreak"
    }

    object DetectorContactStatus {
        const val yes = "yes"
        const val no = "no"
        const val fault = "fault"
    }

    object RXWakeStatus {
        const val awake = "awake"
        const val dormancy = "dormancy"
    }

    object ChildManageTag {
        const val portNo = "portNo"
        const val httpPortNo = "httpPortNo"
        const val userName = "userName"
        const val ipv4Address = "ipv4Address"
        const val accessProType = "accessProType"
        const val accessType = "accessType"
        const val streamType = "streamType"
        const val hikProtocolType = "HIKProtocolType"
        const val color = "color"
        const val customModel = "customModel"
        const val addChild = "addChild"
        const val getTopology = "getTopology"
        const val moduleType = "moduleType"
        const val subModuleType = "subModuleType"
        const val parentNode = "parentNode"
        const val relatedZoneID = "relatedZoneID"
        const val childDescription = "childDescription"
        const val availableInputID = "availableInputID"
        const val availableOutputID = "availableOutputID"
    }

    object CableStatusValue {
        const val GOOD = "good"
        const val BAD = "bad"
        const val CHECK = "check"
    }

    /**
     * Four distinct lowercase strings; none is shared with DetectionStatus below.
     */
    object DetectionMode {
        const val start = "start"
        const val stop = "stop"
        const val extend = "extend"
        const val keep = "keep"
    }

    object DetectionStatus {
        const val success = "success"
        const val failed = "failed"
        const val processing = "processing"
    }

    object WalkTestResult {
        const val pass = "pass"
        const val notPass = "notPass"
        const val invalid = "invalid"
    }

    /**
     * DeprecationLevel.ERROR makes any reference to this object a compile error. Its three values
     * are the same strings as in Common and DetectionStatus.
     */
    @Deprecated(message = "", level = DeprecationLevel.ERROR)
    object AsyncAddStatus {
        const val success = "success"
        const val failed = "failed"
        const val processing = "processing"
    }

    //设备可安装位置信息
    object CanBeInstalledStatus {
        /**
         * These are Int codes 0 to 2, while CanNotInstalledReason starts at 1. The two groups
         * overlap at 1 and 2, so a bare number does not show which group it belongs to.
         */
        const val notInstalled = 0 //不可安装
        const val canInstalled = 1 //可安装
        const val recommendInstalled = 2 //推荐安装
    }

    //设备不可安装原因
    object CanNotInstalledReason {
        const val ethernetLow = 1 //有线网络信号弱
        const val wifiLow = 2 //无线网络信号弱
        const val noiseHigh = 3 //噪声高
    }

    /**
     * This is the only Int in its group, unlike the string-valued groups around it.
     */
    object HctDeviceCategory {
        const val ALARM_HOST = 2005
    }

    //线型 有线Wired 无线Wireless
    object AccessAttrib {
        /**
         * wired equals NetworkType.wired.
         */
        const val wired = "wired"
        const val wireless = "wireless"
    }

    //经纬度的信息类型
    object LongitudeType {
        /**
         * Each value is a single uppercase letter. LongitudeType and LatitudeType share no
         * letters, so a letter on its own identifies its group.
         */
        const val E = "E"
        const val W = "W"
    }

    //经纬度的信息类型
    object LatitudeType {
        const val N = "N"
        const val S = "S"
    }

    //设备颜色 定常量
    object DevColor {
        /**
         * All colour values are lowercase English words.
         */
        const val white = "white"
        const val black = "black"
        const val red = "red"
        const val orange = "orange"
        const val blue = "blue"
    }

    //联动统计安防设备状态 定常量
    object DeviceArmStatus {
        /**
         * Each code from 1 to 8 is distinct. disarmed (8) is a different code from allDisarmed
         * (2), so checking for one does not match the other.
         */
        const val allArmed = 1 //全部布防
        const val allDisarmed = 2 //全部撤防
        const val partlyArmed = 3 //部分布防
        const val noSubSys = 4 //未配子系统
        const val alarm = 5 //警报
        const val stayArmed = 6 //留守布防
        const val awayArmed = 7 //离开布防
        const val disarmed = 8 //撤防
    }

    object StatusColor {
        /**
         * These are plain Int codes 1 to 5 and overlap the DeviceArmStatus numbers.
         */
        const val statusRed = 1
        const val statusGreen = 2
        const val statusGrey = 3
        const val statusOrange = 4
        const val statusBlue = 5
    }

    object RelatorType {
        /**
         * host equals AuxControlObjectValue.HOST.
         */
        const val host = "host"
        const val app = "app"
    }

    object AddBusSubDeviceType {
        /**
         * siren and relay equal ModuleType.siren and ModuleType.relay.
         */
        const val zone = "zone" //防区
        const val siren = "siren" //声光报警器
        const val relay = "relay" //继电器
    }

}
