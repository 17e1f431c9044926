/*
 * Draws a bottom quick-search panel as a Compose overlay: a bordered, gradient-filled column with
 * a drag handle at the top, a scrolling middle area and a fixed input bar at the bottom. Callbacks
 * handed to child composables are wrapped in remember, so they are rebuilt only when their keys
 * change. The target cards, tab row, option section and named sections all receive the same
 * selectedIndexState and selectedIdsState, so a selection made in one is seen by the others on the
 * next recomposition. What the middle area shows depends on whether items is empty and on
 * section's kind and contents.
 */
package ezpm.aichat2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ezpm.callbacks.DrawLambda
import ezpm.callbacks.ChatInputValueChangeHandler as IntStateLambda
import ezpm.callbacks.MutableStateLambda
import app.helpers.CommonHelpers
import ezpm.selection.SelectionStateLambda
import hik.business.os.aichatComposeui.chat.QuickSearchPlaceholder as quickSearchPlaceholder
import hik.business.os.aichatComposeui.chat.QuickSearchTargetCards as quickSearchTargetCards
import hik.business.os.aichatComposeui.chat.QuickSearchDetailTabRow
import hik.business.os.aichatComposeui.chat.QuickSearchNamedSection
import hik.business.os.aichatComposeui.chat.QuickSearchOptionSection
import hik.business.os.aichatComposeui.chat.QuickSearchPanelInputBar

