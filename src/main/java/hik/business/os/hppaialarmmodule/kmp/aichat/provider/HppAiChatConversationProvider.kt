/*
 * Adapts the alarm network port's conversation list to the chat module's list page. It turns the
 * query into a domain query that always asks for page 1 with one item, then copies the page counts
 * and each chat summary field by field. A missing agent id falls back to HPP_Agent, and the search
 * text passes through as given, null included.
 */
package hik.business.os.hppaialarmmodule.kmp.aichat.provider

import ezpm.hpp.config.HppAiChatConfig
import app.chat.model.ConversationListPage
import app.chat.model.ConversationListQuery
import app.chat.model.ProviderHolder as ConversationProviderHolder
import app.chat.model.ConversationSummary
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiAlarmNetworkPort
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmDomainQuery

class HppAiChatConversationProvider(
    private val networkPort: HppAiAlarmNetworkPort,
    private val config: HppAiChatConfig,
) : ConversationProviderHolder {
    override suspend fun loadConversationList(query: ConversationListQuery): ConversationListPage {
        val domainPage = networkPort.load(
            AiAlarmDomainQuery(
                agentId = query.agentId ?: "HPP_Agent",
                page = 1,
                pageSize = 1,
                search = query.search,
            )
        )
        // The page numbers and totals are the server's values, not the ones requested.
        return ConversationListPage(
            total = domainPage.total,
            page = domainPage.page,
            pageSize = domainPage.pageSize,
            totalPage = domainPage.totalPage,
            conversations = domainPage.chatList.map { summary ->
                ConversationSummary(
                    chatId = summary.chatId,
                    title = summary.title,
                    agentId = summary.agentId,
                    createTime = summary.createTime,
                    updateTime = summary.updateTime,
                )
            },
        )
    }
}
