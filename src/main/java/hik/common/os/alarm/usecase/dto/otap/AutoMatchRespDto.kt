/*
 * Serializable reply holding an optional match result and time, each null when absent.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class AutoMatchRespDto(
    val matchResult: String? = null,
    val matchTime: Int? = null
)
