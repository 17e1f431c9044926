package ezpm.tokens

import androidx.compose.ui.unit.Dp

/**
 * 某个按钮语义下，不同 RadiusStyle 对应的半径值。
 */
data class RadiusStyleValueTokens(
    val default: Dp?,
    val large: Dp?,
    val round: Dp?,
    val square: Dp?
)
