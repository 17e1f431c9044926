/*
 * Immutable bundle of input field dimensions, spacing and text styles. Only unfocusedTextStyle is
 * nullable; every other field must be supplied.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class InputMetrics(
    val minHeight: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val contentSpacing: Dp,
    val labelSpacing: Dp,
    val assistiveSpacing: Dp,
    val inlineLabelWidth: Dp,
    val textStyle: TextStyle,
    val unfocusedTextStyle: TextStyle?,
    val labelStyle: TextStyle,
    val assistiveStyle: TextStyle,
)
