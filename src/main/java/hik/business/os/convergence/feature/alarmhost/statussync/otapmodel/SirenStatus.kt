package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * description 警笛
 ********************************/
@NoArg
@Keep
internal data class SirenStatus(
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
    /** 在线 */
    val onlineStatus: String?,
    /** 开启 */
    val openStatus: String?,
    /** 供电 */
    val powerSupplySource: String?,
    /** 信号强度 */
    val signalIntensityValue: Int?,
    /** id */
    val sirenID: Int,
    /** 温度 */
    val temperatureValue: Int?
)
