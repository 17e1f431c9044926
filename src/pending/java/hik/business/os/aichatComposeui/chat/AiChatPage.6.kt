package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat2.QuickSearchOptionUiState
import hik.business.os.aichatComposeui.lib.R

@Composable
fun QuickSearchNamedSection(
    title: String,
    options: ArrayList<QuickSearchOptionUiState>,
    selected: Set<String>,
    onSelect: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = title,
            color = Color(0x8A000000),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),
        )
        QuickSearchOptionSection(options, selected, onSelect)
    }
}

@Composable
fun QuickSearchOptionChip(
    modifier: Modifier,
    option: QuickSearchOptionUiState,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // A 999dp radius is clamped to half the 32dp height, which gives a full pill at any chip
    // width.
    val shape = RoundedCornerShape(999.dp)
    // clip comes before clickable so the press ripple stays inside the pill shape.
    Row(
        modifier = modifier
            .height(32.dp)
            .clip(shape)
            .clickable(onClick = onClick)
            .background(Color.White)
            .border(1.dp, if (selected) Color(0xFFFF5353) else Color(0x1F000000), shape)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Options whose accessory kind is "none" show only their title
        if (option.accessoryKind != "none") {
            QuickSearchAccessory(
                option = option,
            )
            // The gap is added only with an accessory, so title-only chips carry no leading space.
            Spacer(modifier = Modifier.width(6.dp))
        }
        Text(
            text = option.titleText,
            color = if (selected) Color(0xFFFF5353) else Color(0xB3000000),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickSearchOptionSection(
    options: ArrayList<QuickSearchOptionUiState>,
    selected: Set<String>,
    onSelect: (String) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val horizontalGap = 8.dp
        val columns = 4
        // Chip width splits the row into four equal columns after three 8dp gaps; at 360dp wide
        // that is (360 - 24) / 4 = 84dp. The FlowRow spacing must stay equal to horizontalGap, or
        // the fourth chip no longer fits and wraps.
        val itemWidth = (maxWidth - horizontalGap * (columns - 1)) / columns
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(horizontalGap),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Selection is matched by optionId, so options sharing an id are highlighted and
            // toggled together.
            options.forEach { option ->
                QuickSearchOptionChip(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(32.dp),
                    option = option,
                    selected = option.optionId in selected,
                    onClick = { onSelect(option.optionId) },
                )
            }
        }
    }
}

@Composable
fun QuickSearchPanelInputBar(
    text: String,
    selectedLabel: String,
    bottomInset: Dp,
    onSend: () -> Unit,
) {
    // The total height grows by bottomInset while the bottom padding takes the same amount back,
    // so the divider and content always keep 76dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp + bottomInset)
            .padding(bottom = bottomInset),
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(1.dp)
                .background(Color(0x1F000000)),
        )
        // weight(1f) gives this box whatever is left of the 76dp after the 1dp divider, so the
        // chip and send button sit at its bottom edge.
        Box(modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
            // The 44dp end padding covers the 40dp send button plus a 4dp gap, so the ellipsized
            // text never runs under it.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 44.dp),
                color = Color(0xE6000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            QuickSearchPanelSelectedChip(
                label = selectedLabel,
                modifier = Modifier.align(Alignment.BottomStart),
            )
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.BottomEnd)
                    .clip(CircleShape)
                    .clickable(onClick = onSend),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_send),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                )
            }
        }
    }
}
