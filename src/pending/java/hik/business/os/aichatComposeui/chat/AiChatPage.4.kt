package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import ezpm.aichat2.AiChatBackgroundUiState
import ezpm.aichat2.AiChatComposerUiState
import ezpm.aichat2.AiChatTopBarUiState
import ezpm.modifiers.clipRounded
import ezpm.tokens.LocalColors
import hik.business.os.aichatComposeui.lib.R

internal val logoSize: Dp = 64.dp

@Composable
fun ComposerTagChip(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColors.current.core
    Row(
        modifier = modifier
            .height(32.dp)
            .widthIn(max = 100.dp)
            .clipRounded(14)
            .background(colors.surface.bg)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            color = colors.comp.textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400)),
        )
        Image(
            painter = painterResource(R.drawable.icon_close_small),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

/**
 * An empty function list blocks submit. A selected function that changes the voice input
 * appearance also blocks it. No selection allows it.
 */
fun canSubmit(state: AiChatComposerUiState): Boolean {
    val hasBusinessFunction = state.businessFunctionItems.isNotEmpty()
    if (!hasBusinessFunction) {
        return false
    }
    val selected = state.findSelectedBusinessFunction()
    if (selected != null && selected.isChangeVoiceInputAppearanceWhenClick) {
        return false
    }
    return true
}

@Composable
fun DefaultChatBackground(state: AiChatBackgroundUiState) {
    // If the "ai_bg" resource doesn't resolve, no background is drawn.
    getShortcutIconRes("ai_bg")?.let { Image(painter = painterResource(it), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
}

/**
 * A count of zero or less is hidden, and so is any count on the first page or when not collapsed.
 */
fun isCountVisible(count: Int, collapsed: Boolean, showFirstPage: Boolean): Boolean {
    return collapsed && count > 0 && !showFirstPage
}

@Composable
fun DefaultSettingIcon(state: AiChatTopBarUiState) {
    val iconRes = getShortcutIconRes(state.settingsIconAssetName)
    Image(
        painter = painterResource(iconRes ?: R.drawable.icon_set),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}

fun isActionable(
    visible: Boolean,
    enabled: Boolean,
    showFirstPage: Boolean,
): Boolean {
    // True only when visible, not enabled, and not on the first page.
    return visible && !enabled && !showFirstPage
}

@Composable
fun FailedMessageIcon(
    modifier: Modifier,
    text: String,
    onRetry: (String) -> Unit,
) {
    Image(
        painter = painterResource(R.drawable.icon_error_message),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}

fun hasDisplayableText(
    titleText: String,
    thinkingText: String?,
    hasThinkingDetail: Boolean,
): Boolean {
    // False only when the title is blank, the thinking text is null or blank, and a thinking
    // detail exists. ("", null, true) gives false; ("", null, false) gives true.
    return titleText.isNotBlank() ||
        !thinkingText.isNullOrBlank() ||
        !hasThinkingDetail
}

@Composable
fun FeedbackIconButton(
    iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Selected like and dislike switch to their vector variants. Any other icon is used unchanged
    // whether selected or not.
    val singleIconRes = when {
        iconRes == R.drawable.icon_like && selected -> R.drawable.icon_like_vector
        iconRes == R.drawable.icon_dislike && selected -> R.drawable.icon_dislike_vector
        else -> iconRes
    }
    // Only like and dislike get the gradient when selected. Other icons stay plain even when
    // selected.
    val isRadioIcon = iconRes == R.drawable.icon_like || iconRes == R.drawable.icon_dislike
    val backgroundBrush = if (selected && isRadioIcon) {
        val gradient = LocalColors.current.ai.brand.gradient.triple
        Brush.linearGradient(
            colors = listOf(
                gradient.brandColor01,
                gradient.brandColor02,
                gradient.brandColor03,
            ),
        )
    } else {
        null
    }
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (backgroundBrush != null) {
            rememberVectorPainter(ImageVector.vectorResource(id = singleIconRes))
            val context = LocalContext.current
            // Keyed on the resolved icon, so the drawable is loaded again only when the icon
            // changes. A null result draws nothing.
            val vector = remember(singleIconRes) {
                ResourcesCompat.getDrawable(context.resources, singleIconRes, null)
            }
            // Paints the gradient through the icon's shape.
            Canvas(modifier = Modifier.size(24.dp)) {
                vector?.let { drawable ->
                    drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                    // saveLayer isolates the icon so SrcIn keeps the gradient only where the
                    // drawable left alpha; drawn straight onto the canvas, SrcIn would also mask
                    // against what lies beneath. restore() composites the result.
                    drawIntoCanvas { canvas ->
                        canvas.saveLayer(size.toRect(), Paint())
                        drawable.draw(canvas.nativeCanvas)
                        drawRect(brush = backgroundBrush, blendMode = BlendMode.SrcIn)
                        canvas.restore()
                    }
                }
            }
        } else {
            Image(
                painter = painterResource(singleIconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
