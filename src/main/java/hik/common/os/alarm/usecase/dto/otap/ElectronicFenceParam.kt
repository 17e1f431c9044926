package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 电子围栏防入侵参数
 */
@Serializable
data class ElectronicFenceParam(
    val highVoltage: Float? = null,
    val lowVoltage: Float? = null,
    val sensitivityLevel: Int? = null,
    val highVoltageStartTime: String? = null,
    val highVoltageStopTime: String? = null,
)
