package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * 原子级分段控件的尺寸 owner 集合。
 *
 * @property minHeight Segmented Control 容器最小高度。
 * @property cornerRadius Segmented Control 外层圆角。
 * @property containerPadding Segmented Control 容器内边距。
 * @property itemHorizontalPadding 单个选项左右内边距。
 * @property itemSpacing 选项之间的间距。
 * @property labelStyle 选项文字样式。
 */
data class SegmentedControlMetrics(
    val minHeight: Dp,
    val labelStyle: TextStyle,
    val cornerRadius: Dp,
    val containerPadding: Dp,
    val itemHorizontalPadding: Dp,
    val itemSpacing: Dp
)
