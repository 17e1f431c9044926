package app.ui.dimens

import androidx.compose.ui.unit.Dp

/**
 * Badge sizes, small and medium; held as ControlComponentSet.badage.
 */
data class BadgeDimens(
    val s: Dp,
    val m: Dp
)
