/*
 * Draws a full-screen dialog overlay: a Box paints the scrim in the token overlay colour at an
 * animated alpha, below an optional top inset, and centres a rounded card Surface. The card's
 * scale and alpha follow the caller's State values, and its content and button callbacks pass
 * straight to AiChatComposeLambda. The dialog window's own dim is cleared, so the Box is the only
 * thing darkening the screen.
 */
package ezpm.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider

import ezpm.aichat.AiChatComposeLambda
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.DialogColorTokens
import ezpm.tokens.DialogMetrics

/**
 * A negative overlayTopInset is clamped to 0 dp, so the scrim never extends above the window's top
 * edge.
 */
@Composable
internal fun HzDialogContent2(
    dimensions: DialogMetrics,
    colors: DialogColorTokens,
    decoration: HzDialogDecoration,
    scrimAlpha: State<Float>,
    contentScale: State<Float>,
    contentAlpha: State<Float>,
    title: String,
    message: String?,
    allowsBackgroundDismiss: Boolean,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    confirmButtonColors: ButtonSemanticColorTokens,
    miscButtonColors: ButtonSemanticColorTokens,
    onCancel: () -> Unit,
    modifier: Modifier,
    ) {
    // 用一个稳定的 interactionSource 承接 scrim 点击事件。
    val interactionSource = remember { MutableInteractionSource() }
    // 对话框窗口变化时同步窗口属性：去掉窗口自带的暗色遮罩，遮罩改由下方 Box 绘制。
    val view = LocalView.current
    // The safe cast yields null when this content is not hosted in a dialog window, and the dim
    // step is then skipped.
    val window = (view.parent as? DialogWindowProvider)?.window
    // SideEffect runs after every successful composition, so a dim amount changed elsewhere is
    // reset to 0 on the next recomposition.
    SideEffect {
        if(window != null){
            window.setDimAmount(0f)
        }
    }
    // 用 Box 手动绘制全屏 scrim，保证遮罩颜色完全由 HzDialog token 控制。
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(top = decoration.overlayTopInset.coerceAtLeast(0.dp))
        .clipToBounds()
        .background(colors.overlay.copy(alpha = scrimAlpha.value))
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                // 只有调用方明确允许点空白区域关闭时，才把这次点击当成 dismiss request。
                if (allowsBackgroundDismiss) {
                    // With background dismiss off, the scrim still consumes the tap, with no
                    // ripple, so it does not reach anything underneath.
                    onDismissRequest()
                }
            },
        ),
        contentAlignment = Alignment.Center,
    ) {
        // 用 Surface 承接卡片背景，颜色取自 token。
        Surface(
            modifier = modifier
                .width(dimensions.width)
                .wrapContentHeight()
                .graphicsLayer {
                    // The State values are read inside the graphicsLayer block, so animation
                    // frames only redraw the layer and do not recompose this function.
                    scaleX = contentScale.value
                    scaleY = contentScale.value
                    this.alpha = contentAlpha.value
                    // Scaling around the centre shrinks the card evenly on all sides; at scale 0.9
                    // it loses 5% of its width on each side.
                    transformOrigin = TransformOrigin.Center
                },
            shape = RoundedCornerShape(dimensions.cornerRadius),
            color = colors.cardBackground,
        ) {
            AiChatComposeLambda (
                dimensions = dimensions,
                colors = colors,
                decoration = decoration,
                title = title,
                message = message,
                confirmButtonColors = confirmButtonColors,
                miscButtonColors = miscButtonColors,
                onConfirm = onConfirm,
                onCancel = onCancel,
                onDismissRequest = onDismissRequest
            )
        }
    }
}
