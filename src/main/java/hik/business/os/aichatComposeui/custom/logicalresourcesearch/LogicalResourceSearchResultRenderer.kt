/*
 * Renders an assistant chat message that holds logical-resource search results. A view model is
 * fetched from the Koin global context with the message's JSON payload as its parameter, and its
 * view state drives a title, the inline result groups and a view-more link. Tapping the link sends
 * a marker intent to the view model. Its event stream then sets a local flag that shows the
 * all-results sheet, and the sheet's dismiss callback clears that flag.
 */
package hik.business.os.aichatComposeui.custom.logicalresourcesearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat.StringRes2
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import ui.logicalresource.LogicalResourceSearchRenderer
import org.koin.core.parameter.parametersOf
import chat.ChatMessageMarker
import chat.DefaultChatMessageState
import hik.business.os.aichatviewmodel.viewmodel.custom.logicalResourceSearchResult.BaseLogicalResourceSearchResultViewModel
import org.koin.core.context.GlobalContext

object LogicalResourceSearchResultRenderer : ChatBlockRenderer {
    override val type: String = "assistant_logical_resource_search_result_message"

    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit,
    ) {
        // A new view model is fetched only when the message id or its payload changes; other
        // recompositions reuse the remembered instance, and so keep the collector below running.
        val viewModel: BaseLogicalResourceSearchResultViewModel =
            remember(message.id, message.customPayloadJson) {
                GlobalContext.get().get<BaseLogicalResourceSearchResultViewModel>(
                    parameters = { parametersOf(message.customPayloadJson) },
                )
            }
        // Each new view state recomposes this block, so the title, groups and hasMore are read
        // fresh every time.
        val uiState by viewModel.viewState.collectAsState()
        val context = LocalContext.current
        // Ninety percent of the screen height; a screen 800 dp tall gives a 720 dp sheet.
        val allSheetHeight = (LocalConfiguration.current.screenHeightDp * 0.9f).dp
        // Keyed on the message id alone, so a new message starts closed, but a payload change
        // keeps the sheet's open state.
        var showAllSheet by remember(message.id) { mutableStateOf(false) }
        // Keyed on the view model, so a new instance restarts collection. The view model answers
        // the view-more intent with DefaultChatMessageState, which opens the sheet; closing
        // happens through the sheet's dismiss callback.
        LaunchedEffect(viewModel) {
            viewModel.event.collect { event ->
                if (event is DefaultChatMessageState) {
                    showAllSheet = true
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank title emits no Text, so the rows become the first child and no 12 dp gap
            // sits above them.
            if (uiState.title.isNotBlank()) {
                Text(
                    text = uiState.title,
                    color = Color(0xFF222222),
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                )
            }

            // Only the first four results are shown inline when more are available.
            val visibleItems = if (uiState.hasMore) {
                // With hasMore set, ten groups shrink to four and three groups stay three; without
                // it every group is shown, however many there are.
                uiState.groups.toList().take(4)
            } else {
                uiState.groups.toList()
            }

            // The result cards, two per row (the build's logical-resource rows).
            LogicalResourceSearchRenderer.LogicalResourceItemRows(
                visibleItems,
                { _ -> },
            )

            if (uiState.hasMore) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = StringRes2.localize("osai_view_more_button"),
                        modifier = Modifier.clickable { viewModel.handleIntent(ChatMessageMarker()) },
                        color = Color(0xFF1890FF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                    )
                }
            }
        }

        // Composed outside the Column, so it takes no part in the 12 dp spacing; it leaves
        // composition once the dismiss callback clears the flag.
        if (showAllSheet) {
            // The "all results" sheet; it takes the sheet height as a plain number, as the vehicle
            // sheet hands its height to the same sheet content.
            LogicalResourceSearchRenderer.LogicalResourceSearchAllSheet(
                uiState,
                allSheetHeight.value,
                { showAllSheet = false },
                { _ -> },
            )
        }
    }
}
