/*
 * Pairs a user message id with an AI message id and an event type. title and content are optional,
 * while timestamp and costTime are required.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.HppAiChatSendDataDto")
data class HppAiChatSendDataDto (
    val userMessageId: String,
    val aiMessageId: String,
    val eventType: String,
    val title: String? = null,
    val content: String? = null,
    val timestamp: Long,
    val costTime: Long
)
