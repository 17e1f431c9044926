/*
 * Serializable holder for pushed fence voltage, sensitivity and high-voltage time settings; each
 * field defaults to null when absent.
 */
package hik.common.os.alarm.usecase.dto.push

import kotlinx.serialization.Serializable

@Serializable
data class ElectronicFenceParamPushDto(
    val highVoltage: Float? = null,
    val lowVoltage: Float? = null,
    val sensitivityLevel: Int? = null,
    val highVoltageStartTime: String? = null,
    val highVoltageStopTime: String? = null
)
