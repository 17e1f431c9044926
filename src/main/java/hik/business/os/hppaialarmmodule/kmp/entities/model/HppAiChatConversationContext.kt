/*
 * Holds a required chatId and agentId, plus a title that stays null if omitted.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class HppAiChatConversationContext(
    val chatId: String,
    val agentId: String,
    val title: String? = null,
)
