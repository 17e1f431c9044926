package ezpm.tokens2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SpacingTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.TypographyTokenStyle
import ezpm.theme2.ThemeTokens

/**
 * Reads one design token as a number: a size, spacing or radius in dp, a font size in sp. Each
 * lookup goes through the ThemeTokens resolver of the given style (S for sizes, M for spacing and
 * typography, Default for radii when none is given). A missing token, or one that is not a number,
 * gives null.
 */
object TokenResolvers {

    @JvmStatic
    @JvmOverloads
    @JvmName("resolveSizeDp")
    fun resolveSizeDp(key: String, style: SizeTokenStyle? = null): Dp? =
        ThemeTokens.forSize(style ?: SizeTokenStyle.S).resolveOrNull(key)?.toFloatOrNull()?.dp

    @JvmStatic
    @JvmName("resolveSpacingDp")
    fun resolveSpacingDp(key: String): Dp? =
        ThemeTokens.forSpacing(SpacingTokenStyle.M).resolveOrNull(key)?.toFloatOrNull()?.dp

    @JvmStatic
    @JvmOverloads
    @JvmName("resolveRadiusDp")
    fun resolveRadiusDp(key: String, style: RadiusTokenStyle? = null): Dp? =
        ThemeTokens.forRadius(style ?: RadiusTokenStyle.Default).resolveOrNull(key)?.toFloatOrNull()?.dp

    @JvmStatic
    @JvmName("typographySizeSp")
    fun typographySizeSp(key: String): TextUnit? =
        ThemeTokens.forTypography(TypographyTokenStyle.M).resolveOrNull(key)?.toFloatOrNull()?.sp
}
