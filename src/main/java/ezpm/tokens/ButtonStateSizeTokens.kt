package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * 按钮尺寸状态集合。
 *
 * @property height 按钮高度。
 * @property leftPadding 左侧边距。
 * @property rightPadding 右侧边距。
 * @property contentSpacing 图片与文案的间距。
 * @property font 文案样式。
 */
data class ButtonStateSizeTokens(
    val height: Dp?,
    val leftPadding: Dp?,
    val rightPadding: Dp?,
    val contentSpacing: Dp?,
    val font: TextStyle?
)
