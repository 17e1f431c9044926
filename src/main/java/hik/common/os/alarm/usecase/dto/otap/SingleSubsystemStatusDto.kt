/*
 * Serializable status of one subsystem; every field defaults to null, so keys missing from the
 * input decode as null instead of failing.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class SingleSubsystemStatusDto(
    val subsystemId: Int? = null,
    val enabled: Boolean? = null,
    val subSystemArmStatus: String? = null,
    val alarmStatus: String? = null,
    val delayTime: Int? = null,
)
