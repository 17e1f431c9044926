/*
 * Supplies assistant replies for an alarm-device configuration agent through a SaaS network port.
 * A submit reuses the current conversation context or finds or creates one, stores it through the
 * context updater, then sends the user's text and returns a flow of decoded send results that ends
 * at the first terminal event. A resume resends a pending question and waits up to 30 seconds for
 * the whole stream. If that stream is empty, it rebuilds the reply from the port's last history
 * page. Cancel and stop share one volatile flag with the reply methods, and each network call
 * casts the port to HppAiChatSaasNetworkPort, so the injected port must be of that type.
 */
package hik.business.os.hppaialarmmodule.kmp.aichat.provider

import app.chat.model.ChatFormRepository
import app.chat.model.ConversationListQuery
import app.chat.model.ProviderHolder
import ezpm.chat.PendingResumeContext
import ezpm.hpp.config.HppAiChatConfig
import ezpm.aichat2.DefaultValueProvider
import ezpm.util2.CommonUtils2
import app.markers2.AiChatNetworkPort
import ezpm.chat.params.HandleMessageActionParams
import ezpm.chat.params.SubmitComposerDraftParams
import ezpm.aichat3.ContextProvider
import ezpm.aichat3.ConversationContextUpdater
import ezpm.aichat3.ScopeCallback
import ezpm.chat3.AssistantReplyDto
import ezpm.chat2.ChatMessagePublisher
import ezpm.alarm.dto.HppAiChatSendDataDto
import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.SwarmCardFlowActionDto
import hik.business.os.aichatviewmodel.entity.nextMessageId
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatConversationContext
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatSendDomainCommand
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatSendDomainResult
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiChatSaasNetworkPort
import hik.common.os.localizablemanagement.kmp.localizedString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json

