package ezpm.tokens

import androidx.compose.ui.graphics.Color

/**
 * The four colours of a button in one state. As a data class its copy, equals, hashCode and
 * toString cover the four fields in order.
 */
data class ButtonStateColorTokens(
    val container: Color,
    val content: Color,
    val border: Color,
    val icon: Color,
)
