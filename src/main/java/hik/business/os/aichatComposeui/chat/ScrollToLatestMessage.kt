/*
 * Jumps the list to index 0 without animation, and does nothing while there are no messages.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.lazy.LazyListState
import ezpm.aichat2.AiChatFeatureUiState

internal suspend fun scrollToLatestMessage(
	state: AiChatFeatureUiState,
	listState: LazyListState
) {
	if (state.messages.isNotEmpty()) {
		listState.scrollToItem(0)
	}
}