class QuickSearchPanelOverlay(
    private val bottomInset: Dp,
    private val panelOffsetState: State<*>,
    private val cornerShape: RoundedCornerShape,
    private val onDismiss: () -> Unit,
    private val dragThreshold: Float,
    private val query: String,
    private val headerState: AiChatQuickSearchPanelUiState,
    private val suggestionSpacing: Float,
    private val onQueryChange: (String, String) -> Unit,
    private val hint: String,
    private val dragOffsetState: MutableFloatState,
    private val items: List<*>,
    private val queryState: MutableState<String>,
    private val selectedIndexState: MutableIntState,
    private val selectedIdsState: MutableState<Set<String>>,
    private val section: AiChatQuickSearchTabUiState?
) {

    /**
     * Must be called from a composable context. It reads queryState, selectedIndexState and
     * selectedIdsState inside the branches that use them, so changes to those states recompose the
     * panel.
     */
    @Composable
    operator fun invoke() {
        // The outer box adds 12dp side margins. The panel column inside it fills the rest and
        // stays bottomInset above the bottom edge.
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)
        ) {
            // Modifier order matters here. The graphics layer built from panelOffsetState comes
            // first, then the gradient border on cornerShape. Clip comes after the border, so the
            // background and the children are cut to the same rounded corners.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = bottomInset)
                    .graphicsLayer(remember(panelOffsetState) { DrawLambda(panelOffsetState, 9) })
                    .border(
                        1.dp,
                        Brush.linearGradient(
                            listOf(Color(0xFFFF617D), Color(0xFFBF5CFF), Color(0xFF5259FD))
                        ),
                        cornerShape
                    )
                    .clip(cornerShape)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color(0xFFFDFCFF), Color(0xFFF3EFFE))
                        )
                    )
            ) {
                // Drag handle area
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .requiredHeight(28.dp)
                        .pointerInput(
                            onDismiss,
                            remember(dragThreshold, onDismiss) {
                                // The handler is remembered on dragThreshold and onDismiss.
                                // pointerInput restarts its gesture block whenever onDismiss
                                // changes.
                                PanelDragHandler(dragThreshold, onDismiss, dragOffsetState)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // This is the visible grip: a 60 by 5 dp bar with a translucent black fill,
                    // centred in the 28dp-high touch strip.
                    Box(
                        CommonHelpers.clipToRoundedCorners(Modifier.size(60.dp, 5.dp), 999)
                            .background(Color(0x33000000))
                    )
                }

                // weight(1f) gives this scrolling column all the height left after the handle,
                // input bar and spacer. Long content therefore scrolls instead of pushing the
                // input bar out of the panel. Its children are spaced 16dp apart.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Target cards are skipped entirely when items is empty. Their selection
                    // callback shares queryState, selectedIndexState and selectedIdsState with the
                    // rest of the panel.
                    if (items.isNotEmpty()) {
                        quickSearchTargetCards(
                            items,
                            queryState.value,
                            remember(queryState, selectedIndexState, selectedIdsState) {
                                SelectionStateLambda(queryState, 4, selectedIndexState, selectedIdsState)
                            }
                        )
                    }
                    // With no section, only the cards, if any, appear in the middle area.
                    if (section != null) {
                        if (section.tabs.isNotEmpty()) {
                            QuickSearchDetailTabRow(
                                section.tabs,
                                selectedIndexState.intValue,
                                remember(selectedIndexState) { IntStateLambda(selectedIndexState, 5) as (Int) -> Unit }
                            )
                        }
                        // A section whose kind is exactly "placeholder" shows only the placeholder
                        // after the tab row. Its options and named sections are not drawn, even
                        // when present.
                        if (section.kind == "placeholder") {
                            quickSearchPlaceholder(section)
                        } else {
                            if (section.options.isNotEmpty()) {
                                QuickSearchOptionSection(
                                    section.options,
                                    selectedIdsState.value,
                                    remember(selectedIdsState) { MutableStateLambda(selectedIdsState, 27) }
                                )
                            }
                            // A titled section is only shown when it has items
                            var primaryTitle = section.primaryTitle
                            // Example: a primaryTitle of "Recent" with an empty primaryItems list
                            // is treated as having no title, so the named section is not shown.
                            if (primaryTitle == null || section.primaryItems.isEmpty()) {
                                primaryTitle = null
                            }
                            if (primaryTitle != null) {
                                QuickSearchNamedSection(
                                    primaryTitle,
                                    section.primaryItems,
                                    selectedIdsState.value,
                                    remember(selectedIdsState, section) {
                                        // The primary and secondary sections use the same lambda
                                        // type, told apart by the third argument: 0 here and 1
                                        // below. Both are keyed on selectedIdsState and section.
                                        SectionSelectionLambda(section, selectedIdsState, 0)
                                    }
                                )
                            }
                            var secondaryTitle = section.secondaryTitle
                            // Same rule as the primary section: a missing title or an empty
                            // secondaryItems list hides it.
                            if (secondaryTitle == null || section.secondaryItems.isEmpty()) {
                                secondaryTitle = null
                            }
                            if (secondaryTitle != null) {
                                QuickSearchNamedSection(
                                    secondaryTitle,
                                    section.secondaryItems,
                                    selectedIdsState.value,
                                    remember(selectedIdsState, section) {
                                        SectionSelectionLambda(section, selectedIdsState, 1)
                                    }
                                )
                            }
                        }
                    }
                }

                // Falls back to the panel's hint texts when the query is blank
                var displayText: String
                // Example: a query of "  " is blank, so hintText is used. If hintText is blank
                // too, defaultHintText is shown. Any non-blank query is shown as is, surrounding
                // spaces included.
                if (query.isBlank()) {
                    displayText = headerState.hintText
                    if (displayText.isBlank()) {
                        displayText = headerState.defaultHintText
                    }
                } else {
                    displayText = query
                }
                // The input bar sits outside the scrolling column, so it stays fixed at the
                // panel's bottom. Its action callback is rebuilt when onQueryChange, hint or query
                // changes.
                QuickSearchPanelInputBar(
                    displayText,
                    headerState.actionText,
                    suggestionSpacing,
                    remember(onQueryChange, hint, query) { QueryActionLambda(onQueryChange, 1, hint, query) }
                )
                // Leaves a 16dp gap below the input bar inside the clipped panel.
                Spacer(Modifier.height(16.dp))
            }
        }
    }

}
