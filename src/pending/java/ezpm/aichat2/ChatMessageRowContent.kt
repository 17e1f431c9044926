package ezpm.aichat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import hik.business.os.aichatComposeui.chat.AssistantBubbleActionRow
import hik.business.os.aichatComposeui.chat.buildMessageKey
import hik.business.os.aichatComposeui.chat.findLastAssistantMessage
import hik.business.os.aichatComposeui.chat.hasUnstoppedStreamingMessage
import hik.business.os.aichatComposeui.chat.renderSingleMessage

// Renders the messages of a group, followed by the action row of its last assistant message.
internal class ChatMessageRowContent(val group: AiChatMessageGroup, val item: AiChatMessageUiState, val listState: LazyListState, val conversationId: String, val currentUserId: String, val expandedIds: Set<String>, val selectedIds: Set<String>, val stateById: Map<String, String>, val pendingIds: Set<String>, val progressById: Map<String, Float>, val errorsById: Map<String, String>, val draftText: String, val actions: AssistantFeedbackOptions, val contentSlot: (AiChatMessageUiState, Int, Int) -> Unit, val onSelect: (String) -> Unit, val onAction: (String) -> Unit, val onDismiss: ((String) -> Unit)?, val isExpanded: Boolean) {

  @Composable operator fun invoke() {
    val messages = group.messages
    // A one-message group renders item itself rather than the group's message, and only this path
    // passes onDismiss.
    val isForcedLayout = messages.size == 1
    if (isForcedLayout) {
      Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        item.renderSingleMessage(listState = listState, conversationId = conversationId, currentUserId = currentUserId, expandedIds = expandedIds, selectedIds = selectedIds, stateById = stateById, pendingIds = pendingIds, progressById = progressById, errorsById = errorsById, draftText = draftText, actions = actions, contentSlot = contentSlot, onSelect = onSelect, onAction = onAction, onDismiss = onDismiss)
        // The action row comes after the messages and is left out when the group has no assistant
        // message.
        val lastAssistant = findLastAssistantMessage(messages)
        if (lastAssistant != null) {
          // Streaming is judged over the whole group, not just the last assistant message.
          val isLastAssistantStreaming = hasUnstoppedStreamingMessage(messages = group.messages, conversationId = conversationId, currentUserId = currentUserId, expandedIds = expandedIds, selectedIds = selectedIds, stateById = stateById, pendingIds = pendingIds)
          // The row's thinking flag comes from the isExpanded value passed in, not from the
          // message.
          val isThinking = isExpanded
          // Either condition is enough: stateById holding the key built from the message id and
          // segment index, or a status of "stopped".
          val isAsrStopped = stateById.containsKey(buildMessageKey(messageId = lastAssistant.messageId, segmentIndex = lastAssistant.bubbleSegmentIndex)) || lastAssistant.status == "stopped"
          AssistantBubbleActionRow(item = lastAssistant, isLastAssistantStreaming = isLastAssistantStreaming, draftText = draftText, actions = actions, isThinking = isThinking, isAsrStopped = isAsrStopped, onAction = onAction)
        }
      }
    } else {
      Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // Every message in the group is rendered in order as its own receiver, without onDismiss.
        messages.forEach { currentMessage ->
          currentMessage.renderSingleMessage(listState = listState, conversationId = conversationId, currentUserId = currentUserId, expandedIds = expandedIds, selectedIds = selectedIds, stateById = stateById, pendingIds = pendingIds, progressById = progressById, errorsById = errorsById, draftText = draftText, actions = actions, contentSlot = contentSlot, onSelect = onSelect, onAction = onAction)
        }
        // Same action row rule as the one-message layout: shown only when an assistant message
        // exists.
        val lastAssistant = findLastAssistantMessage(messages)
        if (lastAssistant != null) {
          val isLastAssistantStreaming = hasUnstoppedStreamingMessage(messages = group.messages, conversationId = conversationId, currentUserId = currentUserId, expandedIds = expandedIds, selectedIds = selectedIds, stateById = stateById, pendingIds = pendingIds)
          val isThinking = isExpanded
          val isAsrStopped = stateById.containsKey(buildMessageKey(messageId = lastAssistant.messageId, segmentIndex = lastAssistant.bubbleSegmentIndex)) || lastAssistant.status == "stopped"
          AssistantBubbleActionRow(item = lastAssistant, isLastAssistantStreaming = isLastAssistantStreaming, draftText = draftText, actions = actions, isThinking = isThinking, isAsrStopped = isAsrStopped, onAction = onAction)
        }
      }
    }
  }
}
