/*
 * Immutable badge sizing in Compose Dp units, plus its text style.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class BadgeMetrics(
    val dotSize: Dp,
    val minBadgeHeight: Dp,
    val horizontalPadding: Dp,
    val textStyle: TextStyle
)
