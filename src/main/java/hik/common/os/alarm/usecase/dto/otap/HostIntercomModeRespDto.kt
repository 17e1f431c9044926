/*
 * Serializable response with a command status and the audio time left, both null when absent from
 * the input.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class HostIntercomModeRespDto(
    val commandStatus: String? = null,
    val audioTimeLeft: Int? = null
)
