/*
 * Serializable parameter-status payload with child device IDs; both fields default to null.
 */
package hik.common.os.alarm.usecase.dto.push

import kotlinx.serialization.Serializable

@Serializable
data class PutParamStatusPushDto(
    val paramStatus: String? = null,
    val childDevIDs: List<String>? = null,
)
