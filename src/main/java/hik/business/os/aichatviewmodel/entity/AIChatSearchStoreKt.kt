@file:JvmName("AIChatSearchStoreKt")

package hik.business.os.aichatviewmodel.entity

/**
 * AI_CHAT_SEARCH_STATE_ID
 */
private const val AI_CHAT_SEARCH_STATE_ID: String = "ai_chat_search_state"
