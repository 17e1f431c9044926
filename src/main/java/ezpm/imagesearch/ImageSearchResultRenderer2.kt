/*
 * Shows a horizontal strip of tappable preview chips for search targets and highlights the
 * selected one. SearchTargetSelector builds one SearchTargetChip per target, sets its selected
 * flag by comparing ids, and passes each tap back with that target's state. Neither function keeps
 * selection state, so the caller must supply a new selectedId for the highlight to move.
 */
package ezpm.imagesearch

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import hik.business.os.aichatComposeui.lib.R
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetPreviewViewState

/**
 * Stateless chip: selected only switches on the pink border and the arrow below it, and every tap
 * goes straight to onClick.
 */
@Composable
fun SearchTargetChip(
    state:      ChatSearchTargetPreviewViewState,
    selected:   Boolean,
    onClick:    () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The click area is the whole 52dp square, and the transparent fill lets the preview show
        // through; unselected chips have no outline at all.
        Surface(
            modifier = Modifier
                .size(52.dp, 52.dp)
                .clickable(onClick = onClick),
            shape    = RoundedCornerShape(10.dp),
            color    = Color.Transparent,
            border   = if (selected) BorderStroke(1.dp, Color(0xFFE385FF)) else null,
        ) {
            SearchTargetPreview(state)
        }
        if (selected) {
            Image(
                painter            = painterResource(R.drawable.osai_ic_down_arrow),
                contentDescription = null,
            )
        } else {
            // Unselected chips get this 3dp gap in place of the arrow.
            Spacer(Modifier.height(3.dp))
        }
    }
}

/**
 * Chips sit centred between two dividers. A chip is selected only when its id equals selectedId,
 * so an unknown or null id selects none and duplicate ids select several.
 */
@Composable
fun SearchTargetSelector(
    targets: List<ChatSearchTargetPreviewViewState>,
    selectedId: String?,
    onTargetClick: (ChatSearchTargetPreviewViewState) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
            // Both dividers have weight 1f, so they split the width the chips leave over equally;
            // once the chips fill the width, the dividers shrink and the chips scroll.
            HorizontalDivider(modifier = Modifier.weight(1f), color = Color(0xFFD7D9E0))
            // Top alignment keeps the chip squares level even though a selected chip is taller
            // because of its arrow.
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment     = Alignment.Top,
            ) {
                // For example, with ids "a" and "b" and selectedId "b", only the second chip is
                // marked, and tapping the first reports target "a".
                targets.forEach { state ->
                    SearchTargetChip(
                        state    = state,
                        selected = state.id == selectedId,
                        onClick  = { onTargetClick(state) },
                    )
                }
            }
            HorizontalDivider(modifier = Modifier.weight(1f), color = Color(0xFFD7D9E0))
        }
}
