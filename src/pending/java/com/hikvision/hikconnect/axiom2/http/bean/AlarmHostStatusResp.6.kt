/*
 * Defines the data model for an alarm host status response; Jackson fills it from JSON and skips
 * keys the outer class does not declare. The nested ExtDevStatusInfo holds one external device's
 * readings and settings as nullable fields that all start as null, so any key missing from the
 * payload stays null. Most fields are private, and in this file only toString reads them. Outside
 * code sets a few of them through the explicit setters and reads or writes the public vars
 * directly.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keep stops code shrinking from removing or renaming this class, so reflection-based binding can
 * still find it by name.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class AlarmHostStatusResp : BaseResponseStatusResp() {

    /**
     * Nested rather than inner, so it holds no reference to the outer response and can be created
     * through its no-argument constructor.
     */
    class ExtDevStatusInfo {
        /**
         * Every field defaults to null, so null means the key was not in the payload, not a zero
         * or false reading.
         */
        private var id: Int? = null //外接子设备序号
        private var name: String? = null //外接子设备名称
        private var seq: String? = null //序列号
        private var status: String? = null
        private var tamperEvident: Boolean? = null //防拆状态
        private var mainPowerSupply: Boolean? = null //主电
        private var charge: String? = null //电池电量
        /**
         * Holds a numeric percentage, while charge above holds the battery level as a string;
         * either one, both or neither may be present.
         */
        private var chargeValue: Int? = null //电池电量百分比

        private var temperature: Int? = null //温度
        private var signal: Int? = null //信号强度
        /**
         * Kept apart from signal; the code never converts one into the other.
         */
        private var realSignal: Int? = null //  线性信号强度


        private var signalType: String? = null //信号类型

        /**
         * Assigns a property that is declared further down, which is valid because function bodies
         * do not depend on declaration order. If isViaRepeater were made non-private, Kotlin would
         * generate its own setViaRepeater with the same JVM signature and the build would fail.
         */
        fun setViaRepeater(viaRepeater: Boolean?) {
            isViaRepeater = viaRepeater
        }
        private var model: String? = null //型号
        private var sirenColor: String? = null //声光警号颜色
        private var color: String? = null //led颜色
        private var linkage: String? = null //所属联动号

        // 情景应用类型
        private var scenarioType: List<String?>? = null
        private var address: Int? = null //序号

        // 联动地址
        private var linkageAddress: Int? = null

        private var connDevNum: Int? = null
        private var type: String? = null
        private var subSystemList: List<Int>? = null
        private var subSystem: List<Int>? = null
        /**
         * Must stay private while the explicit setViaRepeater exists, because a public var named
         * this way gets a generated setter with the same name.
         */
        private var isViaRepeater: Boolean? = null

        private var repeaterName: String? = null //中继器名称

        /**
         * An integer input voltage; voltValueV20 below holds the same kind of reading as a Float,
         * and both can be set independently.
         */
        private var voltValue: Int? = null //输入电压
        private var currentValue: Int? = null //输出电流
        private var powerLoad: Int? = null //功率
        private var energySumVaule: Int? = null //能量

        private var relayList: List<Relay?>? = null //继电器属性
        private var SelKeyList: List<SelKeyInfo?>? = null //普通概览页面数据
        private var CombKeyList: List<CombKeyInfo?>? = null //组合概览页面数据

        private var relatedNetUserName: String? = null //关联用户名称

        /**
         * A public var, so Kotlin generates its getter and setter. Unlike the private fields, it
         * can be read from outside.
         */
        var batteryStatus: String? = null //电池状态

        private var userNickName: String? = null //用户昵称

        private var voltValueV20: Float? = null //输入电压

    /**
     * The same clash rule applies to each explicit setter here: making its private field public
     * would generate a setter with the same JVM signature.
     */
    fun setVoltValueV20(voltValueV20: Float?) {
            this.voltValueV20 = voltValueV20
        }

        /**
         * Its setter is setZoneList, which matches the name Kotlin would generate for this
         * property, so the property must remain private.
         */
        private var ZoneList: List<TransmitterZone>? = null
        private var movedAlarmEnabled: Boolean? = null // 防移是否使能
        private var tamperPortEnabled: Boolean? = null // 防拆是否使能

        fun setTamperPortEnabled(tamperPortEnabled: Boolean?) {
            this.tamperPortEnabled = tamperPortEnabled
        }

        private var voltageOutput: String? = null

        fun setVoltageOutput(voltageOutput: String?) {
            this.voltageOutput = voltageOutput
        }

        /**
         * Public and has no explicit setter, so no signature clash is possible.
         */
        var portCfg: String? = null

        private var OutputList: List<TransmitterOutput>? = null //继电器信息
        private var accessModuleType: String? = null // 门禁模块类型
        private var relatedAccessModuleID: Int? = null // 关联门禁模块

        private var smokeDetectorPowerSupply: String? = null

        private var powerSupply: String? = null

        private var mainPower: String? = null

        private var smokeDetectorAlarm: String? = null //烟感异常

        private var keypadAttrib: String? = null
        var powerSupplyType: String? = null //电源类型
        private var sirenAttrib: String? = null //声光属性

        private var isSupportAddType: Boolean? = null

        var powerSupplyStatus: String? = null
        var deviceNo: Int? = null

        var intercomServiceEnabled: Boolean? = null //对讲服务
        private var volume: Int? = null //音量
        var sounderAlarmDuration: Int? = null
        var alarmStrobeFlashEnabled: Boolean? = null //报警声闪警笛是否使能

        var ArmAndDisarmIndicatorCfg: IndicatorCfg? = null
        /**
         * Sets the private volume field; nothing in this class reads volume back except toString.
         */
        fun setVolume(volume: Int?) {
            this.volume = volume
        }

        var detailType: String? = null

        private var version: String? = null

        var abnormalOrNot: Boolean? = null
        var abnormalReason: String? = null
        var sequenceID: Int? = null
        /**
         * Only setters are exposed for type, version and the other private fields, so a value set
         * here is visible from outside only through toString.
         */
        fun setType(type: String?) {
            this.type = type
        }

        fun setUserNickName(userNickName: String?) {
            this.userNickName = userNickName
        }

        fun setVersion(version: String?) {
            this.version = version
        }

        fun setZoneList(zoneLists: List<TransmitterZone>?) {
            ZoneList = zoneLists
        }

        fun setVoltValue(voltValue: Int?) {
            this.voltValue = voltValue
        }

        /**
         * Builds the text by string concatenation over every field, private ones included. A null
         * field prints as "null", and lists and nested objects print through their own toString.
         * For example, if only id is set to 3, the output begins with "ExtDevStatusInfo(id=3,
         * name=null". A new field added to the class must also be added here to appear in the
         * output.
         */
        override fun toString(): String {
            return "ExtDevStatusInfo(id=" + id +
                    ", name=" + name +
                    ", seq=" + seq +
                    ", status=" + status +
                    ", tamperEvident=" + tamperEvident +
                    ", mainPowerSupply=" + mainPowerSupply +
                    ", charge=" + charge +
                    ", chargeValue=" + chargeValue +
                    ", temperature=" + temperature +
                    ", signal=" + signal +
                    ", realSignal=" + realSignal +
                    ", signalType=" + signalType +
                    ", model=" + model +
                    ", sirenColor=" + sirenColor +
                    ", color=" + color +
                    ", linkage=" + linkage +
                    ", scenarioType=" + scenarioType +
                    ", address=" + address +
                    ", linkageAddress=" + linkageAddress +
                    ", connDevNum=" + connDevNum +
                    ", type=" + type +
                    ", subSystemList=" + subSystemList +
                    ", subSystem=" + subSystem +
                    ", isViaRepeater=" + isViaRepeater +
                    ", repeaterName=" + repeaterName +
                    ", voltValue=" + voltValue +
                    ", currentValue=" + currentValue +
                    ", powerLoad=" + powerLoad +
                    ", energySumVaule=" + energySumVaule +
                    ", relayList=" + relayList +
                    ", SelKeyList=" + SelKeyList +
                    ", CombKeyList=" + CombKeyList +
                    ", relatedNetUserName=" + relatedNetUserName +
                    ", batteryStatus=" + batteryStatus +
                    ", userNickName=" + userNickName +
                    ", voltValueV20=" + voltValueV20 +
                    ", ZoneList=" + ZoneList +
                    ", movedAlarmEnabled=" + movedAlarmEnabled +
                    ", tamperPortEnabled=" + tamperPortEnabled +
                    ", voltageOutput=" + voltageOutput +
                    ", portCfg=" + portCfg +
                    ", OutputList=" + OutputList +
                    ", accessModuleType=" + accessModuleType +
                    ", relatedAccessModuleID=" + relatedAccessModuleID +
                    ", smokeDetectorPowerSupply=" + smokeDetectorPowerSupply +
                    ", powerSupply=" + powerSupply +
                    ", mainPower=" + mainPower +
                    ", smokeDetectorAlarm=" + smokeDetectorAlarm +
                    ", keypadAttrib=" + keypadAttrib +
                    ", powerSupplyType=" + powerSupplyType +
                    ", sirenAttrib=" + sirenAttrib +
                    ", isSupportAddType=" + isSupportAddType +
                    ", powerSupplyStatus=" + powerSupplyStatus +
                    ", deviceNo=" + deviceNo +
                    ", intercomServiceEnabled=" + intercomServiceEnabled +
                    ", volume=" + volume +
                    ", sounderAlarmDuration=" + sounderAlarmDuration +
                    ", alarmStrobeFlashEnabled=" + alarmStrobeFlashEnabled +
                    ", ArmAndDisarmIndicatorCfg=" + ArmAndDisarmIndicatorCfg +
                    ", detailType=" + detailType +
                    ", version=" + version +
                    ", abnormalOrNot=" + abnormalOrNot +
                    ", abnormalReason=" + abnormalReason +
                    ", sequenceID=" + sequenceID +
                    ")"
        }
    }
}
