/*
 * Carries one page of chat entries with optional paging counts.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent counts become null; an absent list becomes empty.
 */
@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.AiAlarmChatListDataDto")
data class AiAlarmChatListDataDto(
    val total: Int? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
    val totalPage: Int? = null,
    val chatList: List<AiAlarmChatItemDto> = emptyList()
)
