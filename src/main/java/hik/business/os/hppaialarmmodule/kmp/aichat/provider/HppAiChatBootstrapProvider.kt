/*
 * Builds the chat screen's opening state. It first tries the conversation kept in the shared
 * context. Without one, it takes the first conversation the list query returns for the device
 * serial. Without that, it creates a new conversation and uses a localized first prompt as the
 * auto-submit draft. Each path records the chosen chat through the context updater before
 * returning, and any exception falls back to the shell session state with needCreateNewChat set.
 */
package hik.business.os.hppaialarmmodule.kmp.aichat.provider

import app.bootstrap.BootstrapState
import ezpm.chat.BootstrapChatMainResult
import ezpm.chat.PendingResumeContext
import ezpm.hpp.config.HppAiChatConfig
import app.chat.model.BootstrapProvider
import app.chat.model.ConversationListQuery
import app.chat.model.ConversationSummary
import ezpm.util2.CommonUtils2
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiAlarmNetworkPort
import app.markers2.AiChatNetworkPort
import ezpm.aichat3.ScopeCallback as ConversationContextProvider
import ezpm.aichat3.ConversationContextUpdater
import ezpm.aichat3.ContextProvider as StringProvider
import hik.business.os.aichatviewmodel.entity.AIChatComposerState
import hik.business.os.aichatviewmodel.entity.AIChatSearchState
import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation
import hik.business.os.aichatviewmodel.entity.ChatMessagePaginationState
import hik.business.os.aichatviewmodel.entity.currentTimestampEpochMillis
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatConversationContext
import hik.common.os.localizablemanagement.kmp.localizedString
import kotlinx.coroutines.delay

/**
 * The shell, composer and search states passed in are templates: every result copies the shell
 * session state and returns the composer and search states unchanged.
 */
