/*
 * Arranges size tokens in three layers: base heights, core icon and container sizes, and
 * per-control sizes.
 */
package app.ui.dimens

data class HzSizeTokens(
    val base: HeightTokens,
    val core: Core,
    val comp: ControlComponentSet
)
