package ezpm.tokens

/**
 * The input fields' radius group of [ComponentRadiusTokens]: the field's radius in each style
 * (CommonWidgetTheme fills it from the field radius token).
 */
data class InputFieldRadiusTokens(val radius: RadiusStyleValueTokens)
