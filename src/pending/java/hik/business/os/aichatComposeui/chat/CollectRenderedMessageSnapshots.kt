/*
 * Watches the lazy list's visible items and reports to callbacks.onMessagesUpdated, group by
 * group, each physical message whose messageId and isMessageRead pair has no match in
 * state.messages.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import ezpm.aichat2.AiChatFeatureUiState
import ezpm.aichat2.AiChatMessageGroup
import ezpm.aichat2.AiChatPageCallbacks
import kotlinx.coroutines.flow.FlowKt

internal suspend fun collectRenderedMessageSnapshots(
	renderedMessages: List<AiChatMessageGroup>,
	listState: LazyListState,
	state: AiChatFeatureUiState,
	callbacks: AiChatPageCallbacks
) {
	// Visible item indices map to renderedMessages by position, and indices past its end are
	// skipped; renderedMessages and state are the values captured at call time.
	FlowKt.h(
		snapshotFlow {
			// Groups left with no messages are dropped, and the rest are reported in increasing
			// offset order.
			listState.layoutInfo.visibleItemsInfo
				.mapNotNull { item ->
					renderedMessages.getOrNull(item.index)?.let { group ->
						RenderedMessageSnapshot(
							groupId = group.groupId,
							itemIndex = item.index,
							offset = item.offset,
							size = item.size,
							messages = group.physicalMessages.filter { candidate ->
								state.messages.none { it.messageId == candidate.messageId && it.isMessageRead == candidate.isMessageRead }
							}
						)
					}
				}
				.filter { it.messages.isNotEmpty() }
				.sortedBy { it.offset }
		}
	).collect { visibleGroups ->
		visibleGroups.forEach { group ->
			callbacks.onMessagesUpdated(group.messages)
		}
	}
}
