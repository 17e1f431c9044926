/*
 * Passes one assistant message's streamed markdown and streaming flag to a callback, under a key
 * built from its bubble segment index and id.
 */
package hik.business.os.aichatComposeui.chat

import ezpm.aichat2.AiChatMessageUiState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.AssistantMarkdownStreamSnapshot(
    onStreamSnapshot: (String, String, Boolean) -> Unit,
    message: AiChatMessageUiState,
    streamedMarkdown: String,
    isCurrentlyStreaming: Boolean
) {
    onStreamSnapshot(
        buildMessageKey(message.bubbleSegmentIndex, message.id),
        streamedMarkdown,
        isCurrentlyStreaming
    )
}
