package ezpm.tokens

/**
 * The tags' radius group of [ComponentRadiusTokens]: the tag's radius in each style
 * (CommonWidgetTheme fills it from the small-tag radius token).
 */
data class TagRadiusTokens(val radius: RadiusStyleValueTokens)
