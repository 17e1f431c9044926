package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat2.AiChatQuickSearchTabUiState
import app.process.roundedCorners

internal val logoSize = 64.dp

@Composable
fun QuickSearchPlaceholder(tab: AiChatQuickSearchTabUiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .roundedCorners(18f)
            .background(Color.White.copy(alpha = 0.72f))
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null text adds no child, and spacedBy only spaces the children that exist, so no empty
        // gap is left. If all three are null, the card is just 36dp of vertical padding.
        tab.placeholderTitleText?.let {
            Text(
                text = it,
                color = Color(0xE6000000),
                style = TextStyle(
                    fontSize = 16f.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 22f.sp
                )
            )
        }
        tab.placeholderMessageText?.let {
            Text(
                text = it,
                color = Color(0xB2000000),
                style = TextStyle(
                    fontSize = 13f.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20f.sp
                )
            )
        }
        tab.placeholderEmptyStateText?.let {
            Text(
                text = it,
                color = Color(0x99000000),
                style = TextStyle(
                    fontSize = 12f.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16f.sp
                )
            )
        }
    }
}

@Composable
fun QuickSearchTargetCard(
    modifier: Modifier,
    title: String,
    iconKey: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val cornerShape = RoundedCornerShape(18.dp)
    val background = if (selected) {
        Brush.linearGradient(listOf(Color(0xFFFCE8F2), Color(0xFFF4EEFF)))
    } else {
        // A two-stop gradient of one colour keeps both branches a Brush, so one background call
        // serves both states.
        Brush.linearGradient(listOf(Color(0xFFFFFFFF), Color(0xFFFFFFFF)))
    }
    val borderBrush = if (selected) {
        Brush.horizontalGradient(listOf(Color(0xFFFF5A8B), Color(0xFF7657FF)))
    } else {
        Brush.horizontalGradient(listOf(Color(0x1F000000), Color(0x1F000000)))
    }
    // Clipping comes before clickable so the press ripple stays inside the rounded shape. The
    // border is drawn after the background so it paints over it.
    Box(
        modifier = modifier
            .height(58.dp)
            .clip(cornerShape)
            .clickable(onClick = onClick)
            .background(background)
            .border(
                width = if (selected) 2.dp else 1.dp,
                brush = borderBrush,
                shape = cornerShape
            )
            .padding(start = 12.dp, top = 10.dp, bottom = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Keys "person", "bicycle" and "vehicle" map to differently named icon resources, and
            // any other key is looked up unchanged. If getShortcutIconRes returns null, no image
            // is drawn and only the title remains.
            getShortcutIconRes(
                when (iconKey) {
                    "person" -> "icon_search_person"
                    "bicycle" -> "icon_search_bike"
                    "vehicle" -> "icon_search_car"
                    else -> iconKey
                }
            )?.let { res ->
                Image(
                    painter = painterResource(res),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            Text(
                text = title,
                color = Color(0xE6000000),
                style = TextStyle(
                    fontSize = 14f.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20f.sp
                )
            )
        }
    }
}

@Composable
fun QuickSearchTargetCards(
    list: List<AiChatQuickSearchTabUiState>,
    selectedId: String,
    onSelect: (AiChatQuickSearchTabUiState) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        list.forEach { tab ->
            QuickSearchTargetCard(
                modifier = Modifier.weight(1f),
                title = tab.titleText,
                iconKey = tab.iconKey,
                selected = selectedId == tab.id,
                onClick = { onSelect(tab) }
            )
        }
    }
}
