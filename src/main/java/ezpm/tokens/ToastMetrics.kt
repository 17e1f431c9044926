/*
 * Immutable toast sizing: width and height bounds, separate padding pairs for text and icon, their
 * gap, corner radius, icon size and text style; no field is nullable.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ToastMetrics(
    val minWidth: Dp,
    val maxWidth: Dp,
    val minHeight: Dp,
    val maxHeight: Dp,
    val textHorizontalPadding: Dp,
    val textVerticalPadding: Dp,
    val iconHorizontalPadding: Dp,
    val iconVerticalPadding: Dp,
    val iconToTextSpacing: Dp,
    val cornerRadius: Dp,
    val iconSize: Dp,
    val textStyle: TextStyle,
)
