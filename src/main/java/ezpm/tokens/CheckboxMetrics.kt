/*
 * Immutable checkbox sizing: control size, label gap, hit-target padding and label style.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class CheckboxMetrics(
    val controlSize: Dp,
    val labelSpacing: Dp,
    val hitTargetPadding: Dp,
    val labelStyle: TextStyle,
)
