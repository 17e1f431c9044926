/*
 * Serves the same one-conversation page for every query, using only the query's agent id, or
 * "agent-demo" when it is null, so the entry matches the requested agent. Page, page size and
 * totals are always 1, whatever page the query asks for.
 */
package aichat.state

import app.chat.model.ConversationListPage
import app.chat.model.ConversationListQuery
import app.chat.model.ConversationSummary
import app.chat.model.ProviderHolder

class DemoConversationProvider : ProviderHolder {
    override suspend fun loadConversationList(query: ConversationListQuery): ConversationListPage {
        val demoAgentId = query.agentId ?: "agent-demo"
        return ConversationListPage(
            total = 1,
            page = 1,
            pageSize = 1,
            totalPage = 1,
            conversations = listOf(
                ConversationSummary(
                    chatId = "demo-chat-1",
                    title = "Demo Conversation",
                    agentId = demoAgentId,
                    createTime = 1_717_200_000_000L,
                    updateTime = 1_717_200_600_000L,
                ),
            ),
        )
    }
}
