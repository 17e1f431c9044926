/*
 * Size values for one radio tag state; every field is nullable, so readers must handle null.
 */
package ezpm.tokens

import androidx.compose.ui.unit.Dp

data class RadioTagStateSizeTokens(
    val minHeight: Dp?,
    val leftPadding: Dp?,
    val rightPadding: Dp?,
    val contentSpacing: Dp?
)
