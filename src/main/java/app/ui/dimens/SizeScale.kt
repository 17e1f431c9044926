package app.ui.dimens

import androidx.compose.ui.unit.Dp

/**
 * The base height scale, from xxxxxxs up to xxl; held as HeightTokens.height.
 */
data class SizeScale(
    val xxxxxxs: Dp,
    val xxxxxs: Dp,
    val xxxxs: Dp,
    val xxxs: Dp,
    val xxs: Dp,
    val xs: Dp,
    val s: Dp,
    val m: Dp,
    val lg: Dp,
    val xl: Dp,
    val xxl: Dp
)
