package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 中继器状态
 */
@NoArg
@Keep
data class TransmitterStatus(
    // 防拆状态
    val antiDismantle: String?,
    // 电池状态
    val batteryStatus: String?,
    // 电池类型
    val batteryType: String?,
    // 中继器电池电量值
    val batteryValue: Int?,
    // 心跳包状态信息
    val heartbeatStatus: String?,
    // 在线状态
    val onlineStatus: String?,
    // 供电方式
    val powerSupplySource: String?,
    // 信号强度
    val signalIntensityValue: Int?,
    // 温度值
    val temperatureValue: Int?,
    // 中继器ID
    val transmitterID: Int
)
