/*
 * Serializable class carrying an optional device serial that defaults to null.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
class DeleteLowPoserTaskReqDto(
    val deviceSerial: String? = null
)
