/*
 * Describes one chat message row as ChatMainViewState.messages holds it. A single data class
 * bundles text, markdown, image, custom-payload, thought-step, suggestion, action and feedback
 * data for any message kind.
 */
package app.chat.providers

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.entity.ChatCustomMessageViewState
import hik.business.os.aichatviewmodel.entity.ChatPresentationAction
import hik.business.os.aichatviewmodel.entity.ChatPresentationCategory
import hik.business.os.aichatviewmodel.entity.ChatPresentationSuggestion
import hik.business.os.aichatviewmodel.entity.ChatThoughtStep
import hik.business.os.aichatviewmodel.entity.SearchSuggestionProductLine

/**
 * No field has a default, so every constructor call must pass all of them. Absent content can only
 * be shown by null on a nullable field or by an empty list. messageKind, status and
 * customMessageType are plain strings, not enums. As a data class, two items are equal only when
 * every field matches, including list contents.
 */
data class ChatMessageItemViewState(
    val id: String,
    val messageKind: String,
    val isFromCurrentUser: Boolean,
    val status: String?,
    val timestampText: String,
    val showsTimestamp: Boolean,
    val customMessageType: String?,
    val customPayloadJson: String?,
    val customViewState: ChatCustomMessageViewState?,
    val payloadJson: String?,
    val plainText: String?,
    val markdownText: String?,
    val localImageReference: String?,
    val localImageReferences: List<String>,
    val imageMimeType: String?,
    val imageEncodedData: String?,
    val titleText: String?,
    val descriptionText: String?,
    val isThinking: Boolean?,
    val isResponseCompleted: Boolean,
    val showsThoughtHeader: Boolean,
    val thoughtSteps: List<ChatThoughtStep>,
    val promptHintText: String?,
    val logoAssetName: String?,
    val actionTitle: String?,
    val tagTexts: List<String>,
    val searchSuggestionProductLine: SearchSuggestionProductLine?,
    val categories: List<ChatPresentationCategory>,
    val suggestions: List<ChatPresentationSuggestion>,
    val actions: List<ChatPresentationAction>,
    val isFeedbackEnabled: Boolean,
    val isRefreshEnabled: Boolean,
    val assistantFeedbackValue: AssistantFeedbackValue,
    val mergesIntoPreviousBubble: Boolean,
    val remoteMessageId: String?,
    val bubbleSegmentIndex: Int?
)
