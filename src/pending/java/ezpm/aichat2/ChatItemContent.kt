/*
 * Renders one message group of a lazy chat list as a ChatMessageRow and wires it to helpers built
 * from shared state. The caller builds one instance with page-wide data and calls invoke for each
 * item index. Invoke reads the MutableState values during composition, so replacing the pending,
 * read, status, selection or input state recomposes the row. Action clicks go through an
 * ActionClickListener that targets the group's last assistant message.
 */
package ezpm.aichat2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ezpm.arming.ArmingCallback
import app.convergence.ui.DownloadStatusHandler
import hik.business.os.aichatComposeui.chat.ChatMessageRow
import hik.business.os.aichatComposeui.chat.findLastAssistantMessage
import hik.business.os.aichatComposeui.chat.shouldDisplayMessage

/**
 * Holds page-wide data shared by every row; the message maps and id sets are passed through to
 * ChatMessageRow as they are.
 */
class ChatItemContent(
    private val categories: List<AiChatMessageGroup>,
    private val chatState: AiChatMessageUiState,
    private val config: AiChatFeatureUiState,
    private val callbacks: AiChatPageCallbacks,
    private val listState: LazyListState,
    private val headerTitle: String,
    private val footerTitle: String,
    private val reactionsByMessage: Map<String, Any>,
    private val attachmentsByMessage: Map<String, Any>,
    private val feedbackByMessage: Map<String, Any>,
    private val activeMessageId: String,
    private val renderOptions: AssistantFeedbackOptions,
    private val selectedIds: MutableState<Set<String>>,
    private val inputText: MutableState<String>,
    private val onItemEvent: (Any) -> Unit,
    private val pendingIds: MutableState<Set<String>>,
    private val readIds: MutableState<Set<String>>,
    private val statusByMessage: MutableState<Map<String, Any>>,
)

{
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int)  {
        // index must fall within categories, and each group needs at least one message, because
        // first() throws on an empty list.
        val group = categories[index]
        val firstMessage = group.messages.first()
        val lastAssistantMessage = findLastAssistantMessage(group.messages)
        // The action target is the last assistant message's id when findLastAssistantMessage
        // returns one; otherwise it is the first message's id, so a group with no assistant
        // message targets its first entry.
        val targetMessageId = lastAssistantMessage?.messageId ?: firstMessage.messageId

        Box(
            modifier = Modifier.fillMaxWidth()

                .then(
                    if (firstMessage.messageKind == "assistant_welcome_message") {
                        Modifier
                    } else {
                        Modifier.padding(horizontal = 12.dp)
                    },
                ),
        ) {

            // Reading .value here subscribes this composition to each state, so the row recomposes
            // when any of them is replaced.
            val pendingTimeouts = pendingIds.value
            val readFailures = readIds.value
            val reloadAssistantIds = statusByMessage.value
            val selectedAssistantIds = selectedIds.value
            val messageText = inputText.value
            val isGenerating = config.composer.isGenerating

            val shouldDisplayMessage = shouldDisplayMessage(
                state = chatState,
                messageText = messageText,
                isGenerating = isGenerating
            )

            // The handler is rebuilt only when one of these keys changes; selectedIds and
            // inputText are compared as holder objects, not by their current values.
            val retrySendMessage = remember(
                reactionsByMessage,
                group,
                selectedIds,
                inputText
            ) {
                DownloadStatusHandler(1, reactionsByMessage, group, selectedIds,inputText)

            }

            // The callback is recreated only when a different selectedIds holder is passed in.
            val selectionListener = remember(selectedIds) { ArmingCallback(selectedIds,1) }

            // The key is the inputText holder rather than its text, so typing does not recreate
            // the listener; the listener reads the text itself when an action fires.
            val actionClickListener = remember(
                chatState, inputText, config, callbacks, targetMessageId
            ) {
                ActionClickListener(
                    chatState, config, callbacks, targetMessageId, inputText
                )
            }

            // callbacks.onRetrySendMessage is passed separately from the remembered
            // retrySendMessage handler, and both reach the row.
            ChatMessageRow(
                group = group,
                listState = listState,
                headerTitle = headerTitle,
                footerTitle = footerTitle,
                pendingTimeouts = pendingTimeouts,
                readFailures = readFailures,
                reloadAssistantIds = reloadAssistantIds,
                selectedAssistantIds = selectedAssistantIds,
                reactionsByMessage = reactionsByMessage,
                attachmentsByMessage = attachmentsByMessage,
                feedbackByMessage = feedbackByMessage,
                activeInputMessageId = activeMessageId,
                renderOptions = renderOptions,
                shouldDisplayMessage = shouldDisplayMessage,
                retrySendMessage = retrySendMessage,
                selectionListener = selectionListener,
                actionClickListener = actionClickListener,
                retrySendMessageCallBack = callbacks.onRetrySendMessage,
                onItemEvent = onItemEvent,
            )
        }
    }
}
