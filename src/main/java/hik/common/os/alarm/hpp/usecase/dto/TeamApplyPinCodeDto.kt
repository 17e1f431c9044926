/*
 * Serializable device serial and PIN pair; neither field has a default, so both must be present
 * when decoding.
 */
package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class TeamApplyPinCodeDto(
    val deviceSerial: String,
    val pin: String
)
