/*
 * One serializable display sequence entry; absent fields decode as null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class DisplaySequenceItemDto(
    val sequenceID: Int? = null,
    val serialNumber: String? = null
)
