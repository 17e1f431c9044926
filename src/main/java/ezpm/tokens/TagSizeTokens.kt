/*
 * Tag size and font values; every field is nullable, so readers must handle null.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class TagSizeTokens(
    val minHeight: Dp?,
    val leftPadding: Dp?,
    val rightPadding: Dp?,
    val contentSpacing: Dp?,
    val font: TextStyle?
)
