/*
 * A LazyListScope builder. It emits one row per message, then an optional skeleton loading
 * placeholder, then an optional assistant header item, in that order. The per-message maps and the
 * shared MutableState holders are passed unchanged to every row, so all rows see the same
 * selection, expansion, pending, read and status instances.
 */
package ezpm.aichat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation

class AiChatListContent(
    val messages: List<AiChatMessageUiState>,
    val state: AiChatFeatureUiState,
    val config: AiChatMessageUiState,
    val callbacks: AiChatPageCallbacks,
    val listState: LazyListState,
    val headerTitle: String,
    val footerTitle: String,
    val reactionsByMessage: Map<String, List<String>>,
    val attachmentsByMessage: Map<String, List<AiChatAttachmentItemUiState>>,
    val feedbackByMessage: Map<String, AiChatFeedbackAction?>,
    val activeMessageId: String?,
    val renderOptions: AssistantFeedbackOptions,
    val selectedIds: MutableState<Set<String>>,
    val expandedIds: MutableState<Set<String>>,
    val onItemEvent: (Any) -> Unit,
    val pendingIds: MutableState<Set<String>>,
    val readIds: MutableState<Set<String>>,
    val statusByMessage: MutableState<Map<String, ChatItemStatus>>,
    val headerState: MutableState<Int>
) : ((LazyListScope) -> Unit) {
    override fun invoke(scope: LazyListScope) {
        // Message ids must be unique, because a lazy list rejects duplicate keys. The viewType
        // content type lets rows of the same kind reuse each other's compositions.
        scope.items(messages, key = { it.id }, contentType = { it.viewType }) { message ->
            ChatItemContent(config, state, callbacks, listState, headerTitle, footerTitle, reactionsByMessage, attachmentsByMessage, feedbackByMessage, activeMessageId, renderOptions, selectedIds, expandedIds, onItemEvent, pendingIds, readIds, statusByMessage, message)
        }
        // The fixed string keys must not match any message id, or they clash with the message
        // rows.
        if (state.loadingPresentation == ChatLoadingPresentation.Skeleton) {
            scope.item(key = "initial_loading_placeholder") { AiChatListInitialLoadingPlaceholder(state) }
        }
        // headerState is only handed to the header item, not to the message rows.
        if (state.assistantHeader.isVisible) {
            scope.item(key = "assistant_header_view") { AiChatListAssistantHeader(state, headerState) }
        }
    }
}
