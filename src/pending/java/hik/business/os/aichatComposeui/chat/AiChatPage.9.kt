package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat2.AiChatHistoryItemUiState
import ezpm.aichat2.AiChatMessageActionUiState
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatSearchOverlayUiState

val logoSize = 64.dp

@Composable
fun AssistantActionRow(
    message: AiChatMessageUiState,
    onActionClick: (AiChatMessageActionUiState) -> Unit,
) {
    val primaryAction = findPrimaryAction(message)
    // The primary action is shown elsewhere, so it is left out of this row
    val actions = message.actions.filter { primaryAction == null || it.id != primaryAction.id }
    // With no secondary actions, no empty row is emitted.
    if (actions.isEmpty()) return
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        actions.forEach { action ->
            TextButton(onClick = { onActionClick(action) }) {
                Text(text = action.label)
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchOverlaySheet(
    state: AiChatSearchOverlayUiState,
    topSpacing: Dp,
    onItemClick: (AiChatHistoryItemUiState) -> Unit,
    onClearClick: () -> Unit,
    onExpandClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // With no history there is nothing to list, but the near-transparent full-screen layer still
    // catches taps outside and dismisses the overlay, without a ripple.
    if (state.historyItems.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.01f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                ),
        )
        return
    }

    // Collapsed mode keeps only the first 6 items. For example, 10 items show 6 chips plus the
    // expand chip. The list is recomputed only when the items or the collapsed flag change.
    val visibleItems = remember(state.historyItems, state.isCollapsed) {
        if (state.isCollapsed) {
            state.historyItems.take(6)
        } else {
            state.historyItems
        }
    }
    // The alpha 0xE6 is about 90% opacity, so the title is near-black.
    val titleColor = Color(0xE6000000)
    val titleStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
    val actionColor = Color(0xFF0F62FE)
    val actionStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal)
    // Tapping any empty part of the sheet dismisses it. The clear text and the chips have their
    // own click handlers, so taps on them do not dismiss. The status bar padding comes after the
    // click handler, so the status bar area also dismisses.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.01f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            )
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(topSpacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.historySectionTitleText,
                color = titleColor,
                style = titleStyle,
            )
            // The weighted spacer pushes the clear action to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = state.clearActionTitleText,
                color = actionColor,
                style = actionStyle,
                modifier = Modifier.clickable(onClick = onClearClick),
            )
        }

        Spacer(modifier = Modifier.height(12.dp))
        // FlowRow stops laying out children after this many lines, so even the expanded list is
        // capped at 6 rows. Anything past the cap is not shown.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxLines = if (state.isCollapsed) 3 else 6,
        ) {
            visibleItems.forEach { item ->
                key(item.id.ifEmpty { item.title }) {
                    SearchOverlayHistoryItem(
                        uiState = state,
                        item = item,
                        onClick = { onItemClick(item) },
                    )
                }
            }
            // The expand chip appears only when collapsed mode actually dropped items. Exactly 6
            // items show no expand chip.
            if (state.isCollapsed && state.historyItems.size > visibleItems.size) {
                key("ai-chat-expand-action") {
                    SearchOverlayExpandAction(
                        uiState = state,
                        onClick = onExpandClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun SearchOverlayHistoryItem(
    uiState: AiChatSearchOverlayUiState,
    item: AiChatHistoryItemUiState,
    onClick: () -> Unit,
) {
    // The click handler comes before the background and padding, so the whole pill, padding
    // included, is tappable. The width is capped at 240dp.
    Row(
        modifier = Modifier
            .widthIn(max = 240.dp)
            .defaultMinSize(minHeight = 32.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .background(
                color = SearchOverlayChipBackground,
                shape = RoundedCornerShape(99.dp),
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = uiState.historyIcon,
            contentDescription = uiState.title,
            modifier = Modifier.size(vectorSize),
            tint = SearchOverlaySubText,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = item.title,
            color = SearchOverlayText,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Normal,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f, fill = false),
        )
    }
}

@Composable
private fun SearchOverlayExpandAction(
    uiState: AiChatSearchOverlayUiState,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = 32.dp, minHeight = 32.dp)
            .background(
                color = SearchOverlayChipBackground,
                shape = RoundedCornerShape(99.dp),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = uiState.expandIcon,
            contentDescription = uiState.title,
            modifier = Modifier.size(vectorSize),
            tint = SearchOverlaySubText,
        )
    }
}

private val vectorSize = 16.dp
private val SearchOverlayChipBackground = Color(0x142F66FF)
private val SearchOverlayText = Color(0xFFFFFFFF)
private val SearchOverlaySubText = Color(0x99FFFFFF)
