/*
 * Keeps a single chat session state and offers changes to its loading flag, top bar, pagination
 * and message list, each applied through the base store's replace or update. Every change that
 * touches messages ends in withNormalizedMessages, which recomputes timestamp text and visibility
 * in list order. Position and neighbours therefore decide whether a message shows its time.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * The initial state is normalized before the base store captures it, so the fallback and first
 * emitted value already carry computed timestamps.
 */
internal class AIChatSessionStore(
    initialState: AIChatSessionState = AIChatSessionState(),
) : AbstractAIChatStore<AIChatSessionState>(initialState.withNormalizedMessages()) {
    fun replaceState(state: AIChatSessionState) {
        replace(state.withNormalizedMessages())
    }

    /**
     * Loading, top bar and pagination leave messages untouched, so these setters skip
     * normalization.
     */
    fun setLoading(isLoading: Boolean) {
        update { current -> current.copy(isLoading = isLoading) }
    }

    fun setTopBar(config: AiTopBarViewConfig) {
        update { current -> current.copy(topBarConfig = config) }
    }

    fun setMessagePagination(messagePagination: ChatMessagePaginationState) {
        update { current -> current.copy(messagePagination = messagePagination) }
    }

    fun appendMessage(message: ChatPresentationMessage) {
        update { current ->
            current.copy(messages = current.messages + message).withNormalizedMessages()
        }
    }

    fun prependMessages(messages: List<ChatPresentationMessage>) {
        // An empty list returns early, so no update is made.
        if (messages.isEmpty()) {
            return
        }
        update { current ->
            current.copy(messages = messages + current.messages).withNormalizedMessages()
        }
    }

    /**
     * A match needs both id and bubbleSegmentIndex, so one id can own several segments and each is
     * replaced separately.
     */
    fun upsertMessage(message: ChatPresentationMessage) {
        update { current ->
            val index = current.messages.indexOfFirst { existing ->
                existing.id == message.id && existing.bubbleSegmentIndex == message.bubbleSegmentIndex
            }
            if (index < 0) {
                return@update current.copy(messages = current.messages + message).withNormalizedMessages()
            }
            val existingMessage = current.messages[index]
            val updatedMessages = current.messages.toMutableList().apply {
                // The new content takes the existing timestamp fields, so updating a message in
                // place does not move its timestamp or change its visibility setting.
                this[index] = message.copy(
                    timestampEpochMillis = existingMessage.timestampEpochMillis,
                    timestampText = existingMessage.timestampText,
                    showsTimestamp = existingMessage.showsTimestamp,
                    usesAutomaticTimestampVisibility = existingMessage.usesAutomaticTimestampVisibility,
                )
            }
            current.copy(messages = updatedMessages).withNormalizedMessages()
        }
    }

    /**
     * Every segment with this id is removed. Take user messages with automatic visibility at 0, 3
     * and 6 minutes: the 6-minute one is hidden because it is 3 minutes after the previous one.
     * Removing the 3-minute message makes it shown, since it is then 6 minutes after the first.
     */
    fun removeMessageById(messageId: String) {
        update { current ->
            current.copy(messages = current.messages.filterNot { message -> message.id == messageId }).withNormalizedMessages()
        }
    }

    fun updateAssistantFeedbackForMessageId(
        messageId: String,
        feedbackValue: AssistantFeedbackValue,
    ) {
        // Feedback is set on every segment that shares the id.
        update { current ->
            val updatedMessages = current.messages.map { message ->
                if (message.id == messageId) {
                    message.copy(assistantFeedbackValue = feedbackValue)
                } else {
                    message
                }
            }
            current.copy(messages = updatedMessages).withNormalizedMessages()
        }
    }

    fun replaceMessages(messages: List<ChatPresentationMessage>) {
        // Only the message list is swapped; other fields stay as they are.
        update { current ->
            current.copy(messages = messages).withNormalizedMessages()
        }
    }
}
