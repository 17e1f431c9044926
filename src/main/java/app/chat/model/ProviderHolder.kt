package app.chat.model

/**
 * The chat's conversation-list source: gives the page of conversations that match a query.
 */
interface ProviderHolder {
    suspend fun loadConversationList(query: ConversationListQuery): ConversationListPage
}
