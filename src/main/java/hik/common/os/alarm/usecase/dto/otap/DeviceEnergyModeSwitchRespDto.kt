package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 设备节能模式切换 —— 返回结果
 */
@Serializable
data class DeviceEnergyModeSwitchRespDto(
    /**
     * 执行状态
     */
    val status: String? = null,

    /**
     * 执行失败的原因
     */
    val failedReason: List<String>? = null,
)