internal class HppAiChatBootstrapProvider(
    private val conversationProvider: HppAiChatConversationProvider,
    private val networkPort: HppAiAlarmNetworkPort,
    private val chatNetworkPort: AiChatNetworkPort,
    private val config: HppAiChatConfig,
    private val providerShellSessionState: AIChatSessionState,
    private val providerComposerState: AIChatComposerState,
    private val providerSearchState: AIChatSearchState,
    private val conversationContextProvider: ConversationContextProvider,
    private val conversationContextUpdater: ConversationContextUpdater,
    // The module factory hands it the ISO offset time text, as it does to the message provider.
    private val currentTimeProvider: () -> String,
    private val userLanguageProvider: () -> String?,
    private val stringProvider: StringProvider
) : BootstrapProvider {
    override suspend fun loadBootstrap(): BootstrapChatMainResult {
        val startTime = currentTimestampEpochMillis()
        try {
            // A saved context of another non-null type makes this cast throw, which lands in the
            // catch fallback. A summary rebuilt from the context has zero create and update times,
            // and an empty title when none was saved.
            val initialState = (conversationContextProvider() as HppAiChatConversationContext?)?.let { saved ->
                loadHistoryState(
                    summary = ConversationSummary(
                        chatId = saved.chatId,
                        title = saved.title.orEmpty(),
                        agentId = saved.agentId,
                        createTime = 0L,
                        updateTime = 0L,
                    )
                )
            } ?: run {
                // A blank serial becomes null, so the list query runs without a search term.
                val serial = config.deviceSerial?.takeIf { it.isNotBlank() }
                // The conversation provider asks for page 1 with a page size of one, so at most
                // the first conversation matters here.
                val page = conversationProvider.loadConversationList(
                    ConversationListQuery(
                        agentId = "HPP_Agent",
                        search = serial
                    )
                )
                // An empty page means there is no earlier conversation, so a new one is created
                // instead of loading history.
                val latest = page.conversations.firstOrNull()
                if (latest == null) {
                    createFirstConversationState()
                } else {
                    loadHistoryState(summary = latest)
                }
            }
            // Draft text and resume context come from whichever path built initialState. The
            // first-conversation path leaves pendingResume unset.
            return BootstrapChatMainResult(
                sessionState = initialState.sessionState,
                composerState = providerComposerState,
                searchState = providerSearchState,
                autoSubmitDraftText = initialState.autoSubmitDraftText,
                pendingResume = initialState.pendingResume,
            )
        } catch (e: Exception) {
            val minimumDurationMillis = 1000L
            // Example: a failure after 300 ms waits another 700 ms, while one after 1500 ms
            // returns at once.
            val elapsed = currentTimestampEpochMillis() - startTime
            // Keep the loading state up for at least one second before falling back.
            if (elapsed < minimumDurationMillis) {
                delay(minimumDurationMillis - elapsed)
            }
            // The fallback keeps the shell's messages, clears the loading presentation and passes
            // no draft or resume context.
            return BootstrapChatMainResult(
                sessionState = providerShellSessionState.copy(
                    needCreateNewChat = true,
                    loadingPresentation = ChatLoadingPresentation.None,
                ),
                composerState = providerComposerState,
                searchState = providerSearchState,
            )
        }
    }

    private suspend fun createFirstConversationState(): BootstrapState {
        // A missing or blank site name falls back to the site id, and an empty string results when
        // both are missing.
        val stationName = config.siteName.orEmpty().ifBlank { config.siteId.orEmpty() }
        val serialNumber = config.deviceSerial.orEmpty()
        val draftText = localizedString(
            "hpp_aichat_firstprompt_name",
            "站点：$stationName   设备序列号：$serialNumber" +
                " 为此AXPro报警设备，自动推荐需要的配置。",
            stationName,
            serialNumber,
        )
        // The port's second argument is the add request's titleName: the device serial that this call has at hand titles the conversation.
        val conversation = chatNetworkPort.addConversation("HPP_Agent", serialNumber)
        // Records the new chat through the context updater, since loadBootstrap reads the saved
        // context before it queries the list.
        conversationContextUpdater(
            HppAiChatConversationContext(
                chatId = conversation.chatId,
                agentId = "HPP_Agent",
                title = conversation.title,
            )
        )
        // The session starts with no messages and nothing loading; the first message comes from
        // the draft text.
        return BootstrapState(
            sessionState = providerShellSessionState.copy(
                // The state's names for the old isInitialLoading / isLoadingHistory.
                isLoading = false,
                needCreateNewChat = false,
                messages = emptyList(),
                messagePagination = providerShellSessionState.messagePagination.copy(isLoadingPrevious = false),
                loadingPresentation = ChatLoadingPresentation.None,
            ),
            autoSubmitDraftText = draftText,
        )
    }

    /**
     * Publishes the summary as the current context before loading, so the context changes even if
     * the message request then fails.
     */
    private suspend fun loadHistoryState(
        summary: ConversationSummary,
    ): BootstrapState {
        conversationContextUpdater(
            HppAiChatConversationContext(
                chatId = summary.chatId,
                agentId = summary.agentId,
                title = summary.title,
            )
        )
        // Only one page of up to 20 messages is loaded. Whether older ones exist is passed on as
        // hasPrevious.
        val setupPage = networkPort.loadMessageList(
            query = AiAlarmMessageDomainQuery(
                chatId = summary.chatId,
                ts = currentTimestampEpochMillis() + 5000L,
                pageSize = 20,
            )
        )
        // The page is reversed before use, and setup messages are dropped. One domain message can
        // expand into several chat messages.
        val domainMessages = setupPage.messageList.asReversed().filterNot { it.messageType == TYPE_SETUP }
        val chatMessages = domainMessages.flatMap { message ->
            CommonUtils2.toChatMessages(message, summary.title, stringProvider)
        }
        // When resuming, the draft is the trimmed text of the last user message with non-blank
        // text, or an empty string if there is none. Otherwise the draft is null.
        val autoSubmitDraftText = if (setupPage.resume) {
            chatMessages.findLast { it.isFromCurrentUser && it.plainText?.isNotBlank() == true }
                ?.plainText
                ?.trim()
                .orEmpty()
        } else null

        // When resuming, the list is cut right after the last user message, so the replies after
        // it are dropped. Example: user, bot, user, bot keeps the first three. With no user
        // message, the filter yields an empty list.
        val messagesSnapshot = if (setupPage.resume) {
            val index = chatMessages.indexOfLast { it.isFromCurrentUser }
            if (index >= 0) chatMessages.take(index + 1) else chatMessages.filter { it.isFromCurrentUser }
        } else {
            chatMessages
        }
        return BootstrapState(
            sessionState = providerShellSessionState.copy(
                // The state's names for the old isInitialLoading / isLoadingHistory (the new
                // pagination state is not loading).
                isLoading = false,
                needCreateNewChat = false,
                messages = messagesSnapshot,
                messagePagination = ChatMessagePaginationState(
                    hasPrevious = setupPage.hasMore,
                ),
                loadingPresentation = ChatLoadingPresentation.None,
            ),
            pendingResume = if (setupPage.resume) {
                // The resume context carries the same chat, agent and draft text, with an empty
                // string standing in for a missing draft.
                PendingResumeContext(
                    summary.chatId,
                    summary.agentId,
                    autoSubmitDraftText.orEmpty(),
                )
            } else null,
        )
    }

    private companion object {
        /**
         * Message type of the setup messages that loadHistoryState filters out of the history.
         */
        private const val TYPE_SETUP = 1
    }
}
