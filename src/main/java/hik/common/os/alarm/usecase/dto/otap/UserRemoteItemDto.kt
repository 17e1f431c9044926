/*
 * Serializable pair of child device ID and serial number, each defaulting to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class UserRemoteItemDto(
    val childDevID: String? = null,
    val serialNumber: String? = null
)
