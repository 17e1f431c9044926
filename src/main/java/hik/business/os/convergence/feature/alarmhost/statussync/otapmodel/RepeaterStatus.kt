package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * description 中继器
 ********************************/
@NoArg
@Keep
internal data class RepeaterStatus(
    /** 防拆 */
    val antiDismantle: String?,
    /** 电池状态 */
    val batteryStatus: String?,
    /** 电池类型 */
    val batteryType: String?,
    /** 电池电量 */
    val batteryValue: Int?,
    /** 心跳状态 */
    val heartbeatStatus: String?,
    /** 在线状态 */
    val onlineStatus: String?,
    /** 供电 */
    val powerSupplySource: String?,
    /** id */
    val repeaterID: Int,
    /** 信号强度 */
    val signalIntensityValue: Int?,
    /** 温度 */
    val temperatureValue: Int?
)
