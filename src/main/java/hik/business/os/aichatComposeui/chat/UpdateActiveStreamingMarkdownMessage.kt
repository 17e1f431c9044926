/*
 * Keeps one active streaming message key, built from bubbleSegmentIndex and id. It first clears
 * the current key when its message has left the list, or has completed and is no longer judged
 * new. Then, if no key is active, it takes the latest markdown key, or else the latest custom key,
 * when the matching new-message check accepts it.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import ezpm.aichat2.AiChatFeatureUiState

/**
 * 根据最新状态更新正在流式输出的 Markdown 消息 ID。
 */
internal suspend fun updateActiveStreamingMarkdownMessage(
	state: AiChatFeatureUiState,
	latestAssistantMarkdownMessageId: String?,
	latestAssistantCustomMessageId: String?,
	activeStreamingMarkdownMessageId: MutableState<String?>,
	initialAssistantMarkdownMessageIds: MutableState<Set<String>>,
	stoppedStreamingMarkdowns: MutableState<Map<String, String>>,
	completedStreamingMessageIds: MutableState<Set<String>>,
	initialAssistantCustomMessageIds: MutableState<Set<String>>
) {
	val currentActiveId = activeStreamingMarkdownMessageId.value
	if (currentActiveId != null) {
		val activeMessage = state.messages.find { buildMessageKey(it.bubbleSegmentIndex, it.id) == currentActiveId }
		if (activeMessage == null) {
			activeStreamingMarkdownMessageId.value = null
			return
		}
		val isNewMarkdown = isNewMarkdownMessage(
			currentActiveId,
			latestAssistantMarkdownMessageId,
			initialAssistantMarkdownMessageIds.value,
			stoppedStreamingMarkdowns.value,
			completedStreamingMessageIds.value,
			activeMessage
		)
		val isCompleted = activeMessage.isResponseCompleted
		// A message still judged new stays active even after its response completes.
		if (!isNewMarkdown && isCompleted) {
			activeStreamingMarkdownMessageId.value = null
			return
		}
	}
	
	// Reads the state again instead of using currentActiveId, because the branch above may have
	// just cleared it, which lets a new key replace it in the same call.
	if (activeStreamingMarkdownMessageId.value == null) {
		val latestMarkdownId = latestAssistantMarkdownMessageId
		val latestCustomId = latestAssistantCustomMessageId
		val latestMarkdownMessage = state.messages.find { buildMessageKey(it.bubbleSegmentIndex, it.id) == latestMarkdownId }
		val latestCustomMessage = state.messages.find { buildMessageKey(it.bubbleSegmentIndex, it.id) == latestCustomId }
		// Markdown comes first: the custom key is tried only when the markdown key is null or
		// rejected, and a lookup that found nothing is passed on as null.
		if (latestMarkdownId != null && isNewMarkdownMessage(
			latestMarkdownId,
			latestMarkdownId,
			initialAssistantMarkdownMessageIds.value,
			stoppedStreamingMarkdowns.value,
			completedStreamingMessageIds.value,
			latestMarkdownMessage
		)) {
			activeStreamingMarkdownMessageId.value = latestMarkdownId
		} else if (latestCustomId != null && isNewCustomMessage(
			latestCustomId,
			latestCustomId,
			initialAssistantCustomMessageIds.value,
			stoppedStreamingMarkdowns.value,
			completedStreamingMessageIds.value,
			latestCustomMessage
		)) {
			activeStreamingMarkdownMessageId.value = latestCustomId
		}
	}
}
