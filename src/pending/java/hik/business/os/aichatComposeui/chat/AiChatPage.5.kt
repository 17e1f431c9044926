package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.QuickSearchOptionUiState
import ezpm.modifier.clipRounded

// This file holds a part of the chat page's helpers. It covers the checks that decide
// whether an assistant message is new, the icon button, the status text, the quick search
// accessory and the detail tab row.

internal fun isNewCustomMessage(
    messageKey: String,
    streamingKey: String?,
    initialAssistantCustomMessageIds: Set<String>,
    stoppedStreamingMarkdowns: Map<String, String>,
    completedStreamingMessageIds: Set<String>,
    message: AiChatMessageUiState?,
): Boolean {
    // A null message or one that is no longer thinking is never new, so only a message still in
    // its thinking phase can qualify.
    if (message?.isThinking != true) {
        return false
    }
    // Stopped wins over thinking, so a halted message is never treated as new.
    if (message?.status == "stopped") {
        return false
    }
    // A null streamingKey never equals the non-null messageKey, so nothing counts as new when no
    // stream is active. The key must also be absent from the initial, stopped and completed sets,
    // so each message is new at most while it streams.
    return messageKey == streamingKey &&
        messageKey !in initialAssistantCustomMessageIds &&
        !stoppedStreamingMarkdowns.containsKey(messageKey) &&
        messageKey !in completedStreamingMessageIds
}

@Composable
internal fun InputIconButton(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The 40 dp box is the touch target whatever the icon size. It is clipped before clickable so
    // the press feedback stays inside the circle.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(enabled = true, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

internal fun isNewMarkdownMessage(
    messageKey: String,
    streamingKey: String?,
    initialAssistantMarkdownMessageIds: Set<String>,
    stoppedStreamingMarkdowns: Map<String, String>,
    completedStreamingMessageIds: Set<String>,
    message: AiChatMessageUiState?,
): Boolean {
    // A completed response only counts as finished while it is not thinking.
    if (message?.isThinking != true && message?.isResponseCompleted == true) {
        return false
    }
    // Unlike the custom check, a null message passes both guards here, so it is decided by the key
    // checks alone.
    if (message?.status == "stopped") {
        return false
    }
    return messageKey == streamingKey &&
        messageKey !in initialAssistantMarkdownMessageIds &&
        !stoppedStreamingMarkdowns.containsKey(messageKey) &&
        messageKey !in completedStreamingMessageIds
}

@Composable
internal fun MissingCustomRendererContent(
    rendererType: String,
) {
    Text(
        text = "Missing custom renderer: $rendererType",
        color = Color(0xFF6B7280),
        style = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
        )
    )
}

internal fun statusText() = Unit