internal class HppAiChatMessageProvider(
    private val conversationProvider: ProviderHolder,
    private val networkPort: AiChatNetworkPort,
    private val config: HppAiChatConfig,
    private val conversationContextProvider: ScopeCallback,
    private val conversationContextUpdater: ConversationContextUpdater,
    private val currentTimeProvider: () -> String,
    private val userLanguageProvider: () -> String,
    extraProvider: DefaultValueProvider,
    actionsProvider: DefaultValueProvider,
    internal val alarmDeviceViewModel: ChatMessagePublisher,
    private val stringProvider: ContextProvider,
) : ChatFormRepository {

    /**
     * Written by cancel and stop, possibly from another thread, and read by the reply methods.
     * Each submit and resume clears it and the port's stopped flag before it starts, so a cancel
     * or stop ends only the reply in progress.
     */
    @Volatile
    private var cancelled = false

    /**
     * Trims the draft first, so null, empty or whitespace-only text such as "   " returns an empty
     * reply without touching the port or the context; "  hi  " is sent as "hi".
     */
    override suspend fun replyForSubmit(params: SubmitComposerDraftParams): AssistantReplyDto {
        val text = params.text?.trim().orEmpty()
        if (text.isEmpty()) return AssistantReplyDto(messages = emptyList())
        // Both flags must be cleared before any await, or a cancel left over from an earlier reply
        // would end this one at once.
        cancelled = false
        (networkPort as HppAiChatSaasNetworkPort).stopped = false

        // An existing context is reused as it is; only when there is none is a conversation looked
        // up or created under the fixed agent id "HPP_Agent".
        val context = (conversationContextProvider.invoke() as HppAiChatConversationContext?) ?: resolveConversation("HPP_Agent", text)
        conversationContextUpdater.invoke(context)
        // A cancel that arrives while the conversation is being resolved stops the send here, but
        // the context has already been stored by the line above.
        if (cancelled) return AssistantReplyDto(messages = emptyList())

        val command = HppAiChatSendDomainCommand(
            chatId = context.chatId,
            agentId = context.agentId,
            // The command's names for the old activeOnlineAgentId (the agent function in use),
            // userHabitInfo (the "{}" extra that extraProvider also gives) and attachments.
            agentFunctionType = "alarm_device_config",
            content = text,
            currentTime = currentTimeProvider.invoke(),
            userLanguage = userLanguageProvider.invoke(),
            extra = "{}",
            retry = params.isRetry,
            fileList = emptyList(),
        )
        val saasPort = networkPort as HppAiChatSaasNetworkPort
        // The result flow is cold, so decoding and the terminal-event cut-off happen only as the
        // caller collects kmpMessageStream.
        val events = saasPort.sendMessageStream(command)
        // The reply carries no ready messages; all content arrives through the stream, tied to the
        // caller's thinking message id.
        return AssistantReplyDto(
            messages = emptyList(),
            kmpMessageStream = buildStreamingReply(params.thinkingMessageId, events),
        )
    }

    /**
     * Handles only the stop-reply action and returns null for every other action id.
     */
    override suspend fun replyForAction(params: HandleMessageActionParams): AssistantReplyDto? {
        // The stop request goes out only when a context with a non-blank chat id exists. An empty
        // reply is returned either way, and neither the cancelled flag nor the port's stopped flag
        // is set here.
        if (params.actionId == "assistant_stop_reply") {
            (conversationContextProvider.invoke() as HppAiChatConversationContext?)?.chatId?.takeIf { it.isNotBlank() }?.let { chatId ->
                val saasPort = networkPort as HppAiChatSaasNetworkPort
                saasPort.stopMessage(chatId)
            }
            return AssistantReplyDto(messages = emptyList())
        }
        return null
    }

    /**
     * Unlike submit, the question is not checked for blank text, and retry is left at the
     * command's default.
     */
    override suspend fun replyForResume(pending: PendingResumeContext): AssistantReplyDto {
        cancelled = false
        (networkPort as HppAiChatSaasNetworkPort).stopped = false

        val command = HppAiChatSendDomainCommand(
            chatId = pending.chatId,
            agentId = pending.agentId,
            // Same names as in replyForSubmit (activeOnlineAgentId / userHabitInfo / attachments before).
            agentFunctionType = "alarm_device_config",
            content = pending.lastUserQuestion,
            currentTime = currentTimeProvider.invoke(),
            userLanguage = userLanguageProvider.invoke(),
            extra = "{}",
            fileList = emptyList(),
        )
        // The resumed events are collected in full before anything is returned, so the caller sees
        // no partial output while waiting.
        val saasPort = networkPort as HppAiChatSaasNetworkPort
        val aiEvents = saasPort.resumeMessageStream(command)
        // null means the resumed stream did not finish within 30 seconds
        val messages = withTimeoutOrNull(30000L) { aiEvents.toList() }
        // On timeout the reply is a single finished, non-streaming message with the localized
        // network-error text, timestamp 0 and the form spinner triggered.
        if (messages == null) {
            val timeoutMessage = createAssistantMessage(
                id = nextMessageId("assistant_timeout"),
                title = (conversationContextProvider.invoke() as HppAiChatConversationContext?)?.title,
                text = localizedString("osai_net_error_name", "网络超时，请重试。"),
                timestamp = 0L,
                isComplete = true,
                showStop = null,
                shouldTriggerFormSpinner = true,
                quickActions = emptyList(),
            )
            return AssistantReplyDto(
                messages = listOf(timeoutMessage.markFinalAssistantEvidence()),
            )
        }
        // An empty resume falls back to the port's last page, taking its first entry with role 0
        // and converting it under the current title, or "" when no context exists.
        if (messages.isEmpty()) {
            val lastPage = saasPort.lastPage
            if (lastPage != null) {
                val title = (conversationContextProvider.invoke() as HppAiChatConversationContext?)?.title.orEmpty()
                val lastHistory = lastPage.messageList.firstOrNull { it.role == 0 }
                if (lastHistory != null) {
                    val recovered = CommonUtils2.toChatMessages(lastHistory, title, stringProvider)
                    if (recovered.isNotEmpty()) {
                        val finalMessages = recovered
                            .map { it.markFinalAssistantEvidence() }
                            .toMutableList()
                        // Only the first recovered message has its component id cleared; the rest
                        // keep theirs, and all of them are marked as no longer streaming.
                        finalMessages[0] = finalMessages[0].copy(componentId = null)
                        return AssistantReplyDto(messages = finalMessages)
                    }
                }
            }
            // With no last page, no role-0 entry, or nothing converted, the reply is empty.
            return AssistantReplyDto(messages = emptyList())
        }
        // Collected events are replayed through the same decoding and cut-off, so events after the
        // first terminal one are dropped.
        return AssistantReplyDto(
            messages = emptyList(),
            kmpMessageStream = buildStreamingReply(null, messages.asFlow()),
        )
    }

    /**
     * The job is read and detached from the port before it is cancelled, so a later cancel or stop
     * finds null and does not cancel the same job again.
     */
    override fun cancel() {
        cancelled = true
        val saasPort = networkPort as HppAiChatSaasNetworkPort
        saasPort.stopped = true
        val job = saasPort.activeJob
        saasPort.activeJob = null
        job?.cancel()
    }

    /**
     * Behaves exactly like cancel: sets both flags and cancels and detaches the port's active job.
     */
    override fun stop() {
        cancelled = true
        val saasPort = networkPort as HppAiChatSaasNetworkPort
        saasPort.stopped = true
        val job = saasPort.activeJob
        saasPort.activeJob = null
        job?.cancel()
    }

    private suspend fun resolveConversation(
        agentId: String,
        text: String,
    ): HppAiChatConversationContext {
        // A blank device serial is sent as null, so the query is not filtered by an empty serial.
        val listPage = conversationProvider.loadConversationList(
            ConversationListQuery(agentId, config.deviceSerial?.takeIf { it.isNotBlank() }),
        )
        // The first listed conversation for the agent is reused, with its own id, agent and title.
        listPage.conversations.firstOrNull()?.let { conversation ->
            return HppAiChatConversationContext(
                chatId = conversation.chatId,
                agentId = conversation.agentId,
                title = conversation.title,
            )
        }

        // The new conversation is titled with the first sentence of the user's text
        val title = text.trim().takeIf { it.isNotEmpty() }?.split(Regex("[\\n\\r。，；.!?]"))
            ?.firstOrNull()
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: text.trim()
        // The returned context takes its title from the created conversation, not from the
        // computed one.
        val conversation = (networkPort as HppAiChatSaasNetworkPort).addConversation(agentId, title)
        return HppAiChatConversationContext(
            chatId = conversation.chatId,
            agentId = agentId,
            title = conversation.title,
        )
    }

    /**
     * A null thinking id, as on resume, is accepted; the parameter is not read in this body.
     */
    private fun buildStreamingReply(
        thinkingMessageId: String?,
        events: Flow<String>,
    ): Flow<HppAiChatSendDomainResult> = flow {
        // The port streams each event's raw data text; it is decoded into the send result here.
        // The stream ends with the first terminal event
        emitAll(events.map { toSendResult(it) }.transformWhile { result ->
            emit(result)
            // transformWhile emits the terminal result before stopping. For events data,
            // message_end, data, the stream yields two results and never reads the third.
            result.eventType !in terminalEventTypes
        })
    }

    /**
     * Uses the default Json settings, so malformed text or unknown keys make decoding throw, and
     * the error ends the flow at its collector.
     */
    private fun toSendResult(raw: String): HppAiChatSendDomainResult {
        val dto = Json.decodeFromString(HppAiChatSendDataDto.serializer(), raw)
        return HppAiChatSendDomainResult(
            userMessageId = dto.userMessageId,
            aiMessageId = dto.aiMessageId,
            eventType = dto.eventType,
            title = dto.title,
            content = dto.content,
            timestamp = dto.timestamp,
            costTime = dto.costTime,
        )
    }

    /**
     * Builds a markdown assistant message that is not from the current user. It has no feedback
     * and no component id, and its accessibility label equals its id; isStreaming defaults to true
     * unless the caller overrides it.
     */
    internal fun createAssistantMessage(
        id: String,
        title: String?,
        text: String,
        timestamp: Long,
        isComplete: Boolean,
        showStop: Boolean?,
        shouldTriggerFormSpinner: Boolean,
        quickActions: List<SwarmCardFlowActionDto>,
        isStreaming: Boolean = true,
    ): ChatPresentationMessage {
        // The message's names for the old kind / title / text / timestamp / feedbackValue / isComplete.
        return ChatPresentationMessage(
            id = id,
            messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
            isFromCurrentUser = false,
            titleText = title,
            markdownText = text,
            timestampEpochMillis = timestamp,
            assistantFeedbackValue = AssistantFeedbackValue.None,
            feedbackChecked = false,
            componentId = null,
            isResponseCompleted = isComplete,
            shouldTriggerFormSpinner = shouldTriggerFormSpinner,
            showStop = showStop,
            isStreaming = isStreaming,
            accessibilityLabel = id,
            quickActions = quickActions,
        )
    }

    /**
     * Changes only the streaming flag and leaves completion, spinner and stop state as they were.
     */
    private fun ChatPresentationMessage.markFinalAssistantEvidence(): ChatPresentationMessage =
        copy(isStreaming = false)

    companion object {
        // Any event of these types ends a reply stream; every other event type keeps it open.
        private val terminalEventTypes = setOf("message_end", "error", "tool_interrupt", "withdraw")
    }
}
