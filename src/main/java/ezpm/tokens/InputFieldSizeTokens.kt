/*
 * Holds one input field size's dimensions and font; every field is nullable, so any may be absent.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class InputFieldSizeTokens(
    val height: Dp?,
    val leftPadding: Dp?,
    val rightPadding: Dp?,
    val verticalPadding: Dp?,
    val contentSpacing: Dp?,
    val font: TextStyle?,
)
