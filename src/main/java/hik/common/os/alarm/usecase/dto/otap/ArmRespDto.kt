/*
 * Holds an arming response decoded with kotlinx.serialization; every field defaults to null, so
 * keys absent from the payload decode as null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payload key "subSystemFaults" is mapped onto the differently cased property subSystemfaults.
 */
@Serializable
data class ArmRespDto(
    val armMode: String? = null,
    val checkStatus: String? = null,
    val faultNum: Int? = null,
    val systemFaults: List<SystemFaultRespDto.SystemFaultsDto>? = null,
    @SerialName("subSystemFaults")
    val subSystemfaults: List<SystemFaultRespDto.SubSystemfaultsDto>? = null
)
