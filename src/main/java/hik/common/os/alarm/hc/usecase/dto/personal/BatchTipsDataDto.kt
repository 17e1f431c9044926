/*
 * Wraps a list of BatchTipsItemDto entries for kotlinx.serialization encoding and decoding.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

/**
 * By default the serialized field name is "list", matching the property name.
 */
@Serializable
data class BatchTipsDataDto(
    val list: List<BatchTipsItemDto>
)
