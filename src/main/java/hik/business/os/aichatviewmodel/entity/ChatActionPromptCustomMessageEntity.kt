package hik.business.os.aichatviewmodel.entity

import ezpm.actionprompt.ActionPromptPayload
import hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt.ActionPromptType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 构造本地 action prompt 自定义消息。
 */
fun assistantActionPromptMessage(
    id: String,
    type: ActionPromptType,
    extras: Map<String, String> = emptyMap(),
    isFeedbackEnabled: Boolean = false,
    timestampText: String = currentTimestampText(),
    showsTimestamp: Boolean = true,
    mergesIntoPreviousBubble: Boolean = false
): ChatPresentationMessage = assistantActionPromptMessage(
    id = id,
    payloadJson = Json.encodeToString(ActionPromptPayload(type = type.rawValue, extras = extras)),
    isFeedbackEnabled = isFeedbackEnabled,
    timestampText = timestampText,
    showsTimestamp = showsTimestamp,
    mergesIntoPreviousBubble = mergesIntoPreviousBubble
)

/**
 * This overload stores payloadJson as given, so a null or malformed string reaches customPayloadJson
 * unchecked; the other overload builds it from ActionPromptPayload. The message is always marked
 * completed, not thinking or streaming, so it appears as a finished assistant bubble.
 */
fun assistantActionPromptMessage(
    id: String,
    payloadJson: String?,
    isFeedbackEnabled: Boolean = false,
    timestampText: String = currentTimestampText(),
    showsTimestamp: Boolean = true,
    mergesIntoPreviousBubble: Boolean = false
): ChatPresentationMessage = ChatPresentationMessage(
    id = id,
    messageKind = ChatMessageKind.AssistantCustomMessage.rawValue,
    isFromCurrentUser = false,
    timestampText = timestampText,
    showsTimestamp = showsTimestamp,
    customMessageType = "assistant_action_prompt_message",
    customPayloadJson = payloadJson,
    isThinking = false,
    isResponseCompleted = true,
    isStreaming = false,
    isFeedbackEnabled = isFeedbackEnabled,
    mergesIntoPreviousBubble = mergesIntoPreviousBubble
)
