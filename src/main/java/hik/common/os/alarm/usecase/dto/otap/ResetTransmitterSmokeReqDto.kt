/*
 * Serializable reset request naming a transmitter type and child device ID, both optional.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class ResetTransmitterSmokeReqDto(
    val transmitterType: String? = null,
    val childDevID: String? = null
)