@Composable
fun QuickSearchAccessory(option: QuickSearchOptionUiState) {
    Canvas(modifier = Modifier.size(14.dp)) {
        val w = size.width
        val h = size.height
        // Stroke width scales with the canvas. At 14 dp it is about 1.54 dp.
        val stroke = Stroke(width = w * 0.11f, cap = StrokeCap.Round, join = StrokeJoin.Round)
        // An iconType outside these four strings draws nothing but still takes up the 14 dp slot.
        when (option.iconType) {
            "trend" -> {
                val path = Path().apply {
                    moveTo(w * 0.20f, h * 0.44f)
                    lineTo(w * 0.60f, h * 0.30f)
                    lineTo(w * 0.38f, h * 0.63f)
                    lineTo(w * 0.82f, h * 0.55f)
                }
                drawPath(path, color = Color(option.iconColor), style = stroke)
            }
            "shield" -> {
                val path = Path().apply {
                    moveTo(w * 0.50f, h * 0.15f)
                    lineTo(w * 0.78f, h * 0.26f)
                    lineTo(w * 0.73f, h * 0.58f)
                    quadraticBezierTo(w * 0.65f, h * 0.82f, w * 0.50f, h * 0.91f)
                    quadraticBezierTo(w * 0.35f, h * 0.82f, w * 0.27f, h * 0.58f)
                    lineTo(w * 0.22f, h * 0.26f)
                    close()
                }
                drawPath(path, color = Color(option.iconColor), style = stroke)
                // The tick uses the same width as the outline stroke so the shield reads as one
                // weight.
                drawLine(Color(option.iconColor), Offset(w * 0.37f, h * 0.53f), Offset(w * 0.45f, h * 0.62f), strokeWidth = w * 0.11f, cap = StrokeCap.Round)
                drawLine(Color(option.iconColor), Offset(w * 0.45f, h * 0.62f), Offset(w * 0.64f, h * 0.42f), strokeWidth = w * 0.11f, cap = StrokeCap.Round)
            }
            "heat" -> {
                drawCircle(Color(option.iconColor), radius = w * 0.34f, center = Offset(w * 0.40f, h * 0.40f), style = stroke)
                drawCircle(Color(option.iconColor), radius = w * 0.34f, center = Offset(w * 0.60f, h * 0.40f), style = stroke)
                drawCircle(Color(option.iconColor), radius = w * 0.34f, center = Offset(w * 0.50f, h * 0.58f), style = stroke)
                // These strokes use 0.10 of the width, slightly thinner than the 0.11 outline.
                drawLine(Color(option.iconColor), Offset(w * 0.50f, h * 0.18f), Offset(w * 0.50f, h * 0.52f), strokeWidth = w * 0.10f, cap = StrokeCap.Round)
                drawLine(Color(option.iconColor), Offset(w * 0.36f, h * 0.68f), Offset(w * 0.64f, h * 0.68f), strokeWidth = w * 0.10f, cap = StrokeCap.Round)
            }
            "energy" -> {
                drawRoundRect(
                    color = Color(option.iconColor),
                    topLeft = Offset(w * 0.08f, h * 0.28f),
                    size = Size(w * 0.74f, h * 0.44f),
                    cornerRadius = CornerRadius(w * 0.09f, w * 0.09f),
                    style = stroke,
                )
                // The terminal runs from the body's right edge at 0.08 + 0.74 = 0.82 of the width
                // out to 0.92.
                drawLine(Color(option.iconColor), Offset(w * 0.82f, h * 0.43f), Offset(w * 0.92f, h * 0.43f), strokeWidth = w * 0.10f, cap = StrokeCap.Round)
                val bolt = Path().apply {
                    moveTo(w * 0.54f, h * 0.31f)
                    lineTo(w * 0.31f, h * 0.57f)
                    lineTo(w * 0.47f, h * 0.57f)
                    lineTo(w * 0.43f, h * 0.72f)
                    lineTo(w * 0.70f, h * 0.44f)
                    lineTo(w * 0.54f, h * 0.44f)
                    close()
                }
                // The bolt is filled, unlike the stroked battery body around it.
                drawPath(bolt, color = Color(option.iconColor), style = Fill)
            }
        }
    }
}

@Composable
fun QuickSearchDetailTabRow(
    options: ArrayList<QuickSearchOptionUiState>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    val density = LocalDensity.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The label width is keyed by optionId, so it restarts at 0 when a different option lands
        // at this index. Until the first measurement the underline is only 1 px wide.
        options.forEachIndexed { index, option ->
            val labelWidthPx = remember(option.optionId) { mutableIntStateOf(0) }
            // The interaction source is remembered by position only and is shared by whatever
            // option sits at this index.
            val interactionSource = remember { MutableInteractionSource() }
            Column(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) { onTabSelected(index) },
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The width is known only after layout, so the underline catches up on the next
                // frame after the label is measured or changes size.
                Text(
                    text = option.titleText,
                    modifier = Modifier.onSizeChanged { labelWidthPx.intValue = it.width },
                    color = if (index == selectedIndex) Color(0xFFFF5353) else Color(0x8A000000),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = if (index == selectedIndex) FontWeight.SemiBold else FontWeight.Normal,
                        lineHeight = 22.sp,
                    ),
                )
                // Underline as wide as the measured label, at least one pixel.
                Box(
                    modifier = Modifier
                        .width(with(density) { labelWidthPx.intValue.coerceAtLeast(1).toDp() })
                        .height(3.dp)
                        .clipRounded(999)
                        .background(
                            if (index == selectedIndex) Color(0xFFFF5353) else Color.Transparent,
                        ),
                )
            }
        }
    }
}
