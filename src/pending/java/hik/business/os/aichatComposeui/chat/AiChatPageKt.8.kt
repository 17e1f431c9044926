package hik.business.os.aichatComposeui.chat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.controls.loading.HzLoading
import ezpm.aichat2.AiChatThoughtStepUiState
import ezpm.aichat2.ChatPart
import ezpm.aichat2.ChatPartRenderer
import app.compose.decoration.HzLoadingDecoration
import ezpm.tokens.LocalColors
import hik.business.os.aichatComposeui.lib.R

@Composable
internal fun ThinkingStepRow(
    step: AiChatThoughtStepUiState,
    isRunning: Boolean,
    isActive: Boolean,
    statusLabel: String,
    isSelected: Boolean,
    isDone: Boolean,
    onHeaderClick: () -> Unit,
    hint: String,
    onDetailClick: (String) -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    showDetails: Boolean,
    highlighted: Boolean,
) {
    // The arrow sits at 0 degrees when expanded and 180 when collapsed, turning over 250 ms on
    // every toggle.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(250),
        label = "thinking_step_arrow_rotation",
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 3.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Finished steps and steps that are not active show the check icon; the active one shows a spinner.
        val showCheckedIcon = isDone || !isActive
        // A null or blank title hides the whole header row, so this composable offers no toggle;
        // the detail still shows if the caller passes expanded as true.
        val title = step.title?.takeIf { it.isNotBlank() }
        if (title != null) {
            // Indication is null, so tapping the header shows no ripple.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Expansion state is owned by the caller; this only asks for the opposite
                        // value, so nothing changes unless onExpandedChange updates expanded.
                        onExpandedChange(!expanded)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (showCheckedIcon) {
                    Box(
                        modifier = Modifier.size(20.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_think_checked),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color.Unspecified,
                        )
                    }
                } else {
                    Box(
                        modifier = Modifier.size(20.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        HzLoading(
                            modifier = Modifier.size(20.dp),
                            decoration = HzLoadingDecoration(color = LocalColors.current.core.brand.primary),
                        )
                    }
                }

                // Weight 1 lets the title take the leftover width, keeping the arrow at the row's
                // end; alpha 0xB3 is 179/255, about 70% opaque black.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color(0xB3000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 20.sp,
                    ),
                )

                // Rotation is applied in graphicsLayer, so turning the arrow never changes the
                // row's measured layout.
                Image(
                    painter = painterResource(id = R.drawable.icon_think_more),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .offset(x = 3.dp)
                        .graphicsLayer { rotationZ = arrowRotation },
                )
            }
        }

        // Detail appears only when expanded and non-blank; the remaining flags and callbacks are
        // passed through unchanged to ThinkingStepDetailText.
        if (expanded) {
            val detail = step.detail?.takeIf { it.isNotBlank() }
            if (detail != null) {
                ThinkingStepDetailText(
                    detail,
                    isRunning,
                    isActive,
                    statusLabel,
                    isSelected,
                    isDone,
                    onHeaderClick,
                    hint,
                    onDetailClick,
                    showDetails,
                    highlighted,
                )
            }
        }
    }
}

@Composable
internal fun AssistantEmbeddedUiCard(
    part: ChatPart,
    uiRenderers: ChatPartRenderer?,
    onRender: (String) -> Unit,
) {
    // Without a renderer the part is not dropped; a placeholder keyed by part.type is shown
    // instead.
    if (uiRenderers != null) {
        uiRenderers.renderPart(part, onRender)
    } else {
        MissingCustomRendererContent(part.type)
    }
}
