/*
 * Runs the send flow of a chat composer. It takes a text, text-with-pictures, attachment or retry
 * request and puts the user's message into the session store as Sending. It then appends an empty
 * thinking assistant message, calls the draft or attachment use case, marks the user message Sent
 * and merges the reply into that placeholder. The generating flag is set before each request and
 * cleared in finally, and isThinkingStopped, keyed by the placeholder id, gates every later write
 * to the placeholder. On failure other than cancellation the user message becomes Failed, and a
 * retry resends it after clearing the assistant messages that follow it.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase

import ezpm.chat.AttachmentReplyUseCase
import ezpm.chat.QuickSearchItemUseCase
import ezpm.chat.SearchHistoryUpdater
import ezpm.chat.params.AcceptAttachmentParams
import ezpm.chat.params.SubmitComposerDraftParams
import ezpm.chat.params.SubmitComposerFlowParams
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.chat3.AssistantReplyDto

import hik.business.os.aichatviewmodel.entity.AIChatAttachmentPayload
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchOverlayState
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatMessageStatus
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.nextMessageId
import hik.business.os.aichatviewmodel.entity.shouldRemainPendingForUserInteraction
import hik.business.os.aichatviewmodel.error.AIChatLoginExpiredException
import hik.business.os.aichatviewmodel.useCase.request.SubmitComposerFlowParams.Kind
import hik.common.os.localizablemanagement.kmp.localizedString

import java.util.concurrent.CancellationException

/**
 * Both stores are read and written by every branch: sessionStore holds the message list, and
 * composerStore holds the draft, the generating flag and the per-placeholder stop state.
 */
