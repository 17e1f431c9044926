/*
 * Defines string ids for search-result actions and assistant custom message types, and builds
 * assistant custom messages from them. Each public builder fixes one message type constant and
 * passes its other arguments unchanged to the private searchResultCustomMessage. That function
 * wraps them in a ChatPresentationMessage whose kind is ChatMessageKind.AssistantCustomMessage.
 * The builders differ only in the view state type they accept and the type string they set, so
 * messages are told apart by customMessageType.
 */
package hik.business.os.aichatviewmodel.entity

import chat.BaseChatCustomMessage
import app.chat.ChatCustomMessageBase
import app.chat.state.ChatMessageStateBase

/**
 * Each action id is a distinct string value. Keep the values unique so one action cannot be taken
 * for another.
 */
const val SEARCH_RESULT_TOGGLE_EXPANDED_ACTION_ID = "chat_search_result_toggle_expanded"

const val SEARCH_RESULT_SELECT_TARGET_ACTION_ID = "chat_search_result_select_target"

const val SEARCH_RESULT_IMAGE_SEARCH_ACTION_ID = "chat_search_result_image_search"

const val SEARCH_RESULT_RETRY_ACTION_ID = "chat_search_result_retry"

const val SEARCH_RESULT_REQUEST_ALL_ACTION_ID = "chat_search_result_request_all"

const val SEARCH_RESULT_ITEM_TAP_ACTION_ID = "chat_search_result_item_tap"

/**
 * These type strings become customMessageType on built messages, and each builder below sets one
 * of them.
 */
const val ASSISTANT_IMAGE_SEARCH_RESULT_MESSAGE_TYPE = "assistant_image_search_result_message"

const val ASSISTANT_TEXT_SEARCH_RESULT_MESSAGE_TYPE = "assistant_text_search_result_message"

const val ASSISTANT_LOGICAL_RESOURCE_SEARCH_RESULT_MESSAGE_TYPE = "assistant_logical_resource_search_result_message"

const val ASSISTANT_PERSON_SEARCH_RESULT_MESSAGE_TYPE = "assistant_person_search_result_message"

const val ASSISTANT_NORMAL_PERSON_SEARCH_RESULT_MESSAGE_TYPE = "assistant_normal_person_search_result_message"

const val ASSISTANT_ATTENDANCE_REPORT_RESULT_MESSAGE_TYPE = "assistant_attendance_report_result_message"

const val ASSISTANT_IMAGE_ANALYSIS_RESULT_MESSAGE_TYPE = "assistant_image_analysis_result_message"
/**
 * Builds a text search result message. When timestampText is omitted, the default
 * currentTimestampText() is evaluated on each call, so every message gets the result of its own
 * call rather than a shared value.
 */
fun assistantTextSearchResultMessage(
    id: String,
    viewState: ChatTextSearchResultMessageViewState,
    payloadJson: String? = null,
    isFeedbackEnabled: Boolean = true,
    timestampText: String = currentTimestampText(),
    showsTimestamp: Boolean = true
): ChatPresentationMessage {
    return searchResultCustomMessage(
        id = id,
        customMessageType = ASSISTANT_TEXT_SEARCH_RESULT_MESSAGE_TYPE,
        payloadJson = payloadJson,
        customViewState = viewState,
        isFeedbackEnabled = isFeedbackEnabled,
        timestampText = timestampText,
        showsTimestamp = showsTimestamp
    )
}

/**
 * Same as the text builder, but tags the message as an image search result. Feedback and the
 * timestamp are on unless the caller turns them off.
 */
fun assistantImageSearchResultMessage(
    id: String,
    viewState: ChatImageSearchResultMessageViewState,
    payloadJson: String? = null,
    isFeedbackEnabled: Boolean = true,
    timestampText: String = currentTimestampText(),
    showsTimestamp: Boolean = true
): ChatPresentationMessage {
    return searchResultCustomMessage(
        id = id,
        customMessageType = ASSISTANT_IMAGE_SEARCH_RESULT_MESSAGE_TYPE,
        payloadJson = payloadJson,
        customViewState = viewState,
        isFeedbackEnabled = isFeedbackEnabled,
        timestampText = timestampText,
        showsTimestamp = showsTimestamp
    )
}

