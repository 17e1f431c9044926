package app.chat.model

/**
 * Loads the earlier messages of the current conversation, one page at a time.
 */
interface ChatHistoryRepository {
    suspend fun loadPreviousMessages(query: HistoryQuery): ChatMessageHistoryPage
}
