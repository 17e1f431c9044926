/*
 * Lays out the inside of the primary button: a padded Box at least the button's height that
 * centers either the label or, while loading, a spinner over an invisible copy of the label.
 * Padding and sizes arrive as floats and are turned back into dp here, and the vertical padding
 * choice depends on whether more than one title line is allowed.
 */
package ezpm.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.controls.button.HzPrimaryButtonState
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.hikvision.commonwidget.compose.controls.loading.HzLoading

import app.compose.decoration.HzLoadingDecoration
import ezpm.tokens.ButtonStateColorTokens
import ezpm.tokens.LocalProductLine

@Composable
internal fun PrimaryButtonContent(
    height: Float,
    lines: Int,
    largePadding: Float,
    smallPadding: Float,
    horizontalPadding: Float,
    endPadding: Float,
    state: HzPrimaryButtonState,
    colors: ButtonStateColorTokens,
    text: String,
    textStyle: TextStyle,
    iconSpacing: Float
) {
    val contentColor = colors.content
    val minHeight = height.dp
    val leftPadding = horizontalPadding.dp
    val rightPadding = endPadding.dp
    // Both vertical sides use largePadding when the title may wrap, and smallPadding otherwise.
    val topPadding = if (lines > 1) largePadding.dp else smallPadding.dp
    val bottomPadding = if (lines > 1) largePadding.dp else smallPadding.dp
    // colors.icon tints the icon, while colors.content colors the text and the spinner.
    val iconTintFilter = colors.icon
    Box(
        Modifier
            .heightIn(min = minHeight)
            .padding(start = leftPadding, top = topPadding, end = rightPadding, bottom = bottomPadding),
        Alignment.Center
    ) {
        when (state) {
            HzPrimaryButtonState.Default -> {
                // The icon slot is fixed at 20.dp in both branches, so the loading and default
                // layouts measure the same.
                IconTextButtonContent(
                    text = text,
                    modifier = Modifier,
                    iconColor = iconTintFilter,
                    textStyle = textStyle,
                    textColor = contentColor,
                    iconSize = 20.dp,
                    spacing = iconSpacing.dp,
                    maxLines = lines
                )
            }
            HzPrimaryButtonState.Loading -> {
                val isLargeProduct = LocalProductLine.current == HzProductLine.hc || LocalProductLine.current == HzProductLine.valki
                // For hc and valki the spinner is 0.42 of the height clamped to 12..20.dp, so a
                // height of 44 gives 18.48.dp; other product lines use 0.56 unclamped, so 44 gives
                // 24.64.dp.
                val iconSize = if (isLargeProduct) (height * 0.42f).dp.coerceIn(12.dp, 20.dp) else (height * 0.56f).dp
                // The text stays laid out but invisible so the button keeps its size under the spinner.
                IconTextButtonContent(
                    text = text,
                    modifier = Modifier.alpha(0.0f),
                    iconColor = iconTintFilter,
                    textStyle = textStyle,
                    textColor = contentColor,
                    iconSize = 20.dp,
                    spacing = iconSpacing.dp,
                    maxLines = lines
                )
                // Drawn after the hidden label, so the Box's center alignment places the spinner
                // over it, tinted with the content color.
                HzLoading(
                    modifier = Modifier.size(iconSize),
                    decoration = HzLoadingDecoration(contentColor)
                )
            }
        }
    }
}
