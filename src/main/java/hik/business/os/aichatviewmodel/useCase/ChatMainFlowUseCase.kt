/*
 * Drives the main chat screen by turning each ChatMainFlowParams command into changes on three
 * shared stores: the session store (messages and pagination), the composer store (generating flag
 * and stopped-thinking ids) and the search store. Bootstrap fills all three from one bootstrap
 * result. It then either submits an auto draft or resumes a pending answer, never both. Every
 * answer-producing path follows the same order: set generating, append an empty assistant
 * placeholder, submit, merge the reply into that placeholder, and reset generating in finally.
 * Stopping marks the placeholder id in the composer store, and later reply merges and error
 * reports check that mark and leave the message alone.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import ezpm.chat.BootstrapStateSelector
import ezpm.chat.ChatMainResult
import ezpm.chat.HistoryQueryUseCase
import ezpm.chat.PendingResumeContext
import app.chat.model.AssistantFeedbackParams
import app.chat.model.ChatFormRepository
import app.chat.model.HistoryQuery
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.chat3.AssistantReplyDto
import ezpm.chat.params.HandleMessageActionParams
import ezpm.chat.params.SubmitComposerDraftParams
import ezpm.router.BannerUtils
import hik.business.os.aichatviewmodel.entity.AIChatComposerState
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchState
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatMessageStatus
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.nextMessageId
import hik.business.os.aichatviewmodel.entity.shouldRemainPendingForUserInteraction
import hik.business.os.aichatviewmodel.error.AIChatLoginExpiredException
import ezpm.chat.params.ChatMainFlowParams
import hik.business.os.aichatviewmodel.useCase.request.ChatMainFlowParams.Kind
import hik.common.os.localizablemanagement.kmp.localizedString

internal class ChatMainFlowUseCase(
    dispatcher: CoroutineDispatcher,
    internal val sessionStore: AIChatSessionStore,
    internal val composerStore: AIChatComposerStore,
    private val searchStore: AIChatSearchStore,
    private val bootstrapChatMainUseCase: BootstrapChatMainUseCase,
    private val handleMessageActionUseCase: HandleMessageActionUseCase,
    private val handleAssistantFeedbackUseCase: HandleAssistantFeedbackUseCase,
    private val loadPreviousMessagesUseCase: HistoryQueryUseCase,
    private val submitComposerDraftUseCase: SubmitComposerDraftUseCase,
    private val messageProvider: ChatFormRepository,
    private val disposeSessionUseCase: DisposeSessionUseCase
) : BaseUseCase<ChatMainFlowParams?, ChatMainResult>(dispatcher) {

    /**
     * Runs the bootstrap use case once and copies its session, composer and search states into the
     * stores before any auto-submit or resume, so those flows append onto the restored message
     * list.
     */
    private suspend fun bootstrap(): ChatMainResult {
        val bootstrapResult = bootstrapChatMainUseCase(Unit)
        sessionStore.replaceState(bootstrapResult.sessionState)
        // The result carries whole composer and search states (were workflowCapabilities,
        // enabledWorkflows, presetQuestions and the two loading flags); BootstrapStateSelector
        // kinds 0 / 1 put them in place, as sessionState is put in place above.
        composerStore.update { BootstrapStateSelector(bootstrapResult, 0)(it) as AIChatComposerState }
        searchStore.update { BootstrapStateSelector(bootstrapResult, 1)(it) as AIChatSearchState }
        // Whitespace-only drafts become null, so "   " is not sent, while "  hi " is sent as "hi".
        val autoSubmitDraftText = bootstrapResult.autoSubmitDraftText
            ?.trim()
            ?.takeIf(String::isNotBlank)
        if (autoSubmitDraftText != null) {
            submitBootstrapDraft(autoSubmitDraftText)
        }
        val pendingResume = bootstrapResult.pendingResume
        // An auto-submitted draft takes precedence; a pending resume is only replayed when there
        // was no draft.
        if (pendingResume != null && autoSubmitDraftText == null) {
            resumeBootstrapAnswer(pendingResume)
        }
        // The session state is returned only when bootstrap did nothing further; after a submit or
        // resume the caller gets null and must read the store instead.
        return ChatMainResult(
            sessionState = if (autoSubmitDraftText != null || pendingResume != null) null else sessionStore.currentState
        )
    }

    /**
     * Marks the first unfinished thinking message as stopped before disposing, so a reply still
     * streaming in is not merged into it afterwards. Any failure from the dispose call is
     * swallowed.
     */
    fun disposeSession() {
        sessionStore.currentState.messages
            .firstOrNull { it.isThinking == true && !it.isResponseCompleted }
            ?.let { thinkingMessage ->
                composerStore.markThinkingStopped(thinkingMessage.id)
            }
        runCatching { disposeSessionUseCase.disposeSession() }
    }

    /**
     * A null command throws at the !! before any branch runs. Only Bootstrap returns a session
     * state; every other kind falls through to a result with a null session state. A missing
     * message or action id becomes an empty string, which matches no message, so those branches
     * end early.
     */
    override suspend fun execute(command: ChatMainFlowParams?): ChatMainResult {
        when (command!!.kind) {
            Kind.Bootstrap -> return bootstrap()
            Kind.LoadPreviousMessages -> loadPreviousMessages()
            Kind.StopGenerating -> stopGenerating()
            Kind.RetryMessage -> retryMessage(command.messageId.orEmpty())
            Kind.DeleteMessage -> sessionStore.removeMessageById(command.messageId.orEmpty())
            Kind.RefreshAssistantAnswer -> refreshAssistantAnswer(command.messageId.orEmpty())
            Kind.HandleMessageAction -> handleMessageAction(
                messageId = command.messageId.orEmpty(),
                actionId = command.actionId.orEmpty(),
                payloadJson = command.payloadJson,
                metadata = command.metadata
            )

            Kind.HandleAssistantFeedback -> handleFeedback(
                messageId = command.messageId.orEmpty(),
                value = command.feedbackValue ?: AssistantFeedbackValue.None
            )

            Kind.Dispose -> disposeSessionUseCase(Unit)
        }
        return ChatMainResult(sessionState = null)
    }

    /** 流式异常时把占位思考卡替换成友好提示 */
    private fun reportNetworkError(messageId: String, error: Throwable) {
        if (composerStore.isThinkingStopped(messageId)) return
        val thinkingMessage = sessionStore.state.value.messages.firstOrNull { it.id == messageId } ?: return
        sessionStore.upsertMessage(
            thinkingMessage.copy(
                markdownText = localizedString("osai_net_error_name", "网络异常"),
                isThinking = null, // also stands for the old isThinkingCompleted
                showsThoughtHeader = false,
                thoughtSteps = emptyList(),
                isResponseCompleted = true
            )
        )
        if (error is AIChatLoginExpiredException) throw error
    }

    /**
     * A message with no text yet gets the localized stop notice and a cleared thinking state
     * (null). A message with partial text keeps it and is only marked complete with isThinking
     * false. In both cases the id is recorded as stopped.
     */
    private fun markMessageStopped(messageId: String) {
        val stoppedMessage = sessionStore.state.value.messages.firstOrNull { it.id == messageId } ?: return
        if (stoppedMessage.markdownText.isNullOrBlank()) {
            sessionStore.upsertMessage(
                stoppedMessage.copy(
                    markdownText = localizedString("ai_output_stop_name", "已停止"),
                    isThinking = null, // also stands for the old isThinkingCompleted
                    thoughtSteps = emptyList(),
                    isResponseCompleted = true
                )
            )
        } else {
            sessionStore.upsertMessage(
                stoppedMessage.copy(
                    isThinking = false, // also stands for the old isThinkingCompleted
                    isResponseCompleted = true
                )
            )
        }
        composerStore.markThinkingStopped(messageId)
    }

    /**
     * Updates the feedback locally first. The remote call's failure is swallowed, so the local
     * value stays even if the server never received it.
     */
    private suspend fun handleFeedback(
        messageId: String,
        value: AssistantFeedbackValue
    ) {
        val matchedMessages = sessionStore.state.value.messages.filter { message ->
            message.id == messageId
        }
        if (matchedMessages.isEmpty()) return
        val message = matchedMessages.last()
        sessionStore.updateAssistantFeedbackForMessageId(messageId, value)
        // Several messages may share the local id. The first non-null remote id among them is
        // used, and the local id is the last fallback.
        val remoteFeedbackId = matchedMessages.firstNotNullOfOrNull { candidate ->
            candidate.remoteMessageId
        } ?: message.remoteMessageId ?: messageId
        runCatching {
            handleAssistantFeedbackUseCase(
                AssistantFeedbackParams(
                    messageId = remoteFeedbackId,
                    feedbackValue = value
                )
            )
        }
    }

    private suspend fun handleMessageAction(
        messageId: String,
        actionId: String,
        payloadJson: String?,
        metadata: Map<String, Any?>
    ) {
        // Copy needs no state change here, and refresh is handled locally rather than sent to the
        // action use case.
        if (actionId == "assistant_message_copy") return
        if (actionId == "assistant_message_refresh") {
            refreshAssistantAnswer(messageId)
            return
        }
        val reply = handleMessageActionUseCase(
            HandleMessageActionParams(
                messageId = messageId,
                actionId = actionId,
                payloadJson = payloadJson,
                metadata = metadata
            )
        )
        // Static messages are applied first. The call then suspends until the reply's upsert flow
        // completes.
        reply.messages.forEach(sessionStore::upsertMessage)
        reply.messageUpserts.collect(sessionStore::upsertMessage)
    }

    private suspend fun loadPreviousMessages() {
        val currentState = sessionStore.state.value
        val currentPagination = currentState.messagePagination
        // Returns early while a page is loading, which keeps concurrent calls from issuing
        // duplicate queries. It also returns early when no older page exists or the list is empty,
        // since no oldest timestamp exists then.
        if (!currentPagination.hasPrevious || currentPagination.isLoadingPrevious) return
        val oldestTimestampEpochMillis = currentState.messages
            .minOfOrNull { message -> message.timestampEpochMillis }
            ?: return
        // The loading flag is set before the suspend call, so the guard above sees it during the
        // request.
        sessionStore.setMessagePagination(currentPagination.copy(isLoadingPrevious = true))
        val previousPage = try {
            loadPreviousMessagesUseCase(
                HistoryQuery(
                    beforeTimestampEpochMillis = oldestTimestampEpochMillis
                )
            )
        } catch (error: Throwable) {
            // 失败时清除加载标记并停止继续分页，再抛出异常
            sessionStore.setMessagePagination(
                sessionStore.state.value.messagePagination.copy(
                    hasPrevious = false, isLoadingPrevious = false
                )
            )
            throw error
        }
        // Messages already present are dropped by id. With existing ids {a, b} and a page of {z,
        // a}, only z is prepended.
        val existingMessageIds = sessionStore.state.value.messages
            .map(ChatPresentationMessage::id)
            .toSet()
        val uniqueItems = previousPage.messages.filterNot { message ->
            existingMessageIds.contains(message.id)
        }
        sessionStore.prependMessages(uniqueItems)
        sessionStore.setMessagePagination(
            sessionStore.state.value.messagePagination.copy(
                hasPrevious = previousPage.hasPrevious,
                isLoadingPrevious = false
            )
        )
    }

    /**
     * Only non-user assistant messages of the four listed kinds can be refreshed. The question is
     * the nearest earlier user text message with non-blank text. For [u1 "hi", a1, u2 "  ", a2],
     * refreshing a2 skips the blank u2 and resends "hi".
     */
    private suspend fun refreshAssistantAnswer(messageId: String) {
        val currentMessages = sessionStore.state.value.messages
        val targetIndex = currentMessages.indexOfFirst { message ->
            message.id == messageId &&
                message.isFromCurrentUser.not() &&
                (
                    message.messageKind == ChatMessageKind.AssistantMarkdownMessage.rawValue ||
                        message.messageKind == ChatMessageKind.AssistantCustomMessage.rawValue ||
                        message.messageKind == ChatMessageKind.AssistantSearchSuggestionMessage.rawValue ||
                        message.messageKind == ChatMessageKind.AssistantRecommendationCard.rawValue
                    )
        }
        if (targetIndex < 0) return
        val question = currentMessages
            .take(targetIndex)
            .lastOrNull { message ->
                (
                    message.messageKind == ChatMessageKind.UserText.rawValue ||
                        message.messageKind == ChatMessageKind.UserTextWithImages.rawValue
                    ) &&
                    message.plainText.isNullOrBlank().not()
            }
            ?.plainText
            ?.trim()
            ?.takeIf(String::isNotBlank)
            ?: return
        composerStore.setGenerating(true)
        // The new placeholder is appended before the old answer is removed, so the list never
        // shows the question without an assistant entry.
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            sessionStore.removeMessageById(messageId)
            val reply = submitComposerDraftUseCase(
                SubmitComposerDraftParams(
                    text = question,
                    thinkingMessageId = thinkingMessageId
                )
            )
            upsertReplyIntoThinkingPlaceholder(
                thinkingMessageId = thinkingMessageId,
                reply = reply
            )
        } catch (error: Exception) {
            // Failures land on the new placeholder. The removed answer is not restored.
            reportNetworkError(thinkingMessageId, error)
        } finally {
            composerStore.setGenerating(false)
        }
    }

    /**
     * Replays a pending answer into a fresh placeholder. A null reply leaves the placeholder
     * unchanged.
     */
    private suspend fun resumeBootstrapAnswer(pendingResume: PendingResumeContext) {
        composerStore.setGenerating(true)
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            val reply = messageProvider.replyForResume(pendingResume)
            if (reply != null) {
                upsertReplyIntoThinkingPlaceholder(
                    thinkingMessageId = thinkingMessageId,
                    reply = reply
                )
            }
        } catch (error: Exception) {
            reportNetworkError(thinkingMessageId, error)
        } finally {
            composerStore.setGenerating(false)
        }
    }

    /**
     * Only the current user's Failed messages with non-blank text are retried. Everything else is
     * ignored silently.
     */
    private suspend fun retryMessage(messageId: String) {
        val currentMessages = sessionStore.state.value.messages
        val retryMessage = currentMessages.firstOrNull { it.id == messageId } ?: return
        if (retryMessage.isFromCurrentUser.not()) return
        if (retryMessage.status != ChatMessageStatus.Failed.rawValue) return
        val plainText = retryMessage.plainText?.trim().orEmpty()
        if (plainText.isEmpty()) {
            return
        }
        val retryMessageIndex = currentMessages.indexOf(retryMessage)
        // Removes every non-user message after the retried one, such as old assistant answers or
        // error cards. Later user messages are kept.
        currentMessages
            .drop(retryMessageIndex + 1)
            .filterNot(ChatPresentationMessage::isFromCurrentUser)
            .forEach { message ->
                sessionStore.removeMessageById(message.id)
            }
        sessionStore.upsertMessage(
            retryMessage.copy(status = ChatMessageStatus.Sending.rawValue)
        )
        composerStore.setGenerating(true)
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            val reply = submitComposerDraftUseCase(
                SubmitComposerDraftParams(
                    text = BannerUtils.normalizeText(plainText),
                    thinkingMessageId = thinkingMessageId
                )
            )
            // The user message is marked Sent as soon as submit returns, before the reply content
            // is merged.
            sessionStore.upsertMessage(
                retryMessage.copy(status = ChatMessageStatus.Sent.rawValue)
            )
            upsertReplyIntoThinkingPlaceholder(
                thinkingMessageId = thinkingMessageId,
                reply = reply
            )
        } catch (error: Exception) {
            // On failure the user message goes back to Failed so it can be retried again, and the
            // placeholder shows the network error.
            sessionStore.upsertMessage(
                retryMessage.copy(status = ChatMessageStatus.Failed.rawValue)
            )
            reportNetworkError(thinkingMessageId, error)
        } finally {
            composerStore.setGenerating(false)
        }
    }

    /**
     * Does nothing unless generating. The last incomplete markdown assistant message is the one
     * being answered.
     */
    private suspend fun stopGenerating() {
        if (composerStore.currentState.isGenerating.not()) return
        val thinkingMessageId = sessionStore.state.value.messages
            .lastOrNull { message ->
                message.messageKind == ChatMessageKind.AssistantMarkdownMessage.rawValue &&
                    message.isResponseCompleted.not()
            }?.id
        if (thinkingMessageId != null) {
            // Recording the stop before the network call makes concurrent reply merges and error
            // reports skip this message.
            composerStore.markThinkingStopped(thinkingMessageId)
            val thinkingMessage = sessionStore.state.value
                .messages
                .firstOrNull { it.id == thinkingMessageId }
            if (thinkingMessage != null) {
                sessionStore.upsertMessage(
                    thinkingMessage.copy(isResponseCompleted = true)
                )
            }
        }
        // The stop action carries an empty message id. If it throws, the finally block still
        // finalizes the message and clears the generating flag, and then the exception propagates.
        try {
            handleMessageActionUseCase(
                HandleMessageActionParams(
                    messageId = "",
                    actionId = "assistant_stop_reply",
                    payloadJson = null,
                    metadata = emptyMap()
                )
            )
        } finally {
            if (thinkingMessageId != null) {
                markMessageStopped(thinkingMessageId)
            }
            composerStore.setGenerating(false)
        }
    }

    /**
     * Shows the draft as a Sending user message, then rebuilds it with the same id and text as
     * Sent or Failed depending on the submit outcome.
     */
    private suspend fun submitBootstrapDraft(text: String) {
        val userMessageId = nextMessageId("user")
        sessionStore.appendMessage(
            ChatPresentationMessage(
                id = userMessageId,
                messageKind = ChatMessageKind.UserText.rawValue,
                isFromCurrentUser = true,
                status = ChatMessageStatus.Sending.rawValue,
                plainText = text
            )
        )
        composerStore.setGenerating(true)
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            // runCatching also catches non-Exception throwables here. A login-expired error
            // rethrown by reportNetworkError escapes from onFailure to the caller of bootstrap.
            runCatching {
                submitComposerDraftUseCase(
                    SubmitComposerDraftParams(
                        text = text,
                        thinkingMessageId = thinkingMessageId
                    )
                )
            }.onSuccess { reply ->
                sessionStore.upsertMessage(
                    ChatPresentationMessage(
                        id = userMessageId,
                        messageKind = ChatMessageKind.UserText.rawValue,
                        isFromCurrentUser = true,
                        status = ChatMessageStatus.Sent.rawValue,
                        plainText = text
                    )
                )
                upsertReplyIntoThinkingPlaceholder(
                    thinkingMessageId = thinkingMessageId,
                    reply = reply
                )
            }.onFailure { error ->
                sessionStore.upsertMessage(
                    ChatPresentationMessage(
                        id = userMessageId,
                        messageKind = ChatMessageKind.UserText.rawValue,
                        isFromCurrentUser = true,
                        status = ChatMessageStatus.Failed.rawValue,
                        plainText = text
                    )
                )
                reportNetworkError(thinkingMessageId, error)
            }
        } finally {
            composerStore.setGenerating(false)
        }
    }

    /**
     * Merges a reply into the placeholder, then makes sure the placeholder does not stay empty and
     * spinning.
     */
    private suspend fun upsertReplyIntoThinkingPlaceholder(
        thinkingMessageId: String,
        reply: AssistantReplyDto
    ) {
        // Checked before merging and again after streaming, because the user may stop while the
        // upsert flow is being collected.
        if (composerStore.isThinkingStopped(thinkingMessageId)) return
        // Each reply message is given the placeholder's id so it replaces the thinking card. Its
        // own id is kept as remoteMessageId unless a remote id is already set, and handleFeedback
        // later uses that value.
        reply.messages.forEach { message ->
            sessionStore.upsertMessage(
                message.copy(
                    id = thinkingMessageId,
                    isThinking = false, // also stands for the old isThinkingCompleted
                    remoteMessageId = message.remoteMessageId ?: message.id
                )
            )
        }
        reply.messageUpserts.collect { mutation ->
            sessionStore.upsertMessage(mutation)
        }
        if (composerStore.isThinkingStopped(thinkingMessageId)) return
        val latestMessage = sessionStore.currentState.messages.firstOrNull { it.id == thinkingMessageId } ?: return
        // Messages waiting on user interaction stay as they are. So does any message that already
        // finished without thinking or that already has markdown or plain text.
        if (latestMessage.shouldRemainPendingForUserInteraction()) return
        if ((latestMessage.isThinking != true && latestMessage.isResponseCompleted) ||
            latestMessage.markdownText.isNullOrBlank().not() ||
            latestMessage.plainText.isNullOrBlank().not()
        ) return
        // An empty message still in thinking state is treated as a timeout and gets the localized
        // error text. One that stopped thinking but has no text gets empty markdown. Both end up
        // complete with no thought header.
        val wasThinking = latestMessage.isThinking == true
        sessionStore.upsertMessage(
            latestMessage.copy(
                markdownText = if (wasThinking) {
                    localizedString("osai_net_error_name", "网络超时，请重试。")
                } else {
                    ""
                },
                isThinking = if (wasThinking) null else false, // also stands for the old isThinkingCompleted
                showsThoughtHeader = false,
                thoughtSteps = emptyList(),
                isResponseCompleted = true
            )
        )
    }

    /**
     * Appends an empty assistant markdown message in thinking state and returns its generated id.
     * Callers pass this id to submit and to every later merge or error report.
     */
    private fun createAssistantPlaceholder(): String {
        val messageId = nextMessageId("assistant")
        sessionStore.appendMessage(
            ChatPresentationMessage(
                id = messageId,
                messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                isFromCurrentUser = false,
                markdownText = "",
                isThinking = true, // also stands for the old isThinkingCompleted
                thoughtSteps = emptyList()
            )
        )
        return messageId
    }

}
