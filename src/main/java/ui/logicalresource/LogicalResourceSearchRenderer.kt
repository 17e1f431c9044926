/*
 * Renders logical resource search results as a two-column grid of clickable 16:9 cards and can
 * also show them in a modal bottom sheet. LogicalResourceItemRows splits the items into pairs and
 * hands each pair to LogicalResourceItemRow, which lays the cards out side by side. Each card is
 * drawn by LogicalResourceCard, with LogicalResourceImage underneath and a darkened strip along
 * the bottom. Every card's click passes its own item back through onItemClick.
 * LogicalResourceSearchAllSheet builds its content with SheetContentLambda instead of these row
 * helpers.
 */
package ui.logicalresource

import aichat.ui.SheetContentLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import chat.LogicalResourceSearchResultViewState
import app.ui.clipRounded

object LogicalResourceSearchRenderer {

    @Composable
    fun LogicalResourceItemRows(
        items: List<Any?>,
        onItemClick: (Any?) -> Unit,
    ): Unit {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // chunked(2) makes pairs, and only the last pair can be short: 5 items give rows of 2,
            // 2 and 1. An empty list gives no rows, so the Column stays empty.
            items.chunked(2).forEach { rowItems ->
                LogicalResourceItemRow(
                    items = rowItems,
                    onItemClick = onItemClick,
                )
            }
        }
    }

    @Composable
    @JvmStatic fun LogicalResourceItemRow(
        items: List<Any?>,
        onItemClick: (Any?) -> Unit,
    ): Unit {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each card gets weight 1f, so the cards share the width that is left after the 8dp
            // gap equally.
            items.forEach { item ->
                Box(
                    modifier = Modifier.weight(1f),
                ) {
                    LogicalResourceCard(
                        onClick = { onItemClick(item) },
                    )
                }
            }
            // A lone item with weight 1f would otherwise take the whole row. The spacer takes the
            // other half, so the last card keeps the same width as the cards above it.
            if (items.size == 1) {
                Spacer(
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic fun LogicalResourceSearchAllSheet(
        state: LogicalResourceSearchResultViewState,
        screenWidthPx: Float,
        onDismiss: () -> Unit,
        onAbstractItemClick: (Any?) -> Unit,
    ): Unit {
        // The container is transparent, with no drag handle and zero window insets, so the sheet's
        // look comes from its content. Only the top corners are rounded, by 8dp.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            containerColor = Color.Transparent,
            tonalElevation = 0.dp,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        ) {
            // The lambda gets the screen width, state, click and dismiss callbacks, and is invoked
            // directly with the sheet's content scope and the current composer.
            SheetContentLambda(
                screenWidthPx,
                state,
                onAbstractItemClick,
                onDismiss,
                2,
            ).invoke(this, currentComposer, 0)
        }
    }

    @Composable
    @JvmStatic fun LogicalResourceCard(
        onClick: () -> Unit,
    ): Unit {
        // The height follows from the width at 16:9, so a card 160dp wide is 90dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clipRounded(12)
                .clickable(onClick = onClick),
        ) {
            LogicalResourceImage()
            // Declared after the image, so this overlay draws on top of it. It sits at the bottom
            // edge and fades from transparent to translucent black.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color(0x99000000),
                            ),
                        ),
                    )
                    .padding(horizontal = 10.dp, vertical = 8.dp),
            ) {
                throw NullPointerException()
            }
        }
    }

    @Composable
    fun LogicalResourceImage(): Unit {
        val context = LocalContext.current
        throw NullPointerException()
    }
}
