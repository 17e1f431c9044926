/*
 * Holds one subsystem's arm state, exit delay and faults; each field is nullable and defaults to
 * null, so keys absent from the input decode as null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class SubSystemArmStatusItemDto(
    val subSystemID: Int? = null,
    val name: String? = null,
    val armStatus: String? = null,
    val exitDelayTime: Int? = null,
    val systemFaults: List<SystemFaultRespDto.SystemFaultsDto>? = null,
    val subSystemFaults: List<SystemFaultRespDto.SubSystemfaultsDto.FaultListDto>? = null,
)
