package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 设备节能模式切换 —— 入参
 */
@Serializable
data class DeviceEnergyModeSwitchReqDto(
    /**
     * 节能模式
     */
    val energyMode: String? = null,
)
