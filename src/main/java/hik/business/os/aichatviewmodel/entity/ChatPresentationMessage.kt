/*
 * Holds one chat row as the UI shows it, whether typed by the user or produced by the assistant,
 * history or custom cards. Almost every field has a default, so each builder passes only what its
 * kind of message needs. The timestamp text defaults to a value derived from the epoch millis
 * given just before it. Construction fails for user messages that lack a sending status.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * Kotlin evaluates default arguments left to right, so passing only timestampEpochMillis also
 * yields matching timestampText. Passing only timestampText leaves the millis at the current time.
 * Note that isThinking defaults to true, not null.
 */
data class ChatPresentationMessage(
    val id: String,
    val messageKind: String,
    val isFromCurrentUser: Boolean,
    val status: String? = null,
    val timestampEpochMillis: Long = currentTimestampEpochMillis(),
    val timestampText: String = currentTimestampText(timestampEpochMillis),
    val showsTimestamp: Boolean = true,
    val usesAutomaticTimestampVisibility: Boolean = true,
    val customMessageType: String? = null,
    val customPayloadJson: String? = null,
    val customViewState: ChatCustomMessageViewState? = null,
    val payloadJson: String? = null,
    val plainText: String? = null,
    val markdownText: String? = null,
    val localImageReference: String? = null,
    val localImageReferences: List<String> = emptyList(),
    val imageMimeType: String? = null,
    val imageEncodedData: String? = null,
    val titleText: String? = null,
    val descriptionText: String? = null,
    val isThinking: Boolean? = true,
    val isResponseCompleted: Boolean = true,
    val showsThoughtHeader: Boolean = true,
    val thoughtSteps: List<ChatThoughtStep> = emptyList(),
    val promptHintText: String? = null,
    val logoAssetName: String? = null,
    val actionTitle: String? = null,
    val tagTexts: List<String> = emptyList(),
    val searchSuggestionProductLine: SearchSuggestionProductLine? = null,
    val categories: List<ChatPresentationCategory> = emptyList(),
    val suggestions: List<ChatPresentationSuggestion> = emptyList(),
    val actions: List<ChatPresentationAction> = emptyList(),
    val isFeedbackEnabled: Boolean = false,
    val isRefreshEnabled: Boolean = false,
    val assistantFeedbackValue: AssistantFeedbackValue = AssistantFeedbackValue.None,
    val mergesIntoPreviousBubble: Boolean = true,
    val remoteMessageId: String? = null,
    val bubbleSegmentIndex: Int? = null,
    // The fields below are set by the message builders (use cases, publisher, stream collector)
    val isStreaming: Boolean = false,
    val isStopped: Boolean = false,
    val searchOverlayItems: List<ChatPresentationSearchOverlayItem> = emptyList(),
    val recommendationTitle: String? = null,
    val enableFoldableThoughts: Boolean = false,
    val modelId: String? = null,
    val modelName: String? = null,
    val tokenCount: Int? = null,
    // Whether the follow-up questions entry shows under the message (set by the demo seed).
    val shouldShowFollowUpQuestionsEntry: Boolean = false,
    // Set by the history builders (CommonUtils2.toChatMessages, the hpp history provider): a row
    // loaded from history, its footer (the record's title), display name and exposure-record flag.
    val isHistory: Boolean = false,
    val footerText: String? = null,
    val displayNameText: String? = null,
    val allowExposureRecord: Boolean = false,
    // Set by the hpp message provider's assistant messages.
    val feedbackChecked: Boolean = false,
    val componentId: String? = null,
    val shouldTriggerFormSpinner: Boolean = false,
    val showStop: Boolean? = null,
    val accessibilityLabel: String? = null,
    val quickActions: List<SwarmCardFlowActionDto> = emptyList()
) {
    // The init block runs after every property, defaults included, is assigned. It also runs for
    // copy(), so copying a user message with status set to null throws as well.
    init {
        // Only the three user kinds are checked, each by its rawValue, and blank strings fail just
        // like null. For example, UserImage with status "  " throws, while an assistant kind with
        // a null status passes.
        if (
            (messageKind == ChatMessageKind.UserText.rawValue ||
                messageKind == ChatMessageKind.UserImage.rawValue ||
                messageKind == ChatMessageKind.UserTextWithImages.rawValue) &&
            status.isNullOrBlank()
        ) {
            // The constructor throws this, so no instance is created and the caller receives the
            // exception.
            throw IllegalArgumentException("User messages must provide a sending status.")
        }
    }
}
