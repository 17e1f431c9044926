package ezpm.chat2

import app.koin.scope.KoinAware
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.ChatThoughtStep as ThoughtStep

/**
 * Publishes assistant messages to the AI chat session store.
 */
abstract class ChatMessagePublisher : KoinAware {
    /** Lazily resolved AI chat session store. */
    internal val sessionStore: AIChatSessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The Koin lookup waits until the first publish. SYNCHRONIZED makes concurrent first calls
        // resolve the store only once.
        getKoin().get()
    }

    /**
     * Publishes an assistant markdown message to the session store.
     *
     * @param messageId message ID.
     * @param markdownText the markdown content.
     * @param tokenCount token count.
     * @param modelName model name.
     * @param modelId model ID.
     * @param timestamp message timestamp.
     * @param isStreaming whether streaming is in progress.
     * @param isComplete whether the message is complete.
     * @param thoughtSteps list of thought process steps.
     */
    fun publishAssistantMarkdown(
        messageId: String,
        markdownText: String,
        tokenCount: Int?,
        modelName: String?,
        modelId: String?,
        timestamp: Long,
        isStreaming: Boolean,
        isComplete: Boolean,
        thoughtSteps: List<ThoughtStep>
    ) {
        // Every message published here has the assistant markdown kind, is never marked as from
        // the user, and always shows its timestamp. Completion state comes only from the caller's
        // flag.
        sessionStore.upsertMessage(
            ChatPresentationMessage(
                id = messageId,
                messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                isFromCurrentUser = false,
                timestampEpochMillis = timestamp,
                markdownText = markdownText,
                modelId = modelId,
                isStreaming = isStreaming,
                thoughtSteps = thoughtSteps,
                isResponseCompleted = isComplete,
                showsTimestamp = true,
                modelName = modelName,
                tokenCount = tokenCount,
            ),
        )
    }
}