/**
 * Accepts any BaseChatCustomMessage as the view state and passes it through as customViewState.
 */
fun assistantLogicalResourceSearchResultMessage(
    id: String,
    viewState: BaseChatCustomMessage,
    payloadJson: String? = null,
    isFeedbackEnabled: Boolean = true,
    timestampText: String = currentTimestampText(),
    showsTimestamp: Boolean = true
): ChatPresentationMessage {
    return searchResultCustomMessage(
        id = id,
        customMessageType = ASSISTANT_LOGICAL_RESOURCE_SEARCH_RESULT_MESSAGE_TYPE,
        payloadJson = payloadJson,
        customViewState = viewState,
        isFeedbackEnabled = isFeedbackEnabled,
        timestampText = timestampText,
        showsTimestamp = showsTimestamp
    )
}

/**
 * Tags the message as a person search result, with the view state typed as ChatCustomMessageBase.
 */
fun assistantPersonSearchResultMessage(
    id: String,
    viewState: ChatCustomMessageBase,
    payloadJson: String? = null,
    isFeedbackEnabled: Boolean = true,
    timestampText: String = currentTimestampText(),
    showsTimestamp: Boolean = true
): ChatPresentationMessage {
    return searchResultCustomMessage(
        id = id,
        customMessageType = ASSISTANT_PERSON_SEARCH_RESULT_MESSAGE_TYPE,
        payloadJson = payloadJson,
        customViewState = viewState,
        isFeedbackEnabled = isFeedbackEnabled,
        timestampText = timestampText,
        showsTimestamp = showsTimestamp
    )
}

/**
 * Uses the normal person search type, which is a different string from the person search type
 * above, so the two stay distinguishable by customMessageType.
 */
fun assistantNormalPersonSearchResultMessage(
    id: String,
    viewState: ChatMessageStateBase,
    payloadJson: String? = null,
    isFeedbackEnabled: Boolean = true,
    timestampText: String = currentTimestampText(),
    showsTimestamp: Boolean = true
): ChatPresentationMessage {
    return searchResultCustomMessage(
        id = id,
        customMessageType = ASSISTANT_NORMAL_PERSON_SEARCH_RESULT_MESSAGE_TYPE,
        payloadJson = payloadJson,
        customViewState = viewState,
        isFeedbackEnabled = isFeedbackEnabled,
        timestampText = timestampText,
        showsTimestamp = showsTimestamp
    )
}

/**
 * Tags the message as an image analysis result built from a
 * ChatImageAnalysisResultMessageViewState.
 */
fun assistantImageAnalysisResultMessage(
    id: String,
    viewState: ChatImageAnalysisResultMessageViewState,
    payloadJson: String? = null,
    isFeedbackEnabled: Boolean = true,
    timestampText: String = currentTimestampText(),
    showsTimestamp: Boolean = true
): ChatPresentationMessage {
    return searchResultCustomMessage(
        id = id,
        customMessageType = ASSISTANT_IMAGE_ANALYSIS_RESULT_MESSAGE_TYPE,
        payloadJson = payloadJson,
        customViewState = viewState,
        isFeedbackEnabled = isFeedbackEnabled,
        timestampText = timestampText,
        showsTimestamp = showsTimestamp
    )
}

/**
 * Shared assembly step for all builders. It copies the id, type, payload, view state, timestamp
 * and feedback flag into a ChatPresentationMessage and sets messageKind to the assistant custom
 * message raw value. payloadJson may be null, and customViewState defaults to null, though every
 * builder here passes one.
 */
private fun searchResultCustomMessage(
    id: String,
    customMessageType: String,
    payloadJson: String?,
    customViewState: ChatCustomMessageViewState? = null,
    isFeedbackEnabled: Boolean,
    timestampText: String,
    showsTimestamp: Boolean
): ChatPresentationMessage {
    return ChatPresentationMessage(
        id = id,
        messageKind = ChatMessageKind.AssistantCustomMessage.rawValue,
        false,
        customMessageType = customMessageType,
        customPayloadJson = payloadJson,
        customViewState = customViewState,
        timestampText = timestampText,
        showsTimestamp = showsTimestamp,
        isFeedbackEnabled = isFeedbackEnabled
    )
}
