/*
 * Serializable request payload whose three fields are all optional and default to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class CtrlRelayListReqDto(
    val switch: String? = null,
    val childDevIDs: List<String>? = null,
    val durationTime: Int? = null,
)
