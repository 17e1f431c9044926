/*
 * Stores, on first load, the keys of assistant markdown and custom messages that were already
 * completed; updateActiveStreamingMarkdownMessage later passes both sets to its checks for new
 * messages.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import ezpm.aichat2.AiChatFeatureUiState

/**
 * 在首次加载时记录初始助手消息的 key（bubbleSegmentIndex + messageId）
 */
internal suspend fun seedInitialAssistantMessageIds(
	state: AiChatFeatureUiState,
	initialAssistantMarkdownMessageIds: MutableState<Set<String>>,
	initialAssistantCustomMessageIds: MutableState<Set<String>>
) {
	// The empty markdown set is the only guard, so if no completed markdown message exists yet,
	// that set stays empty and both sets are rebuilt on a later call.
	if (initialAssistantMarkdownMessageIds.value.isEmpty() && state.messages.isNotEmpty()) {
		// 记录所有已完成的助手markdown消息ID（使用 bubbleSegmentIndex + messageId 作为key）
		val markdownKeys = state.messages.filter { 
			it.messageKind == "assistant_markdown_message" && it.isResponseCompleted 
		}.map { message ->
			buildMessageKey(message.bubbleSegmentIndex, message.id)
		}.toSet()
		initialAssistantMarkdownMessageIds.value = markdownKeys
		
		val customKeys = state.messages.filter { 
			it.messageKind == "assistant_custom_message" && it.isResponseCompleted 
		}.map { message ->
			buildMessageKey(message.bubbleSegmentIndex, message.id)
		}.toSet()
		initialAssistantCustomMessageIds.value = customKeys
	}
}
