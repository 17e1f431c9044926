/*
 * Draws one message group in a column with 8 dp spacing: its messages through RenderSingleMessage,
 * then an AssistantBubbleActionRow for the group's last assistant message when there is one. The
 * action row's flags come from hasUnstoppedStreamingMessage, using the same keys and id sets as
 * the messages, and from stateById or the message status. A group of exactly one message renders
 * item rather than the group's own entry. That path is also the only one that passes onDismiss on
 * as onStreamingFinished.
 */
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
import hik.business.os.aichatComposeui.chat.RenderSingleMessage

// Renders the messages of a group, followed by the action row of its last assistant message.
// The fields go in order to RenderSingleMessage's parameters after listState: conversationId /
// currentUserId = the streaming markdown / custom message keys, expandedIds / selectedIds = the
// initial assistant markdown / custom ids, stateById = the stopped streaming markdowns, pendingIds =
// the completed streaming ids, progressById = the custom renderers, errorsById = the markdown extras,
// draftText = the anchor message id, actions = the feedback options, contentSlot = onBlockEvent,
// onSelect = onCustomMessageEvent, onDismiss = onStreamingFinished.
internal class ChatMessageRowContent(val group: AiChatMessageGroup, val item: AiChatMessageUiState, val listState: LazyListState, val conversationId: String, val currentUserId: String, val expandedIds: Set<String>, val selectedIds: Set<String>, val stateById: Map<String, String>, val pendingIds: Set<String>, val progressById: Map<String, ChatBlockRenderer>, val errorsById: Map<String, Any>, val draftText: String, val actions: AssistantFeedbackOptions, val contentSlot: (String, String, Any?) -> Unit, val onSelect: (Any?) -> Unit, val onAction: (Any?) -> Unit, val onDismiss: ((String) -> Unit)?, val isExpanded: Boolean) {

  /**
   * Called as a composable, so it recomposes whenever the group, item or any of the passed sets
   * and maps change.
   */
  @Composable operator fun invoke() {
    val messages = group.messages
    // Only a size of exactly one takes this path; an empty group goes to the else branch, where
    // the loop draws no message.
    val isForcedLayout = messages.size == 1
    if (isForcedLayout) {
      Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // Only this call passes onDismiss, so onStreamingFinished reaches a message only when it
        // is alone in its group.
        RenderSingleMessage(message = item, listState = listState, streamingMarkdownMessageId = conversationId, streamingCustomMessageId = currentUserId, initialAssistantMarkdownMessageIds = expandedIds, initialAssistantCustomMessageIds = selectedIds, stoppedStreamingMarkdowns = stateById, completedStreamingMessageIds = pendingIds, customRenderers = progressById, markdownExtras = errorsById, anchorMessageId = draftText, options = actions, onBlockEvent = contentSlot, onCustomMessageEvent = onSelect, onAction = onAction, onStreamingFinished = onDismiss)
        val lastAssistant = findLastAssistantMessage(messages)
        if (lastAssistant != null) {
          // The check runs over every message in the group, not just the last assistant message,
          // and its result is passed as isCollapsed.
          val isLastAssistantStreaming = hasUnstoppedStreamingMessage(messages = group.messages, currentMarkdownMessageKey = conversationId, currentCustomMessageKey = currentUserId, initialAssistantMarkdownMessageIds = expandedIds, initialAssistantCustomMessageIds = selectedIds, stoppedStreamingMarkdowns = stateById, completedStreamingMessageIds = pendingIds)
          // isExpanded is passed through unchanged as the row's hasSelection.
          val isThinking = isExpanded
          // The row is marked stopped if stateById holds the key built from the message's segment
          // index and id, or if the status is "stopped". For example, a message with status
          // "stopped" and no entry in stateById still yields true.
          val isAsrStopped = stateById.containsKey(buildMessageKey(bubbleSegmentIndex = lastAssistant.bubbleSegmentIndex, id = lastAssistant.id)) || lastAssistant.status == "stopped"
          AssistantBubbleActionRow(message = lastAssistant, isCollapsed = isLastAssistantStreaming, selectedMessageId = draftText, feedbackOptions = actions, hasSelection = isThinking, isLive = isAsrStopped, onAction = onAction)
        }
      }
    } else {
      Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // Messages are drawn in list order, and each call omits onStreamingFinished.
        messages.forEach { currentMessage ->
          RenderSingleMessage(message = currentMessage, listState = listState, streamingMarkdownMessageId = conversationId, streamingCustomMessageId = currentUserId, initialAssistantMarkdownMessageIds = expandedIds, initialAssistantCustomMessageIds = selectedIds, stoppedStreamingMarkdowns = stateById, completedStreamingMessageIds = pendingIds, customRenderers = progressById, markdownExtras = errorsById, anchorMessageId = draftText, options = actions, onBlockEvent = contentSlot, onCustomMessageEvent = onSelect, onAction = onAction)
        }
        // This repeats the single-message branch's action-row logic, so any change to one branch
        // has to be made in the other as well.
        val lastAssistant = findLastAssistantMessage(messages)
        if (lastAssistant != null) {
          val isLastAssistantStreaming = hasUnstoppedStreamingMessage(messages = group.messages, currentMarkdownMessageKey = conversationId, currentCustomMessageKey = currentUserId, initialAssistantMarkdownMessageIds = expandedIds, initialAssistantCustomMessageIds = selectedIds, stoppedStreamingMarkdowns = stateById, completedStreamingMessageIds = pendingIds)
          val isThinking = isExpanded
          val isAsrStopped = stateById.containsKey(buildMessageKey(bubbleSegmentIndex = lastAssistant.bubbleSegmentIndex, id = lastAssistant.id)) || lastAssistant.status == "stopped"
          AssistantBubbleActionRow(message = lastAssistant, isCollapsed = isLastAssistantStreaming, selectedMessageId = draftText, feedbackOptions = actions, hasSelection = isThinking, isLive = isAsrStopped, onAction = onAction)
        }
      }
    }
  }
}
