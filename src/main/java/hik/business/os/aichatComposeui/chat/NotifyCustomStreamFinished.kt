/*
 * Reports the message key to onStreamFinished only while streaming is on and not stopped, and only
 * once thinking typing has finished or the message has no thinking section.
 */
package hik.business.os.aichatComposeui.chat

import ezpm.aichat2.AiChatMessageUiState

/**
 * 通知 custom 流式输出结束。
 */
internal suspend fun notifyCustomStreamFinished(
	shouldStream: Boolean,
	isStreamStopped: Boolean,
	hasFinishedThinkingTyping: Boolean,
	hasThinkingSection: Boolean,
	onStreamFinished: (String) -> Unit,
	message: AiChatMessageUiState
) {
	if (shouldStream && !isStreamStopped && (hasFinishedThinkingTyping || !hasThinkingSection)) {
		onStreamFinished(buildMessageKey(message.bubbleSegmentIndex, message.id))
	}
}
