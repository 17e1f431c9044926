/*
 * Renders an assistant chat block of person-search results from a view model that Koin builds from
 * the message's custom payload JSON. The view model's state supplies a title, the result items and
 * a has-more flag. The block shows the title when it is not blank, up to three rows while more
 * results exist, and a view-all button. Any event the view model emits opens a full-list sheet,
 * which closes through its dismiss callback.
 */
package hik.business.os.aichatComposeui.custom.personsearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ezpm.aichat2.ChatBlockRenderer
import ezpm.aichat2.AiChatMessageUiState
import ezpm.imagesearch.ViewAllButton
import org.koin.core.parameter.parametersOf
import ezpm.personui.PersonSearchRenderer
import hik.business.os.aichatviewmodel.viewmodel.custom.personSearchResult.BasePersonSearchResultViewModel
import org.koin.core.context.GlobalContext

object PersonSearchResultMessageRenderer : ChatBlockRenderer {
    override val type: String = "assistant_person_search_result_message"

    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit,
    ) {
        val viewModel: BasePersonSearchResultViewModel = run {
            val messageId = message.id
            val resultPayloadJson = message.customPayloadJson
            // Keyed on id and payload, so the view model is resolved once per message and again
            // only when either changes; without remember, Koin would be asked on every
            // recomposition.
            remember(messageId, resultPayloadJson) {
                GlobalContext.get().get<BasePersonSearchResultViewModel>(parameters = { parametersOf(resultPayloadJson) })
            }
        }
        val viewState by viewModel.viewState.collectAsState()
        // While more results exist, only the first three are shown inline
        val visibleItems = remember(viewState.items, viewState.hasMore) {
            if (viewState.hasMore) viewState.items.take(3) else viewState.items
        }
        val context = LocalContext.current
        val configuration = LocalConfiguration.current
        // The sheet is 90% of the screen height, so an 800 dp screen gives a 720 dp sheet; it is
        // passed on as a plain Float through .value.
        val sheetHeight = (configuration.screenHeightDp * 0.9f).dp
        // Keyed on the message id, so a different message starts with the sheet closed.
        var showAllSheet by remember(message.id) { mutableStateOf(false) }
        // Restarts collection whenever remember yields a new view model; every emitted event,
        // whatever its value, only opens the sheet.
        LaunchedEffect(viewModel) {
            viewModel.event.collect { showAllSheet = true }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank or whitespace-only title adds no child, so no 14 dp gap is spent on it.
            if (viewState.title.isNotBlank()) {
                Text(
                    text = viewState.title,
                    color = Color(0xFF222222),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            for (item in visibleItems) {
                // The row card: the same card LazyItemsContent's person rows draw.
                PersonSearchRenderer.PersonResultItem { }
            }
            if (viewState.hasMore) {
                ViewAllButton { viewModel.onViewAllClick() }
            }
        }
        // Drawn outside the Column, so the sheet takes no part in the column spacing.
        if (showAllSheet) {
            PersonSearchRenderer.PersonSearchAllSheet(viewState, sheetHeight.value, { showAllSheet = false }, { })
        }
    }
}
