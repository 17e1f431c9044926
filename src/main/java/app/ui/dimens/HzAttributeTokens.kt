/*
 * Top-level value that joins the font, radius, spacing and size token groups.
 */
package app.ui.dimens

data class HzAttributeTokens(
    val font: HzFontTokens,
    val radius: HzRadiusTokens,
    val spacing: HzSpacingTokens,
    val size: HzSizeTokens
)
