/*
 * Draws parts of an assistant search-suggestion message as stateless composables: category and
 * prompt chips, a styled header, and a hint line that can offer a refresh action. Callers pass in
 * ready data objects and click lambdas. No selection or list state is kept here, and the only
 * remembered value is one interaction source per prompt chip. Icons are looked up by asset name
 * through getShortcutIconRes and are skipped when that lookup yields null, so the text then stands
 * alone.
 */
package ezpm.aichat2

import ezpm.aichat2.AiChatMessageActionUiState
import ezpm.aichat2.AiChatMessageCategoryUiState
import ezpm.aichat2.AiChatMessageSuggestionUiState as PromptChipData
import ezpm.aichat2.AssistantSearchSuggestionHeader as HeaderData
import ezpm.aichat2.SearchSuggestionHeaderStyle as HeaderStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat.StringRes2
import ezpm.tokens.LocalColors
import hik.business.os.aichatComposeui.chat.getShortcutIconRes
import hik.business.os.aichatComposeui.lib.R

/**
 * Shows one category label with an optional leading icon, and selected adds a trailing divider
 * block. An unselected chip is only as wide as its icon and text.
 */
@Composable
fun SearchSuggestionCategoryChip(categoryChip: AiChatMessageCategoryUiState, selected: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null asset name short-circuits the let, so no lookup happens and no icon is drawn.
            val iconRes = categoryChip.iconAssetName?.let { getShortcutIconRes(it) }
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            // Kept to one line, so a long title is cut with an ellipsis instead of making the chip
            // taller.
            Text(
                text = categoryChip.titleText,
                color = Color(0xB2000000),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // Trailing vertical divider between chips
        if (selected) {
            // Selection widens the chip by 8 + 1 + 8 = 17dp: a gap, the 1dp by 16dp line, and
            // another gap.
            Spacer(Modifier.width(8.dp))
            Box(
                Modifier
                    .width(1.dp)
                    .height(16.dp)
                    .background(Color(0x1F000000)),
            )
            Spacer(Modifier.width(8.dp))
        }
    }
}

/**
 * Size, colour, weight and spacing all come from headerStyle, so the same header data can be drawn
 * in different looks.
 */
@Composable
fun SearchSuggestionHeaderRow(header: HeaderData, headerStyle: HeaderStyle) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(headerStyle.contentSpacing),
    ) {
        // spacedBy puts contentSpacing only between children that are present, so with no icon the
        // text starts at the row's edge with no gap.
        val iconRes = getShortcutIconRes(header.iconAssetName)
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(headerStyle.iconSize),
            )
        }
        Text(
            text = header.labelText,
            color = headerStyle.textColor,
            style = TextStyle(
                fontSize = headerStyle.textSize,
                fontWeight = headerStyle.fontWeight,
                lineHeight = headerStyle.lineHeight,
            ),
        )
    }
}

@Composable
fun SearchSuggestionPromptChip(chip: PromptChipData, onClick: () -> Unit) {
    // Remembered so the same source survives recomposition. With indication null, a tap shows no
    // ripple or press highlight.
    val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
    // clickable comes first so the whole padded pill takes taps. background comes before padding
    // so the chip colour fills the padding too. The chip fill was core.backgrounds.chip of an
    // older token schema; the current schema's secondary control fill takes its place.
    Text(
        text = chip.text,
        modifier = Modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .background(Color(LocalColors.current.core.ctrl.ctrl2th.toULong()), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = Color(0xB2000000),
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        ),
    )
}

/**
 * Shows a one-line hint and, only when promptHint is non-null, a refresh action at the far end.
 * promptHint is only checked for null, and onClick is what runs on tap.
 */
@Composable
fun SearchSuggestionPromptHintRow(
    text: String,
    promptHint: AiChatMessageActionUiState?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = Color(0x80000000),
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The weighted spacer takes the width left after the text, which pushes the refresh action
        // to the row's end.
        Spacer(Modifier.weight(1f))
        if (promptHint != null) {
            // clickable sits on this inner row, so the icon, the 4dp gap and the label form one
            // tap target, while the hint text is not clickable.
            Row(
                modifier = Modifier.clickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_guide_refresh),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Spacer(Modifier.width(4.dp))
                // The label is looked up in StringRes2 by key, so its wording follows the
                // localized strings.
                Text(
                    text = StringRes2.localize("osai_refresh_suggestion_name"),
                    color = Color(0xB3000000),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.sp,
                    ),
                )
            }
        }
    }
}
