package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ElectronicFenceExtensionModuleStatus(
    override val onlineStatus: String?, //在线状态
    override val openStatus: String?, //开合状态
    override val heartbeatStatus: String?, //心跳状态
    override val antiDismantle: String?, //防拆状态
    override val paramStatus: String?, //参数状态
    override val powerSupplySource: String?, //供电方式
    override val batteryType: String?, //电池类型
    override val batteryStatus: String?, //电池状态
    override val batteryChargeStatus: String?, //电池充电状态
    override val batteryValue: Int?, //电池容量值
    override val signalIntensityValue: Int?, //信号强度值
    override val signalIntensityLevel: Int?, //信号强度等级
    override val temperatureValue: Int?, //温度值
    override val temperatureStatus: String?, //温度状态
    override val faultNum: Int?, //故障数量
    override val isViaRepeater: Boolean?, //通过中继器接入
    override val busNum: Int?, //总线编号
    override val inputVoltage: Int?, //输入电压
    override val repeaterName: String?, //中继器名称
    override val batteryOnlineStatus: String?, //电池在线状态
    override val addedStatus: String?, //添加状态
    override val addedFailedReason: String?, //添加失败原因
    override val needUpdateReason: String?, //需要升级原因
    override val disableUpdateReason: List<String>?, //禁用更新原因
    override val backlightStatus: String?, //背光状态
    override val rs485DIPAddr: Int?, //RS485 DIP 地址
    override val class24Status: String?, //CLASS24 状态

    //其他状态
    @SerialName("24hZoneStatus")
    val zone24hStatus:String?,//24小时防区
    @SerialName("ACConnectStatus")
    val aCConnectStatus: String?,//交流输入状态
    @SerialName("12VpowerSupply")
    val power12VSupply:String?//12V供电状态
):ShadowBasicStatus
