package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName
import java.util.LinkedList

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class AlarmHostStatusResp : BaseResponseStatusResp(){

    /**
     * Each property here is a nullable var with a null default, so the class can be built with no
     * arguments and any key missing from the response stays null. The signal type shows up twice:
     * signalType is the numeric code, while noConnType is the string form. Here charge is an Int
     * with three states (0, 1, 2), unlike the Boolean charge in Siren. chargeValue has no single
     * unit; its range depends on the battery type, so it can't be read as a percentage by itself.
     * As a data class, equals and hashCode cover all constructor properties, including the mutable
     * lists. Changing any of them changes the hash of an instance already stored in a hash-based
     * collection.
     */
    data class Repeater(
        /**
         * ID
         */
        var id: Long? = null,

        /**
         * 国标id
         */
        var seq: String? = null,

        /**
         * 名称
         */
        var name: String? = null,

        /**
         * 状态（在线、离线）
         */
        var status: Int? = null,

        /**
         * 防拆（true ：是，false ：否）
         */
        var tamperEvident: Boolean? = null,

        /**
         * 系统电压（true ：正常，false ：异常）
         */
        var mainPowerSupply: Boolean? = null,

        /**
         * 电池充电状态 (1充电、0不在充电、2充电完成)
         */
        var charge: Int? = null,

        /**
         * 电池电量(3.7v锂电池:0-100、1.5v干电池:0-5)
         */
        var chargeValue: Int? = null,

        /**
         * 温度
         */
        var temperature: Int? = null,

        /**
         * 信号（2.4G模块字段）
         */
        var signal: Int? = null,

        /**
         * 实测信号质量
         */
        var realSignal: Int? = null,

        /**
         * 信号类型：0-怀字段和电池为空的，1-433信号，2-GPRS信号，3-低功耗433信号，4-无线主板信号，5-433V2协议，6-110协议，7-433信号 ,8-模拟信号，低功耗模块信号质量，9-双向868回传信号, 10 - M1 card link, 11 - Amplifier link, 12 - P2P link
         */
        var signalType: Int? = null,

        /**
         * 信号类型
         */
        @AddNewEnum(
            value = "MODEL_SIG412",
            desc = "2023/06/26 增加射频信号2的枚举值"
        )
        var noConnType: String? = null,

        /**
         * 网络用户id（联系人配置）
         */
        var userID: Long? = null,

        /**
         * 对象名称
         */
        var relatedNetUserName: String? = null,

        /**
         * true:禁用 false:启用
         */
        var disabled: Boolean? = null,

        /**
         * ID列表 (当信号类型为10 4G时此字段无意义)
         */
        var subSystemList: MutableList<Int>? = null,

        /**
         * 门禁相关信息
         */
        var accessInfo: AccessInfo? = null,

        /**
         * 是否布防或撤防
         */
        var defenseAttribute: Boolean? = null,

        /**
         * 居家模式防区属性 1隐身布防 2立即布防 3劫持
         */
        var homeChoose: Int? = null,

        /**
         * 智能回传绑定id (仅是HP自学习中继器有此字段)
         */
        var smartDetectorBindSensorID: Int? = null,

        /**
         * 同步版本号
         */
        var version: String? = null,

        /**
         * 是否绑定 1已绑定 0未绑定
         */
        var binded: Int? = null,

        /**
         * 说明同类型外设是否允许编辑、新增、删除等操作，例如中继器，
         * 4g为有线设备，不允许编辑、新增、删除等操作，其他无线设备（如zigbee、433等）都允许操作。
         * 前端的作用：当4g模块存在时，中继器只允许查看，不允许编辑、新增、删除等操作。
         */
        var devManual: Boolean? = null,

        /**
         * 序号
         */
        var sequenceID: Int? = null,
    )

    /**
     * Each chargeValue formula maps a battery reading v onto the 0-5 scale. For example, a lithium
     * reading of 4000 gives (4000 - 3500) / 100 = 5, and a dry-cell reading of 1800 gives (1800 -
     * 1050) / 150 = 5. So the value only makes sense once the battery type is known. Charging
     * state comes in two shapes: charge is a Boolean, while charge2 is an Int that adds a third
     * "charged" state. id is an Int here, whereas Repeater uses a Long, so code that handles both
     * must not assume one id type. Every property is a nullable var defaulting to null, so a
     * missing key stays null and callers must check each one. This is a data class, so equals and
     * hashCode cover every constructor property. Changing a field after putting the object in a
     * hash-based set or map means it can no longer be found there.
     */
    data class Siren(
        /**
         * ID
         */
        var id: Int? = null,

        /**
         * 序号
         */
        var seq: String? = null,

        /**
         * 名称
         */
        var name: String? = null,

        /**
         * 状态（在线、离线）
         */
        var status: Int? = null,

        /**
         * 防拆（true ：是，false ：否）
         */
        var tamperEvident: Boolean? = null,

        /**
         * 1主电源 0备用电源
         */
        var powerSupply: Int? = null,

        /**
         * 主电源（true ：正常，false ：异常）
         */
        var mainPowerSupply: Boolean? = null,

        /**
         * 烟感报警 false：正常 1：报警
         */
        var smokeDetectorAlarm: Boolean? = null,

        /**
         * 信号类型
         */
        @AddNewEnum(
            value = "MODEL_SIG412",
            desc = "2023/06/26 增加射频信号2的枚举值"
        )
        var signalType: String? = null,

        /**
         * 信号（2.4G模块字段）
         */
        var signal: Int? = null,

        /**
         * 实测信号质量
         */
        var realSignal: Int? = null,

        /**
         * 电池充电 true ： 充电，false ：不在充电
         */
        var charge: Boolean? = null,

        /**
         * 温度
         */
        var temperature: Int? = null,

        /**
         * 电池电量(0-5 ， 3.7v锂电池 计算公式 电量= (v - 3500)/100； 1.5v干电池 计算公式 电量 = (v - 1050 )/150 ；  5号1.5v干电池 计算公式 电量 = (v - 1580 )/120)
         */
        var chargeValue: Int? = null,

        /**
         * 电池充电状态 (1充电、0不在充电、2充电完成)
         */
        var charge2: Int? = null,

        /**
         * 型号 MODEL_NONE("0","无型号，一般为初始值"),MODEL_AX("1","AX型号"),MODEL_X("2","X型号"),MODEL_NORMAL("3","X普通无线型号"),MODEL_AXHS("4","AXHS型号")
         */
        @AddNewEnum(
            value = "MODEL_SIREN",
            desc = "2022/09/30 AK2中增加警笛的型号"
        )
        var model: Int? = null,

        /**
         * 在线状态
         */
        var online: Int? = null,

        /**
         * 关联设备的id
         */
        var relatedDeviceID: Long? = null,

        /**
         * 关联设备的名称
         */
        var relatedDeviceName: String? = null,

        /**
         * 网络用户ID
         */
        var userID: Int? = null,

        /**
         * 名称
         */
        var relatedNetUserName: String? = null,

        /**
         * 关联中继器的ID
         */
        var relatedRepeaterID: Long? = null,

        /**
         * 关联中继器的名称
         */
        var relatedRepeaterName: String? = null,

        /**
         * 有线(0)或者无线(1)
         */
        var deviceType: Int? = null,

        /**
         * 用户昵称
         */
        var userNickName: String? = null,

        /**
         * 报警器外置灯(0:关闭, 1:打开)
         */
        var soundLightAlarm: Boolean? = null,

        /**
         * 报警器闪灯(0:关闭, 1:打开)
         */
        var sounderControlLight: Boolean? = null,

        /**
         * 所在的分区
         */
        var ArmingPartitionNo: LinkedList<Int>? = null,
    )

    /**
     * 联动键配置
     */
    data class SelKeyInfo(
        /**
         * 选择键索引
         */
        var selKeyNo: Int? = null,

        /**
         * 输出地址
         */
        var outputNo: Int? = null,
    )

    /**
     * 单个外设信息
     */
    data class ExtDevStatusInfo (
        /**
         * id
         */
        var id : Int? = null,

        /**
         * 名称
         */
        var name : String? = null,

        /**
         * 国标id
         */
        var seq : String? = null,

        /**
         * 状态（在线、离线）
         */
        var status : String? = null,

        /**
         * 防拆（true ：是，false ：否）
         */
        var tamperEvident : Boolean? = null,

        /**
         * 系统电压（true ：正常，false ：异常）
         */
        var mainPowerSupply : Boolean? = null,

        /**
         * 电池充电状态（ true ： 充电，false ：不在充电）
         */
        var charge : String? = null,

        /**
         * 电池电量(3.7v锂电池:0-100、1.5v干电池:0-5)
         */
        var chargeValue : Int? = null,

        /**
         * 温度
         */
        var temperature: Int? = null,

        /**
         * 信号（2.4G模块字段）
         */
        var signal : Int? = null,

        /**
         * 实测信号强度
         */
        var realSignal : Int? = null,

        /**
         * 信号类型
         */
        @AddNewEnum(
            value = "MODEL_SIG412",
            desc = "2023/06/26 增加射频信号2的枚举值"
        )
        var signalType : String? = null,

        /**
         * 关联设备型号（仅发射机 位移报警模块存在）
         */
        @AddNewEnum(
            value = "MODEL_AXHS",
            desc = "03784 AX中增加摄像头的型号"
        )
        var model: String? = null,

        /**
         * 报警器外置灯(0:关闭, 1:打开)
         */
        var sirenColor: String? = null,

        /**
         * 指示灯状态（控制面板）
         */
        var color: String? = null,

        /**
         * 联动状态 当键盘为无线设备时，存在该字段，枚举： 0--正常(键盘无报警)；1--胁迫024（键盘防区短路报警） ；2--医疗报警create tlk alarm； 3--火警（键盘防区断路报警报警）4--关联报警
         */
        @AddNewEnum(
            value = "MODEL_SIG412",
            desc = "2023/08/07 增加射频信号2的枚举值"
        )
        var linkage : String? = null,

        /**
         * 当键盘为无线设备时，存在该字段，枚举：4--极简创建梯控联动 ；5--AX创建报警事件联动 ；6--N1启用报警事件，值为0或1， 注：属性值N1键盘专用，在普通键盘出现时，需要进行屏蔽处理
         */
        var scenarioType : MutableList<String>? = null,

        /**
         * 分地址 当键盘为无线设备时，存在该字段，值0,1,2,3
         */
        var address : Int? = null,

        /**
         * 联动地址 当键盘为无线设备时，存在该字段，值4,5,6,7（此属性仅在网络设置的定制版本中生效）
         */
        var linkageAddress : Int? = null,

        /**
         * 下联设备数（中继器特有）
         */
        var connDevNum : Int? = null,

        /**
         * 类型
         */
        var type : String? = null,

        /**
         * ID列表 (当信号类型为10 4G时此字段无意义)
         */
        var subSystemList: MutableList<Int>? = null,

        /**
         * ID列表
         */
        var subSystem: MutableList<Int>? = null,

        /**
         * 是否由中继器转发（中继器下发现的设备才有值）
         */
        var isViaRepeater: Boolean? = null,

        /**
         * 中继器名称（中继器下发现的设备才有值）
         */
        var repeaterName: String? = null,

        /**
         * 电流采样值(单位 1mA)（仅发射机 电流钳 才有，否则显示0）
         */
        var voltValue: Int? = null,

        /**
         * 电流采样最小值(单位 1mA)（仅发射机 电流钳 才有，否则显示0）
         */
        var currentValue: Int? = null,

        /**
         * 负载功率(W)（仅发射机 电流钳 才有，否则显示0）
         */
        var powerLoad: Int? = null,

        /**
         * 初始电能(kWh)（仅发射机 电流钳 才有，否则显示0）
         */
        var energySumVaule: Int? = null,

        /**
         * 继电器列表（仅中继器才有）
         */
        var relayList: MutableList<Relay>? = null,

        /**
         * 联动键
         */
        var SelKeyList: MutableList<SelKeyInfo>? = null,

        /**
         * 组合键
         */
        var CombKeyList: MutableList<CombKeyInfo>? = null,

        /**
         * 网络用户名称
         */
        var relatedNetUserName: String? = null,

        /**
         * 电池状态(0-超出容量、1-超出容量恢复、2-被共享、3-从共享恢复、4-测试电池)
         */
        var batteryStatus : String? = null,

        /**
         * 联系人名称
         */
        var userNickName: String? = null,

        /**
         * 电压（单位 1V）（wifi zigbee 433 仅发射机才有，否则显示0）
         */
        var voltValueV20: Float? = null,

        /**
         * 防区列表（发射机）
         */
        var ZoneList: MutableList<TransmitterZone>? = null,

        /**
         * 发射机移动报警使能
         */
        var movedAlarmEnabled: Boolean? = null,

        /**
         * 防拆报警使能
         */
        var tamperPortEnabled: Boolean? = null,

        /**
         * 电压输出 true：16V false：12V
         */
        var voltageOutput: String? = null,

        /**
         * 端口功能 0 外接防区 1 报警输出
         */
        var portCfg: String? = null,

        /**
         * 报警输出列表（仅发射机有）
         */
        var OutputList: MutableList<TransmitterOutput>? = null,

        /**
         * 设备和门禁模块的绑定关系 只有发射机才有
         */
        var accessModuleType: String? = null,

        /**
         * 门禁模块ID 只有发射机才有
         */
        var relatedAccessModuleID: Int? = null,

        /**
         * 烟感供电接口
         */
        var smokeDetectorPowerSupply: String? = null,

        /**
         * 供电接口
         */
        var powerSupply: String? = null,

        /**
         * 供电 true
         */
        var mainPower: String? = null,

        /**
         * 烟感 true：有烟（告警）
         */
        var smokeDetectorAlarm: String? = null,

        /**
         * 键盘属性 bit0 是否低电压 0：否 1：是 bit1 是否通信异常 0：否 1：是 bit2 是否防拆告警 0：否 1：是
         */
        var keypadAttrib: String? = null,

        /**
         * 供电接口 1：外接 0：内接
         */
        var powerSupplyType: String? = null,

        /**
         * 警笛属性 bit0 是否低电压 0：否 1：是 bit1 是否通信异常 0：否 1：是 bit2 是否防拆告警 0：否 1：是
         */
        var sirenAttrib: String? = null,

        /**
         * 是否支持添加设备 true：支持（键盘，中继器）false：不支持（遥控器，读卡器，警笛）
         */
        var isSupportAddType: Boolean? = null,

        /**
         * 供电状态，（0：正常， 1：欠压） 在对讲门口机中，表示防区告警信息，（0：正常， 1：告警）
         */
        var powerSupplyStatus: String? = null,

        /**
         * 设备编号，（全局）
         */
        var deviceNo: Int? = null,

        /**
         * 是否使能对讲服务
         */
        var intercomServiceEnabled: Boolean? = null,

        /**
         * 音量大小 如果对应协议中的值大于 5，则此处仍返回该值；在 app 端应用中，根据业务需要，如果大于 5，则默认将其值置为 5。
         */
        var volume: Int? = null,

        /**
         * 警号时长
         */
        var sounderAlarmDuration: Int? = null,

        /**
         * 报警频闪使能
         */
        var alarmStrobeFlashEnabled: Boolean? = null,

        /**
         * 布撤防指示灯配置
         */
        var ArmAndDisarmIndicatorCfg: IndicatorCfg? = null,

        /**
         * 键盘类型
         */
        var detailType: String? = null,

        /**
         * 同步版本号
         */
        var version: String? = null,

        /**
         * 是否有异常
         */
        var abnormalOrNot: Boolean? = null,

        /**
         * 异常的原因
         */
        var abnormalReason: String? = null,

        /**
         * 序号
         */
        var sequenceID: Int? = null,
    )

}
