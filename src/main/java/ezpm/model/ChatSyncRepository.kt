package ezpm.model

import app.chat.model.ChatMessageHistoryPage
import app.chat.model.HistoryQuery

/**
 * The earlier-messages source of the AI chat demo module (ezpm.dispatch.ProviderB registers it,
 * through AIChatDefinitions kind 8, as app.chat.model.ChatHistoryRepository). Written from that
 * registration and its sibling demo sources (AIChatNoop*): the demo conversation is seeded whole,
 * so there is no earlier page to load.
 */
object ChatSyncRepository : app.chat.model.ChatHistoryRepository {

    override suspend fun loadPreviousMessages(query: HistoryQuery): ChatMessageHistoryPage =
        ChatMessageHistoryPage()
}
