/*
 * Holds one page of chat messages plus two flags. messageList defaults to empty, but hasMore and
 * resume must be present when decoding.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.AiAlarmMessageListDataDto")
data class AiAlarmMessageListDataDto(
    val messageList: List<AiAlarmMessageItemDto> = emptyList(),
    val hasMore: Boolean,
    val resume: Boolean
)
