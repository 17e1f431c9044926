/*
 * Draws an assistant chat message that shows person-search results, and can open a bottom sheet
 * with the full result grid. A view model resolved from Koin with the message's custom payload
 * supplies two flows. One is a view state with a title, items and a hasMore flag. The other is an
 * event flow, and any value on it opens the sheet. The view-more link sends an intent to the view
 * model. Item taps, inline or in the sheet, leave through the caller's onAction.
 */
package hik.business.os.aichatComposeui.custom.normalpersonsearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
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

import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import org.koin.core.parameter.parametersOf
import app.chat.state.EmptyCallback
import ezpm.aichat.StringRes2
import app.function.NormalPersonGrid
import app.function.NormalPersonGridCard

import hik.business.os.aichatviewmodel.viewmodel.custom.normalPersonSearchResult.BaseNormalPersonSearchResultViewModel

import org.koin.core.context.GlobalContext

object NormalPersonSearchResultRenderer : ChatBlockRenderer {
    override val type: String = "assistant_normal_person_search_result_message"

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit
    ) {
        // The view model implementation is resolved from the global Koin context with the message's payload as its parameter.
        val model = remember(message.id, message.customPayloadJson) {
            // Keyed on message id and payload, so recompositions reuse one view model, and a new
            // one is resolved only when either key changes.
            GlobalContext.get().get<BaseNormalPersonSearchResultViewModel>(
                parameters = { parametersOf(message.customPayloadJson) }
            )
        }
        // Recomposes this block each time viewState emits a new value.
        val state by model.viewState.collectAsState()
        val context = LocalContext.current
        // Caps the sheet's height at 90% of the screen height, for example 800dp becomes 720dp.
        val maxItemImageSize =
            with(LocalConfiguration.current) { (screenHeightDp * 0.9f).dp }
        // Keyed on message id, so a different message starts with the sheet closed.
        var showSheet by remember(message.id) {
            mutableStateOf(
                false
            )
        }

        // Collection restarts whenever a new model is resolved.
        LaunchedEffect(model) {
            model.event.collect {
                // The emitted value is ignored, and every event sets the flag to true.
                showSheet = true
            }
        }
        Column(
            modifier = Modifier.Companion.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Companion.Start
        ) {
            // A blank title drops the heading entirely rather than leaving an empty line.
            if (state.title.isNotBlank()) {
                Text(
                    text = state.title,
                    color = Color(0xFF222222),
                    fontSize = 16.sp,
                    lineHeight = 22.sp
                )
            }
            val items = state.items
            // With zero items firstOrNull is null, so nothing is drawn below the title. With
            // exactly one item a single card is drawn and the grid is skipped.
            if (items.size <= 1) {
                items.firstOrNull()?.let { item ->
                    // The one card, drawn as the grid draws each of its cards; the single card has
                    // no click of its own.
                    NormalPersonGridCard(onClick = {})
                }
            } else {
                // While collapsed only the first four people are shown.
                val visibleItems = if (state.hasMore) items.take(4) else items
                // An item's action leaves through the renderer's onAction (the view model takes no
                // item action, its one intent is view-more).
                NormalPersonGrid(
                    list = visibleItems,
                    onItemClick = { action -> onAction(action) }
                )
                // The link appears only while hasMore is set. For example, seven items with
                // hasMore show four cards plus the link, and without hasMore all seven cards are
                // shown.
                if (state.hasMore) {
                    Box(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        contentAlignment = Alignment.Companion.Center
                    ) {
                        Text(
                            text = StringRes2.localize("osai_view_more_button"),
                            color = Color(0xFF1890FF),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Companion.W500,
                            modifier = Modifier.Companion.clickable {
                                // The click only reaches the view model and changes no local
                                // state. The sheet opens later, when the event collector above
                                // receives a value.
                                model.handleIntent(
                                    EmptyCallback()
                                )
                            }
                        )
                    }
                }
            }
        }
        // Drawn after the Column, so the inline results stay in place beneath the sheet. A dismiss
        // request only clears the flag. The transparent container and zero elevation leave the
        // grid's own look, and navigation-bar insets keep it clear of the system bar.
        if (showSheet) {
            ModalBottomSheet(
                onDismissRequest = { showSheet = false },
                containerColor = Color.Transparent,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp
                ),
                tonalElevation = 0.dp,
                dragHandle = null,
                contentWindowInsets = { WindowInsets.navigationBars }
            ) {
                // Bottom-aligned and height-capped so a tall grid never exceeds maxItemImageSize.
                Box(
                    modifier = Modifier.Companion.fillMaxWidth()
                        .heightIn(max = maxItemImageSize),
                    contentAlignment = Alignment.Companion.BottomCenter
                ) {
                    // Unlike the inline grid, the sheet lists every item, not only the first four.
                    NormalPersonGrid(
                        list = state.items,
                        onItemClick = { action ->
                            showSheet = false
                            onAction(action)
                        }
                    )
                }
            }
        }
    }
}
