/*
 * Holds one chat entry and its agent id; with no defaults, decoding needs all five fields.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.AiAlarmChatItemDto")
data class AiAlarmChatItemDto(
    val chatId: String,
    val title: String,
    val agentId: String,
    val createTime: Long,
    val updateTime: Long
)
