/*
 * Immutable slider geometry and text styles: track and thumb sizes, label and value styles, and
 * separate size, corner, arrow and offset fields for the value bubble.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class SliderMetrics(
    val minHeight: Dp,
    val trackHeight: Dp,
    val thumbRadius: Dp,
    val labelStyle: TextStyle,
    val valueStyle: TextStyle,
    val bubbleWidth: Dp,
    val bubbleHeight: Dp,
    val bubbleCornerRadius: Dp,
    val bubbleArrowHeight: Dp,
    val bubbleArrowWidth: Dp,
    val bubbleVerticalOffset: Dp,
)