internal class SubmitComposerFlowUseCase(
    dispatcher: CoroutineDispatcher,
    internal val sessionStore: AIChatSessionStore,
    internal val composerStore: AIChatComposerStore,
    private val searchStore: AIChatSearchStore,
    private val submitComposerDraftUseCase: SubmitComposerDraftUseCase,
    private val acceptAttachmentUseCase: AttachmentReplyUseCase,
    private val recordSearchHistoryUseCase: QuickSearchItemUseCase,
) : BaseUseCase<SubmitComposerFlowParams, Unit>(dispatcher) {

    /**
     * Returns Unit because every branch returns Unit or returns early.
     */
    override suspend fun execute(input: SubmitComposerFlowParams) = dispatchByKind(input)

    /**
     * Each Kind selects one flow, and each flow reads only the params fields it needs: text and
     * pictures, attachment, or retryMessageId.
     */
    private suspend fun dispatchByKind(params: SubmitComposerFlowParams) = when (params.kind) {
        Kind.Text -> submitDraft(params)
        Kind.TextWithPictures -> submitDraftWithPictures(params)
        Kind.Attachment -> acceptAttachment(params)
        Kind.Retry -> retrySendMessage(params)
    }

    /**
     * Message ids come from nextMessageId, so the Sending entry and the later Sent entry share one
     * id and the upsert replaces it in place.
     */
    private suspend fun submitDraft(params: SubmitComposerFlowParams) {
        val state = composerStore.currentState
        // An explicit text wins, and the stored draft is used only when the given text trims to
        // empty; for example text "  " with draft " hi " sends "hi".
        val text = params.text?.trim().orEmpty().ifEmpty { state.draftText.trim() }
        val businessFunctionId = params.businessFunctionId
        val businessFunctionTitle = params.businessFunctionTitle
        println("[AiChat][Composer] submitDraft text=$text businessFunctionId=$businessFunctionId")
        // Returns before any store change, so an empty send leaves the draft, the generating flag
        // and the message list untouched.
        if (text.isEmpty()) {
            println("[AiChat][Composer] submitDraft skipped because text is empty")
            return
        }

        val userMessageId = nextMessageId("user")
        sessionStore.appendMessage(
            ChatPresentationMessage(
                id = userMessageId,
                messageKind = ChatMessageKind.UserText.rawValue,
                isFromCurrentUser = true,
                status = ChatMessageStatus.Sending.rawValue,
                plainText = text,
            ),
        )
        // The draft is cleared only after its value has been read into text above, and before the
        // request, so the input box empties at once.
        composerStore.clearDraft()
        composerStore.setGenerating(true)
        // The placeholder is appended after the user message, so the list reads user message, then
        // thinking assistant message.
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            println("[AiChat][Composer] submitDraft launchWithLoading start")
            // Recording search history sits inside the try, so a failure here also marks the user
            // message Failed and puts the error on the placeholder.
            val searchHistoryItem = recordSearchHistoryUseCase(text)
            if (searchHistoryItem != null) {
                // The overlay is updated only when the history use case returns an item; a null
                // result leaves the search overlay as it was.
                searchStore.updateOverlay { SearchHistoryUpdater(searchHistoryItem)(it) as AIChatSearchOverlayState }
            }
            val response = submitComposerDraftUseCase(
                SubmitComposerDraftParams(
                    text = text,
                    businessFunctionId = businessFunctionId,
                    businessFunctionTitle = businessFunctionTitle,
                    thinkingMessageId = thinkingMessageId,
                    businessExtras = params.businessExtras,
                ),
            )
            println("[AiChat][Composer] submitDraft useCase returned messages=${response.messages.size}")
            // The Sent status is written only after the request returns, so a failed request
            // leaves the message in Sending until the catch marks it Failed.
            sessionStore.upsertMessage(
                ChatPresentationMessage(
                    id = userMessageId,
                    messageKind = ChatMessageKind.UserText.rawValue,
                    isFromCurrentUser = true,
                    status = ChatMessageStatus.Sent.rawValue,
                    plainText = text,
                ),
            )
            upsertReplyIntoThinkingPlaceholder(thinkingMessageId, response)
        } catch (t: Exception) {
            // On cancellation the user message and the placeholder are left as they are, and only
            // finally runs, which clears the generating flag.
            if (t !is CancellationException) {
                markMessageFailed(userMessageId)
                // Marking Failed comes before handleSendError, so the status is set even when
                // handleSendError rethrows a login expiry.
                handleSendError(t, thinkingMessageId)
            }
        } finally {
            // Runs on success, on failure and on a rethrown login expiry, so the generating flag
            // is always cleared.
            composerStore.setGenerating(false)
        }
    }

    private suspend fun submitDraftWithPictures(params: SubmitComposerFlowParams) {
        val state = composerStore.currentState
        val text = params.text?.trim().orEmpty().ifEmpty { state.draftText.trim() }
        val pictureUrls = params.pictureUrls
        val businessFunctionId = params.businessFunctionId
        val businessFunctionTitle = params.businessFunctionTitle
        println("[AiChat][Composer] submitDraftWithPictures text= pictureUrls= businessFunctionId=")
        // Unlike the text-only flow, an empty text is allowed when at least one picture is given.
        if (text.isEmpty() && pictureUrls.isEmpty()) {
            println("[AiChat][Composer] submitDraftWithPictures skipped because both text and pictures are empty")
            return
        }

        val userMessageId = nextMessageId("user")
        // localImageReference keeps only the first picture, or null when there are none; the full
        // list goes in localImageReferences.
        sessionStore.appendMessage(
            ChatPresentationMessage(
                id = userMessageId,
                messageKind = ChatMessageKind.UserTextWithImages.rawValue,
                isFromCurrentUser = true,
                status = ChatMessageStatus.Sending.rawValue,
                plainText = text,
                localImageReference = pictureUrls.firstOrNull(),
                localImageReferences = pictureUrls,
            ),
        )
        composerStore.clearDraft()
        composerStore.setGenerating(true)
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            // The history use case is called with text even when the text is empty and only
            // pictures were given.
            val searchHistoryItem = recordSearchHistoryUseCase(text)
            if (searchHistoryItem != null) {
                searchStore.updateOverlay { SearchHistoryUpdater(searchHistoryItem)(it) as AIChatSearchOverlayState }
            }
            val response = submitComposerDraftUseCase(
                SubmitComposerDraftParams(
                    text = text,
                    businessFunctionId = businessFunctionId,
                    businessFunctionTitle = businessFunctionTitle,
                    pictureUrls = pictureUrls,
                    thinkingMessageId = thinkingMessageId,
                    businessExtras = params.businessExtras,
                ),
            )
            println("[AiChat][Composer] submitDraftWithPictures useCase returned messages=")
            sessionStore.upsertMessage(
                ChatPresentationMessage(
                    id = userMessageId,
                    messageKind = ChatMessageKind.UserTextWithImages.rawValue,
                    isFromCurrentUser = true,
                    status = ChatMessageStatus.Sent.rawValue,
                    plainText = text,
                    localImageReference = pictureUrls.firstOrNull(),
                    localImageReferences = pictureUrls,
                ),
            )
            upsertReplyIntoThinkingPlaceholder(thinkingMessageId, response)
        } catch (t: Exception) {
            if (t !is CancellationException) {
                markMessageFailed(userMessageId)
                handleSendError(t, thinkingMessageId)
            }
        } finally {
            composerStore.setGenerating(false)
        }
    }

    /**
     * Returns silently when the id is null, the message is no longer in the list, or its status is
     * anything but Failed.
     */
    private suspend fun retrySendMessage(params: SubmitComposerFlowParams) {
        val messageId = params.retryMessageId ?: return
        val message = sessionStore.currentState.messages.find { it.id == messageId } ?: return
        if (message.status != ChatMessageStatus.Failed.rawValue) return

        // Image messages have no text or picture list to resend, so they go back through the
        // attachment use case instead.
        if (message.messageKind == ChatMessageKind.UserImage.rawValue) {
            retryUserImageMessage(message)
            return
        }

        val text = message.plainText?.trim().orEmpty()
        val pictureUrls = message.localImageReferences.orEmpty()
        // A Failed message with nothing to send stays Failed and nothing else changes.
        if (text.isEmpty() && pictureUrls.isEmpty()) return

        // Clears the stale assistant replies that follow the failed message before the new
        // placeholder is appended at the end.
        removeMessagesAfter(messageId)

        // copy keeps the message's id, kind, text and pictures, so only the status goes back to
        // Sending.
        sessionStore.upsertMessage(
            message.copy(
                status = ChatMessageStatus.Sending.rawValue,
            ),
        )

        composerStore.setGenerating(true)
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            // A retry resends the text and any pictures, without the business function id, title
            // or extras of the first attempt.
            val response = submitComposerDraftUseCase(
                SubmitComposerDraftParams(
                    text = text,
                    businessFunctionId = null,
                    businessFunctionTitle = null,
                    pictureUrls = pictureUrls,
                    thinkingMessageId = thinkingMessageId,
                    businessExtras = emptyMap(),
                ),
            )

            // Marked Sent before the reply is merged, the same order as a first send.
            sessionStore.upsertMessage(
                message.copy(
                    status = ChatMessageStatus.Sent.rawValue,
                ),
            )

            upsertReplyIntoThinkingPlaceholder(thinkingMessageId, response)
        } catch (t: Exception) {
            if (t !is CancellationException) {
                // The original message id is used, so the same entry turns Failed again.
                markMessageFailed(messageId)
                handleSendError(t, thinkingMessageId)
            }
        } finally {
            composerStore.setGenerating(false)
        }
    }

    /**
     * Resends an image message from the fields it stored at its first attempt, keeping the same
     * message id.
     */
    private suspend fun retryUserImageMessage(message: ChatPresentationMessage) {
        removeMessagesAfter(message.id)

        sessionStore.upsertMessage(
            message.copy(
                status = ChatMessageStatus.Sending.rawValue,
            ),
        )

        composerStore.setGenerating(true)
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            // The payload is rebuilt from the message: a missing MIME type or encoded data becomes
            // an empty string, and a missing plainText takes the fixed fallback text.
            val payload = AIChatAttachmentPayload(
                id = message.id,
                kind = "image",
                localReference = message.localImageReference,
                mimeType = message.imageMimeType ?: "",
                encodedData = message.imageEncodedData ?: "",
                fallbackText = message.plainText ?: "[图片]",
            )
            val response = acceptAttachmentUseCase(
                AcceptAttachmentParams(payload = payload, thinkingMessageId = thinkingMessageId),
            )

            sessionStore.upsertMessage(
                message.copy(
                    status = ChatMessageStatus.Sent.rawValue,
                ),
            )

            upsertReplyIntoThinkingPlaceholder(thinkingMessageId, response)
        } catch (t: Exception) {
            if (t !is CancellationException) {
                markMessageFailed(message.id)
                handleSendError(t, thinkingMessageId)
            }
        } finally {
            composerStore.setGenerating(false)
        }
    }

    /**
     * The message id comes from the caller's payload, not from nextMessageId, and this path
     * neither clears the draft nor records search history.
     */
    private suspend fun acceptAttachment(params: SubmitComposerFlowParams) {
        val payload = params.attachment ?: return
        // The image data is stored on the message so that retryUserImageMessage can rebuild the
        // payload later.
        sessionStore.appendMessage(
            ChatPresentationMessage(
                id = payload.id,
                messageKind = ChatMessageKind.UserImage.rawValue,
                isFromCurrentUser = true,
                status = ChatMessageStatus.Sending.rawValue,
                plainText = payload.fallbackText,
                localImageReference = payload.localReference,
                imageMimeType = payload.mimeType,
                imageEncodedData = payload.encodedData,
            ),
        )
        composerStore.setGenerating(true)
        val thinkingMessageId = createAssistantPlaceholder()
        try {
            val response = acceptAttachmentUseCase(
                AcceptAttachmentParams(
                    payload = payload,
                    thinkingMessageId = thinkingMessageId,
                ),
            )
            sessionStore.upsertMessage(
                ChatPresentationMessage(
                    id = payload.id,
                    messageKind = ChatMessageKind.UserImage.rawValue,
                    isFromCurrentUser = true,
                    status = ChatMessageStatus.Sent.rawValue,
                    plainText = payload.fallbackText,
                    localImageReference = payload.localReference,
                    imageMimeType = payload.mimeType,
                    imageEncodedData = payload.encodedData,
                ),
            )
            upsertReplyIntoThinkingPlaceholder(thinkingMessageId, response)
        } catch (t: Exception) {
            if (t !is CancellationException) {
                markMessageFailed(payload.id)
                handleSendError(t, thinkingMessageId)
            }
        } finally {
            composerStore.setGenerating(false)
        }
    }

    /**
     * Not suspending: it only appends a blank thinking assistant message and returns its id, which
     * the later stop checks, reply merge and error handling all use to find that message.
     */
    private fun createAssistantPlaceholder(): String {
        val messageId = nextMessageId("assistant")
        sessionStore.appendMessage(
            ChatPresentationMessage(
                id = messageId,
                messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                isFromCurrentUser = false,
                markdownText = "",
                isThinking = true,
                isStreaming = false,
                searchOverlayItems = emptyList(),
            ),
        )
        return messageId
    }

    /**
     * Merges a reply into the placeholder. If the reply lists the messages [m1, m2], m1 is written
     * under the placeholder id and m2 is appended with its own id, and both are marked streaming.
     */
    private suspend fun upsertReplyIntoThinkingPlaceholder(
        thinkingMessageId: String,
        reply: AssistantReplyDto,
    ) {
        // A stop before the reply arrives leaves the placeholder as it is and discards the reply.
        if (composerStore.isThinkingStopped(thinkingMessageId)) {
            return
        }
        // The first reply message takes over the thinking placeholder; the rest are appended after it
        reply.messages.firstOrNull()?.let { first ->
            val initialRealtimeMessageId = first.remoteMessageId ?: first.id
            sessionStore.upsertMessage(
                first.copy(
                    id = thinkingMessageId,
                    isThinking = false,
                    isStreaming = true,
                    remoteMessageId = initialRealtimeMessageId, // ChatMainFlowUseCase keeps the server id here the same way
                ),
            )
        }
        // realtimeMessageId -> remoteMessageId, as for the first message above
        reply.messages.drop(1).forEach { sessionStore.appendMessage(it.copy(isThinking = false, isStreaming = true, remoteMessageId = it.remoteMessageId ?: it.id)) }
        // Collection keeps going after a stop, but once the placeholder is stopped no further
        // updates are written.
        reply.messageUpserts.collect { message ->
            if (!composerStore.isThinkingStopped(thinkingMessageId)) {
                sessionStore.upsertMessage(message)
            }
        }
        if (!composerStore.isThinkingStopped(thinkingMessageId)) {
            // The placeholder may have been replaced under the same id by the first reply message
            // or by streamed updates, so it is read again here.
            val current = sessionStore.currentState.messages.find { it.id == thinkingMessageId } ?: return
            if (current.shouldRemainPendingForUserInteraction()) {
                return
            }
            // A placeholder with text that is not marked completed is left alone; only a blank one
            // is closed here.
            if (current.isThinking == true || !current.isResponseCompleted) {
                // Nothing arrived: a still-thinking placeholder shows the network error, otherwise it is closed empty
                if (current.markdownText.isNullOrBlank() && current.plainText.isNullOrBlank()) {
                    // For example, an empty reply whose stream sent nothing leaves isThinking
                    // true, so the placeholder gets the error text; a blank placeholder that is no
                    // longer thinking is closed with empty text.
                    val wasThinking = current.isThinking == true
                    sessionStore.upsertMessage(
                        current.copy(
                            markdownText = if (wasThinking) {
                                localizedString("osai_net_error_name", "网络超时，请重试。")
                            } else {
                                ""
                            },
                            isThinking = if (wasThinking) null else false,
                            isStreaming = true,
                            isStopped = false,
                            searchOverlayItems = emptyList(),
                            isResponseCompleted = true,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Does nothing if the message has been removed from the list.
     */
    private fun markMessageFailed(messageId: String) {
        val msg = sessionStore.currentState.messages.find { it.id == messageId } ?: return
        sessionStore.upsertMessage(
            msg.copy(
                status = ChatMessageStatus.Failed.rawValue,
            ),
        )
    }

    /**
     * Replaces the placeholder's content with the localized network error and marks it completed.
     */
    private fun handleSendError(t: Exception, thinkingMessageId: String) {
        // When the user stopped this placeholder, it is left unchanged and the function returns
        // before the rethrow below, so a login expiry is not passed on in that case.
        if (composerStore.isThinkingStopped(thinkingMessageId)) return
        // If the placeholder is gone the function returns here, which also skips the rethrow.
        val loadingMsg = sessionStore.currentState.messages.find { it.id == thinkingMessageId } ?: return
        sessionStore.upsertMessage(
            loadingMsg.copy(
                markdownText = localizedString("osai_net_error_name", "网络超时，请重试。"),
                isThinking = null,
                isStreaming = true,
                isStopped = false,
                searchOverlayItems = emptyList(),
                isResponseCompleted = true,
            ),
        )
        // Login expiry is rethrown to the caller
        if (t is AIChatLoginExpiredException) throw t
    }

    /**
     * Removes only messages not from the current user that come after messageId. For the list [u1,
     * a1, u2, a2], retrying u1 removes a1 and a2 and keeps u2.
     */
    private fun removeMessagesAfter(messageId: String) {
        val messages = sessionStore.currentState.messages
        val index = messages.indexOfFirst { it.id == messageId }
        // An unknown id gives index -1, and nothing is removed.
        if (index >= 0) {
            // The loop works on the list read before any removal, and deletes each message by id
            // from the store.
            messages.drop(index + 1).forEach { msg ->
                if (!msg.isFromCurrentUser) sessionStore.removeMessageById(msg.id)
            }
        }
    }
}
