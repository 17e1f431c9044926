package ezpm.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.dp
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import ezpm.imagesearch.SearchCardTitle as searchCardTitle
import ezpm.search.searchResultGrid
import ezpm.imagesearch.ViewAllButton as viewAllButton
import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.textSearchResult.BaseTextSearchResultViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Renders chat messages of type "assistant_text_search_result_message" as a title, a result grid
 * and an optional view-all button. A view model is fetched from Koin for each message id and
 * payload, and its viewState drives the layout. The grid shows only the first six items until the
 * state is expanded or has no more items. The selected page index belongs to the message and
 * survives recreation.
 */
object TextSearchResultRenderer : ChatBlockRenderer {

    override val type: String = "assistant_text_search_result_message"

    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit
    ) {
        // Resolved from the global Koin scope once per message
        val assistantMessageViewModel: BaseTextSearchResultViewModel =
            remember(message.id, message.customPayloadJson) {
                // Rendering fails with an exception if Koin has not been started.
                val koinApplication = GlobalContext.getKoinApplicationOrNull()
                    ?: throw IllegalStateException("KoinApplication has not been started")
                // The message's JSON payload is handed to the view model's factory as its
                // parameter.
                koinApplication.koin.get<BaseTextSearchResultViewModel>(null) {
                    parametersOf(message.customPayloadJson)
                }
            }
        val state by assistantMessageViewModel.viewState.collectAsState()
        // Null means no page is selected. The value is keyed by message id, so a different message
        // starts unselected.
        val mPageIndex = rememberSaveable(message.id) { mutableStateOf<Int?>(null) }
        val displayItems = remember(state.items, state.expanded) {
            // With 10 items, hasMore true and not expanded, 6 are shown. Once the state is
            // expanded, all 10 are shown.
            if (state.expanded || !state.hasMore) state.items else state.items.take(6)
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The following UI elements are responsible for interface rendering
            searchCardTitle(state.title)
            searchResultGrid(
                items = displayItems as List<ChatSearchResultItemViewState>,
                mPageIndex = mPageIndex.value,
                onSelect = assistantMessageViewModel::onItemClick,
                onPage = { next, last -> if (next != last) mPageIndex.value = next },
                onClose = assistantMessageViewModel::onCloseClick,
                onExpand = { mPageIndex.value = null }
            )
            // The button appears under the same condition that truncates the list, so it shows
            // only while items are hidden.
            if (state.hasMore && !state.expanded) {
                viewAllButton { assistantMessageViewModel.onViewAllClick() }
            }
        }
    }

}
