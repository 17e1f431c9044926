/*
 * Serializable pair of an optional zone ID and mode string.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class PircamAddReqDto(
    val zoneID: Int? = null,
    val mode: String? = null
)
