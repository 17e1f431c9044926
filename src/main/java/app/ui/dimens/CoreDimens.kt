package app.ui.dimens

import androidx.compose.ui.unit.Dp

/**
 * Core radii: control, small control and container; held as HzRadiusTokens.core.
 */
data class CoreDimens(
    val ctrl: Dp,
    val s: Dp,
    val container: Dp
)
