package hik.business.os.hppaialarmmodule.kmp.aichat.entity

import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatConversationContext

/**
 * Stores the active conversation context.
 */
class HppAiChatConversationContextStore {
    /**
     * Null until a conversation is set and again after clear(); only this class can assign it.
     */
    var currentContext: HppAiChatConversationContext? = null
        private set

    /**
     * Clears the current conversation context.
     */
    fun clear() {
        currentContext = null
    }

    /**
     * Sets the active conversation context.
     */
    fun setActiveConversation(
        chatId: String,
        agentId: String,
        title: String? = null
    ) {
        // Replaces the whole previous context, so an omitted title becomes null rather than
        // keeping the old one.
        currentContext = HppAiChatConversationContext(
            chatId = chatId,
            agentId = agentId,
            title = title
        )
    }

    /**
     * Updates the active conversation context.
     */
    fun update(
        context: HppAiChatConversationContext
    ) {
        currentContext = context
    }
}
