package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class AlarmHostStatusResp : BaseResponseStatusResp() {

    /**
     * Every field is nullable, so a key missing from a device's entry becomes null instead of
     * failing the parse. Property names are matched against the JSON keys, so renaming one changes
     * which key is read. The equals and copy methods of the data class cover all constructor
     * fields.
     */
    data class ExtDevStatusInfo(
        var id: Int?,
        var name: String?,
        var seq: String?,
        var status: String?,
        var tamperEvident: Boolean?,
        var mainPowerSupply: Boolean?,
        var charge: String?,
        var chargeValue: Int?,
        var temperature: Int?,
        var signal: Int?,
        var realSignal: Int?,
        var signalType: String?,
        var model: String?,
        var sirenColor: String?,
        var color: String?,
        var linkage: String?,
        var scenarioType: List<String>?,
        var address: Int?,
        var linkageAddress: Int?,
        var connDevNum: Int?, // 连接设备数
        var type: String?, // 设备类型的扩展属性
        var subSystemList: List<Int>?, // 子系统ID列表
        var subSystem: List<Int>?,
        var isViaRepeater: Boolean?, // 是否通过中继器关联
        var repeaterName: String?, // 中继器名称
        var voltValue: Int?, // 电压
        var currentValue: Int?, // 电流
        var powerLoad: Int?, //负载率
        var energySumVaule: Int?,
        var relayList: List<Relay>?,
        var SelKeyList: List<SelKeyInfo>?,
        var CombKeyList: List<CombKeyInfo>?,
        var relatedNetUserName: String?,
        var batteryStatus: String?,//电池的状态
        var userNickName: String?,//用户的昵称
        var voltValueV20: Float?, // 电压
        var ZoneList: List<TransmitterZone>?,
        var movedAlarmEnabled: Boolean?,
        var tamperPortEnabled: Boolean?,
        var voltageOutput: String?,//电压输出能力
        var portCfg: String?,// 端口配置
        var OutputList: List<TransmitterOutput>?,
        var accessModuleType: String?,//门禁模块类型
        var relatedAccessModuleID: Int?,//关联的门禁模块ID
        var smokeDetectorPowerSupply: String?,//烟感设备电量
        var powerSupply: String?,
        var mainPower: String?,
        var smokeDetectorAlarm: String?,
        var keypadAttrib: String?,
        var powerSupplyType: String?,
        var sirenAttrib: String?,
        var isSupportAddType: Boolean?,
        var powerSupplyStatus:String?, //电源状态
        var deviceNo:Int?, // 设备号
        var intercomServiceEnabled: Boolean?, // 可视对讲服务是否开启
        var volume: Int?, // 扩展设备音量
        var sounderAlarmDuration:Int?,//声音报警时长
        var alarmStrobeFlashEnabled:Boolean?,
        var ArmAndDisarmIndicatorCfg: IndicatorCfg?,
        var detailType: String?, //细分类型
        var version: String?,// 版本号
        var abnormalOrNot: Boolean?,//是否异常
        var abnormalReason: String?,//状态描述
        var sequenceID: Int? // 序列号
    ){
        // Any status other than "offline" (including null) counts as online
        val onlineStatus: Boolean
            get() = status != "offline"

    }

}
