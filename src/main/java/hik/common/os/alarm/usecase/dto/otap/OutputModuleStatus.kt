package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 报警输出
 *
 */
@Serializable
data class OutputModuleStatus(

    /**
     * 在线状态
     */
    override val onlineStatus: String?,

    /**
     * 开合状态
     */
    override val openStatus: String?,

    /**
     * 心跳状态
     */
    override val heartbeatStatus: String?,

    /**
     * 防拆状态
     */
    override val antiDismantle: String?,

    /**
     * 参数状态
     */
    override val paramStatus: String?,

    /**
     * 供电来源
     */
    override val powerSupplySource: String?,

    /**
     * 电池类型
     */
    override val batteryType: String?,

    /**
     * 电池状态
     */
    override val batteryStatus: String?,

    /**
     * 电池充电状态
     */
    override val batteryChargeStatus: String?,

    /**
     * 电池电量值
     */
    override val batteryValue: Int?,

    /**
     * 信号强度值
     */
    override val signalIntensityValue: Int?,

    /**
     * 信号强度等级
     */
    override val signalIntensityLevel: Int?,

    /**
     * 温度值
     */
    override val temperatureValue: Int?,

    /**
     * 温度状态
     */
    override val temperatureStatus: String?,

    /**
     * 故障数
     */
    override val faultNum: Int?,

    /**
     * 是否通过中继器连接
     */
    override val isViaRepeater: Boolean?,

    /**
     * 挂载的总线个数
     */
    override val busNum: Int?,

    /**
     * 输入电压值
     */
    override val inputVoltage: Int?,

    /**
     * 中继器名称
     */
    override val repeaterName: String?,

    /**
     * 电池在线状态
     */
    override val batteryOnlineStatus: String?,

    /**
     * 添加状态
     */
    override val addedStatus: String?,

    /**
     * 添加失败原因
     */
    override val addedFailedReason: String?,

    /**
     * 需要升级的原因
     */
    override val needUpdateReason: String?,

    /**
     * 不可升级的原因
     */
    override val disableUpdateReason: List<String>?,

    /**
     * 背光状态
     */
    override val backlightStatus: String?,

    /**
     * RS485拨码地址
     */
    override val rs485DIPAddr: Int?,

    /**
     * class24状态
     */
    override val class24Status : String?,

    /**
     * 电压值
     */
    val voltValue : Double?,

    /**
     * 电流值
     */
    val currentValue  : Double?,

    /**
     * 负载功率
     */
    val loadPower : Double?,

    /**
     * 负载用电量
     */
    val loadPowerConsumption : Double?,
) : ShadowBasicStatus
