/*
 * Renders the inner content of a tertiary button as a composable function object. A padded Box
 * with a minimum height centers either the text-and-icon content or, while loading, that same
 * content made invisible under a loading indicator. All sizes, colors and the state are fixed at
 * construction, so invoke only reads stored fields plus the current product line from the
 * composition. The decoration supplies the icon size, and the content color is reused for the
 * loading indicator.
 */
package ezpm.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.controls.button.HzTertiaryButtonState
import com.hikvision.commonwidget.compose.controls.loading.HzLoading
import com.hikvision.commonwidget.compose.core.theme.HzProductLine

import app.compose.decoration.HzLoadingDecoration

import ezpm.tokens.ButtonStateColorTokens
import ezpm.tokens.LocalProductLine

internal class HzTertiaryButtonContent(
    private val minHeight: Dp,
    private val startPadding: Dp,
    private val verticalPadding: Dp,
    private val endPadding: Dp,
    private val state: HzTertiaryButtonState,
    private val text: String?,
    private val icon: Painter?,
    private val textStyle: TextStyle,
    private val colors: ButtonStateColorTokens,
    private val decoration: HzTertiaryButtonDecoration,
    private val contentSpacing: Dp,
    private val maxLines: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Vertical padding is applied to both top and bottom, while start and end take separate
        // values. heightIn only sets a floor, so taller content still grows the box.
        Box(
            modifier = Modifier
                .heightIn(min = minHeight)
                .padding(
                    start = startPadding,
                    top = verticalPadding,
                    end = endPadding,
                    bottom = verticalPadding
                ),
            contentAlignment = Alignment.Center
        ) {
            when (state) {
                HzTertiaryButtonState.Default -> {
                    // In the normal state the icon is tinted with colors.icon, the text is drawn
                    // in colors.content, and wrapping is limited by maxLines.
                    TertiaryButtonContent(
                        text = text,
                        icon = icon,
                        textStyle = textStyle,
                        iconTint = colors.icon,
                        textColor = colors.content,
                        iconSize = decoration.iconSize,
                        contentSpacing = contentSpacing,
                        maxLines = maxLines
                    )
                }
                // Both children are centered in the Box, and the indicator is emitted second, so
                // it draws on top of the transparent content.
                HzTertiaryButtonState.Loading -> {
                    // The diameter follows minHeight. With 40dp, other product lines get 22.4dp,
                    // while hc and valki get 16.8dp. For those two lines, 24dp gives 10.08, which
                    // is raised to 12dp, and 56dp gives 23.52, which is lowered to 20dp.
                    val diameter: Dp = if (LocalProductLine.current != HzProductLine.hc && LocalProductLine.current != HzProductLine.valki) {
                        // 其他产线：按高度的 0.56 倍计算
                        minHeight * 0.56f
                    } else {
                        // HC/Valki 产线：按高度比例计算，范围 12~20
                        val value = (minHeight * 0.42f).coerceIn(12.dp, 20.dp)
                        value
                    }

                    // 保留原内容占位但置透明，避免容器高度收缩
                    TertiaryButtonContent(
                        text = text,
                        icon = icon,
                        textStyle = textStyle,
                        iconTint = colors.icon,
                        textColor = colors.content,
                        iconSize = decoration.iconSize,
                        contentSpacing = contentSpacing,
                        maxLines = maxLines,
                        modifier = Modifier.alpha(0f)
                    )

                    // 覆盖层显示 Loading
                    HzLoading(
                        modifier = Modifier.size(diameter),
                        decoration = HzLoadingDecoration(color = colors.content)
                    )
                }
            }
        }
    }
}
