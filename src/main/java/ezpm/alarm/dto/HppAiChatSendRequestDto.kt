/*
 * Serializable chat-send request: agentId, content, currentTime, userLanguage and extra are
 * required, while type defaults to "normal", retry to false and both lists to empty.
 */
package ezpm.alarm.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class HppAiChatSendRequestDto(
    val agentId: String,
    val agentFunctionType: String? = null,
    val content: String,
    val currentTime: String,
    val userLanguage: String,
    val type: String = "normal",
    val extra: String,
    val retry: Boolean = false,
    val fileList: List<JsonObject> = emptyList(),
    val actions: List<JsonObject> = emptyList(),
)
