/*
 * Bundles the size, spacing, radius and typography token styles into one value that is passed
 * around together.
 */
package app.tokenstyle

import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SpacingTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.TypographyTokenStyle

/**
 * As a data class it gets value equality and copy over all four styles.
 */
data class TokenStyleContext(
    val sizeStyle: SizeTokenStyle,
    val spacingStyle: SpacingTokenStyle,
    val radiusStyle: RadiusTokenStyle,
    val typographyStyle: TypographyTokenStyle
)
