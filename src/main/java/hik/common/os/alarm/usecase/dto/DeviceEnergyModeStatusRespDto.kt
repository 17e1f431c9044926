/*
 * Carries a device's power-saving mode status, wake schedule and sleep times as a serializable
 * response record.
 */
package hik.common.os.alarm.usecase.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization treats each key as optional when
 * decoding.
 */
@Serializable
data class DeviceEnergyModeStatusRespDto(
    val energyMode: String? = null, // 当前的省电模式
    val tempNormalEnabled: Boolean? = null, // 是否开启临时常规模式
    val time: String? = null, // 唤醒时间
    val durationTime: Int? = null, // 唤醒时长
    val nextLoginTime: String? = null, // 下一次的定时唤醒时间
    val nextDurationTime: Int? = null, // 下一次的唤醒时长
    val failedReason: List<String>? = null, // 失败原因
    val enterLowPowerTime: String? = null, // 设备休眠时间
    val forceEnterLowPowerTime: String? = null, // 设备的强制休眠时间
)
