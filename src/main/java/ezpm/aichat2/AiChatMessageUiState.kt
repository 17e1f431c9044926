/*
 * Holds the display state of one chat message as a single immutable value. Only id, messageKind
 * and isFromCurrentUser have to be given; every other field has a default, mostly null, empty
 * text, an empty list or false.
 */
package ezpm.aichat2

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.entity.ChatCustomMessageViewState
import hik.business.os.aichatviewmodel.entity.SearchSuggestionProductLine

/**
 * Being a data class, it compares by field values, and copy() makes a changed message as a new
 * instance. Some defaults are not off: isResponseCompleted, showsThoughtHeader and
 * mergesIntoPreviousBubble start true, and assistantFeedbackValue starts at None. Nothing ties
 * localImageReference to localImageReferences.
 */
data class AiChatMessageUiState(
    val id: String,
    val messageKind: String,
    val isFromCurrentUser: Boolean,
    val status: String? = null,
    val timestampText: String = "",
    val showsTimestamp: Boolean = false,
    val customMessageType: String? = null,
    val customViewState: ChatCustomMessageViewState? = null,
    val customPayloadJson: String? = null,
    val plainText: String? = null,
    val markdownText: String? = null,
    val localImageReference: String? = null,
    val localImageReferences: List<String> = emptyList(),
    val titleText: String? = null,
    val descriptionText: String? = null,
    val promptHintText: String? = null,
    val logoAssetName: String? = null,
    val actionTitle: String? = null,
    val searchSuggestionProductLine: SearchSuggestionProductLine? = null,
    val tagTexts: List<String> = emptyList(),
    val categories: List<AiChatMessageCategoryUiState> = emptyList(),
    val suggestions: List<AiChatMessageSuggestionUiState> = emptyList(),
    val actions: List<AiChatMessageActionUiState> = emptyList(),
    val isThinking: Boolean? = null,
    val isResponseCompleted: Boolean = true,
    val showsThoughtHeader: Boolean = true,
    val thoughtSteps: List<AiChatThoughtStepUiState> = emptyList(),
    val isFeedbackEnabled: Boolean = false,
    val isRefreshEnabled: Boolean = false,
    val assistantFeedbackValue: AssistantFeedbackValue = AssistantFeedbackValue.None,
    val mergesIntoPreviousBubble: Boolean = true,
    val remoteMessageId: String? = null,
    val bubbleSegmentIndex: Int? = null,
)
