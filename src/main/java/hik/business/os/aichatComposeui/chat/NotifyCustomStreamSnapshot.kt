/*
 * Forwards the message key, an empty text and the current streaming flag to onStreamSnapshot on
 * every call.
 */
package hik.business.os.aichatComposeui.chat

import ezpm.aichat2.AiChatMessageUiState

/**
 * 通知 custom 流式输出快照。
 */
internal suspend fun notifyCustomStreamSnapshot(
	onStreamSnapshot: (String, String, Boolean) -> Unit,
	message: AiChatMessageUiState,
	isCurrentlyStreaming: Boolean
) {
	onStreamSnapshot(buildMessageKey(message.bubbleSegmentIndex, message.id), "", isCurrentlyStreaming)
}
