/*
 * Carries a device's energy mode status from a push message as a serializable data class with no
 * logic of its own.
 */
package hik.common.os.alarm.usecase.dto.push

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts payloads that omit any field.
 */
@Serializable
data class DeviceEnergyModeStatusPushDto(
    val energyMode: String? = null,
    val tempNormalEnabled: Boolean? = null,
    val time: String? = null,
    val durationTime: Int? = null,
    val nextLoginTime: String? = null,
    val nextDurationTime: Int? = null,
    val failedReason: List<String>? = null,
    val enterLowPowerTime: String? = null,
    val forceEnterLowPowerTime: String? = null,
)
