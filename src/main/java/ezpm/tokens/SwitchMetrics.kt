/*
 * Holds the switch's minimum height and the style of its label text.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class SwitchMetrics(
    val minHeight: Dp,
    val labelStyle: TextStyle
)
