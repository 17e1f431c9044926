@file:JvmName("HzHalfSheetKt")

package com.hikvision.commonwidget.compose.components.halfsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment
import com.hikvision.commonwidget.compose.core.theme.AppTheme

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first

/**
 * 半页弹窗组件。
 *
 * 以 [Dialog] 形式全屏承载，底板贴底，通过 Animatable 上滑展开 / 下滑收起；
 * 展开动画结束后遮罩 alpha 置为 0.36。
 *
 * @param visible 控制展开 / 收起，未初始收起时不挂载任何视图
 * @param modifier Compose Modifier
 * @param onDismissRequest 点击遮罩或按下返回键时触发
 * @param titleText 标题文本
 * @param contentView 半页内容
 * @param buttons 底部按钮列表
 * @param height 半页固定高度，为 null 时按内容自适应
 * @param showCloseIcon 是否展示关闭图标，默认 true
 * @param lightColors 默认 true
 * @param alignment 标题对齐方式
 * @param contentPaddingHorizontal 内容水平内边距，默认 0
 * @param contentPaddingVertical 内容垂直内边距，默认 0
 * @param headerContent 标题下方的附加内容
 */
@Composable
fun HzHalfSheet(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    titleText: String,
    contentView: @Composable ColumnScope.() -> Unit,
    buttons: List<*>,
    height: Dp? = null,
    showCloseIcon: Boolean = true,
    lightColors: Boolean = true,
    alignment: HzTopNavigationSingleLineTitleAlignment,
    contentPaddingHorizontal: Dp = 0.dp,
    contentPaddingVertical: Dp = 0.dp,
    headerContent: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // 半页内容高度（像素），由底板测量得到
    var contentHeightPx by remember { mutableStateOf(0f) }

    /**
     * 下滑偏移 Animatable（像素值）：展开时先 [snapTo] 到 sheet 高度（整块在屏幕外），
     * 再用 tween 回到 0；收起时 tween 到 `contentHeightPx`。
     */
    val sheetOffsetPx = remember { Animatable(0f) }
    // Starts equal to visible, so an initially hidden sheet mounts nothing. It stays true during
    // the slide-down so the Dialog is removed only afterwards.
    var isMounted by remember { mutableStateOf(visible) }
    var overlayAlpha by remember { mutableStateOf(0f) }

    // Not keyed on the measured height, so size changes while visible do not restart the slide-in.
    // With no fixed height, the slide-in waits until the sheet has been measured.
    LaunchedEffect(visible, height) {
        if (visible) {
            isMounted = true
            // 展开时优先用调用方传入的 height，兜底用 contentHeightPx 自适应
            val initialOffset = height?.let { v -> with(density) { v.toPx() } }
                ?: snapshotFlow { contentHeightPx }.first { it > 0f }
            // Because the sheet is bottom-aligned, an offset equal to its own height puts it just
            // below the screen. For example, 300.dp at density 3 gives an offset of 900px.
            sheetOffsetPx.snapTo(initialOffset)
            overlayAlpha = 0f
            sheetOffsetPx.animateTo(
                targetValue = 0f,
                animationSpec = tween(320, easing = FastOutSlowInEasing),
            )
            // The scrim darkens only after the slide-in finishes. If the effect is cancelled
            // mid-animation, for example because visible flips, the alpha stays 0.
            overlayAlpha = 0.36f
        } else if (isMounted) {
            // 收起时把遮罩 alpha 置 0，sheet 下滑到 contentHeightPx
            overlayAlpha = 0f
            sheetOffsetPx.animateTo(
                targetValue = contentHeightPx,
                animationSpec = tween(320, easing = FastOutSlowInEasing),
            )
            // 下滑完成后再卸载 Dialog
            isMounted = false
        }
    }

    if (!isMounted) return

    // Used with a null indication so tapping the scrim shows no ripple.
    val scrimInteractionSource = remember { MutableInteractionSource() }

    // The Dialog never hides itself. Back press and scrim taps only call onDismissRequest, and the
    // caller must set visible to false. Outside-click dismissal is off because the full-screen
    // scrim handles those taps.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // The scrim is drawn first so the sheet sits above it and keeps its own touches.
        Box(modifier = Modifier.fillMaxSize()) {
            // 遮罩：点击时请求关闭
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = overlayAlpha))
                    .clickable(
                        interactionSource = scrimInteractionSource,
                        indication = null,
                        onClick = onDismissRequest,
                    ),
            )
            // onSizeChanged comes after offset, so it records the sheet's own height, which the
            // slide offsets are based on.
            HzHalfSheetContent(
                titleText = titleText,
                modifier = modifier
                    .align(Alignment.BottomCenter)
                    .offset { IntOffset(0, sheetOffsetPx.value.roundToInt()) }
                    .onSizeChanged { contentHeightPx = it.height.toFloat() },
                showCloseIcon = showCloseIcon,
                alignment = alignment,
                contentPaddingHorizontal = contentPaddingHorizontal,
                contentPaddingVertical = contentPaddingVertical,
                headerContent = headerContent,
                contentView = contentView,
                buttons = buttons,
                height = height,
            )
        }
    }
}

/**
 * 半页底板：顶部圆角取主题 token（缺省 16dp），
 * 指定 `height` 时固定高度，否则按内容自适应高度。
 */
@Composable
fun HzHalfSheetContent(
    titleText: String,
    modifier: Modifier,
    showCloseIcon: Boolean,
    alignment: HzTopNavigationSingleLineTitleAlignment,
    contentPaddingHorizontal: Dp,
    contentPaddingVertical: Dp,
    headerContent: @Composable () -> Unit,
    contentView: @Composable ColumnScope.() -> Unit,
    buttons: List<*>,
    height: Dp?,
) {
    // A missing or non-positive theme corner falls back to 16.dp. The half sheet's corner token
    // (old token: radius.panel.sheet.corner).
    val cornerRadius = AppTheme.components.radius.halfSheet.corner?.takeIf { it > 0.dp } ?: 16.dp
    val sheetShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)

    val sheetModifier = modifier
        .fillMaxWidth()
        .then(
            when {
                // A fixed height overrides content measurement; otherwise the sheet wraps its
                // content.
                height != null -> Modifier.height(height)
                else -> Modifier.wrapContentHeight()
            }
        )
        .clip(sheetShape)

    Surface(
        modifier = sheetModifier,
        shape = sheetShape,
        // The sheet panel's background (old token: core.panel.surface), the dialog client
        // background of the current schema.
        color = Color(AppTheme.colors.core.ctrl.dialogClientBg.toULong()),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = contentPaddingHorizontal, vertical = contentPaddingVertical),
        ) {
            Text(text = titleText)
            headerContent()
            contentView()
        }
    }
}
