/*
 * Builds TokenResolver instances from the Java token tables. Each resolver's source map starts
 * from the common table and is then overlaid in turn by the size, spacing, radius and typography
 * tables for the chosen styles. forProductLine maps a product line's theme profile modes to styles
 * and adds that line's DesignTokens overrides. It also caches the result per product line under a
 * lock, so each line is built once. The single-style factories vary one style, use fixed values
 * for the rest, and build a fresh, uncached resolver on every call. Sorted copies of each table's
 * key set are computed lazily.
 */
package ezpm.theme2

import com.hikvision.commonwidget.compose.core.theme.HzFontTokenMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.hikvision.commonwidget.compose.core.theme.HzRadiusTokenMode
import com.hikvision.commonwidget.compose.core.theme.HzSizeTokenMode
import com.hikvision.commonwidget.compose.core.theme.HzSpaceTokenMode
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SpacingTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.TypographyTokenStyle

object ThemeTokens {
    // The Java token tables are raw maps and sets; their keys are the token names.
    @JvmField val commonTokenKeys = EmptyStyleMap.emptyMap.keys as Set<String>
    val sizeTokenKeys = SizeTokens.allTokenKeys as Set<String>
    val spacingTokenKeys = SpacingTokens.allKeys as Set<String>
    val radiusTokenKeys = RadiusTokenMaps.allTokenKeys as Set<String>
    val typographyTokenKeys = TypographyTokens.allTokenNames as Set<String>

    /**
     * Read and written only inside synchronized(profileCache) in forProductLine.
     */
    private val profileCache = LinkedHashMap<HzProductLine, TokenResolver>()

    /**
     * Each sorted list uses String natural ordering and is built on first access, then reused.
     */
    val sortedCommonTokenKeys by lazy { commonTokenKeys.sorted() }
    val sortedSizeTokenKeys by lazy { sizeTokenKeys.sorted() }
    val sortedSpacingTokenKeys by lazy { spacingTokenKeys.sorted() }
    val sortedRadiusTokenKeys by lazy { radiusTokenKeys.sorted() }
    val sortedTypographyTokenKeys by lazy { typographyTokenKeys.sorted() }

    /**
     * Later putAll calls overwrite earlier entries with the same key. For example, a key present
     * in both the common map and the radius table ends up with the radius value. A style with no
     * entry in a tokensByStyle table falls back to that table's default map.
     */
    private fun buildTokenMap(
        radiusStyle: RadiusTokenStyle,
        sizeStyle: SizeTokenStyle,
        spacingStyle: SpacingTokenStyle,
        typographyStyle: TypographyTokenStyle,
    ): Map<String, TypographyTokenMarker> =
        buildMap {
            putAll(EmptyStyleMap.emptyMap.tokens())

            SizeTokens.spacingTokens
            putAll((SizeTokens.tokensByStyle[sizeStyle] ?: SizeTokens.defaultTokens).tokens())

            SpacingTokens.mTokens
            putAll((SpacingTokens.tokensByStyle[spacingStyle] ?: SpacingTokens.defaultTokens).tokens())

            RadiusTokenMaps.aliases
            putAll((RadiusTokenMaps.tokensByStyle[radiusStyle] ?: RadiusTokenMaps.defaultTokenMap).tokens())

            TypographyTokens.sizeTokens
            // Typography falls back to mediumTokens when the style has no entry.
            putAll((TypographyTokens.tokensByStyle[typographyStyle] ?: TypographyTokens.mediumTokens).tokens())
        }

    @JvmStatic fun forProductLine(productLine: HzProductLine): TokenResolver =
        synchronized(profileCache) {
            // A cache hit leaves the synchronized block with the stored resolver. Because building
            // also happens under the lock, concurrent first calls for the same line build it only
            // once.
            profileCache[productLine]?.let { return@synchronized it }
            // Each of the four profile modes is mapped exhaustively to the matching style enum
            // below.
            val profile = productLine.themeProfile
            val resolved =
                TokenResolver(
                    sources =
                        buildTokenMap(
                            radiusStyle =
                                when (profile.radiusMode) {
                                    HzRadiusTokenMode.Default -> RadiusTokenStyle.Default
                                    HzRadiusTokenMode.Large -> RadiusTokenStyle.Large
                                    HzRadiusTokenMode.Round -> RadiusTokenStyle.Round
                                    HzRadiusTokenMode.Square -> RadiusTokenStyle.Square
                                },
                            sizeStyle =
                                when (profile.sizeMode) {
                                    // Size modes map one step down: mode M gives style S, and mode
                                    // L gives style M.
                                    HzSizeTokenMode.M -> SizeTokenStyle.S
                                    HzSizeTokenMode.L -> SizeTokenStyle.M
                                },
                            spacingStyle =
                                when (profile.spaceMode) {
                                    HzSpaceTokenMode.M -> SpacingTokenStyle.M
                                    HzSpaceTokenMode.L -> SpacingTokenStyle.L
                                },
                            typographyStyle =
                                when (profile.fontMode) {
                                    HzFontTokenMode.M -> TypographyTokenStyle.M
                                    HzFontTokenMode.L -> TypographyTokenStyle.L
                                },
                        ),
                    overrides = DesignTokens.tokensByProductLine[productLine] ?: emptyMap(),
                )
            profileCache[productLine] = resolved
            resolved
        }

    /**
     * Size S, spacing M and typography M are the fixed companion styles here, and in the other
     * single-style factories below.
     */
    fun forRadius(style: RadiusTokenStyle): TokenResolver =
        TokenResolver(
            sources =
                buildTokenMap(
                    radiusStyle = style,
                    sizeStyle = SizeTokenStyle.S,
                    spacingStyle = SpacingTokenStyle.M,
                    typographyStyle = TypographyTokenStyle.M,
                ),
        )

    /**
     * Radius stays Default, and every call builds a new map and resolver.
     */
    fun forSize(style: SizeTokenStyle): TokenResolver =
        TokenResolver(
            sources =
                buildTokenMap(
                    radiusStyle = RadiusTokenStyle.Default,
                    sizeStyle = style,
                    spacingStyle = SpacingTokenStyle.M,
                    typographyStyle = TypographyTokenStyle.M,
                ),
        )

    /**
     * Only spacing varies; the result is not cached.
     */
    fun forSpacing(style: SpacingTokenStyle): TokenResolver =
        TokenResolver(
            sources =
                buildTokenMap(
                    radiusStyle = RadiusTokenStyle.Default,
                    sizeStyle = SizeTokenStyle.S,
                    spacingStyle = style,
                    typographyStyle = TypographyTokenStyle.M,
                ),
        )

    /**
     * Only typography varies; the result is not cached.
     */
    fun forTypography(style: TypographyTokenStyle): TokenResolver =
        TokenResolver(
            sources =
                buildTokenMap(
                    radiusStyle = RadiusTokenStyle.Default,
                    sizeStyle = SizeTokenStyle.S,
                    spacingStyle = SpacingTokenStyle.M,
                    typographyStyle = style,
                ),
        )
}

/** A raw token table of the Java token classes, read as the name-to-marker map it holds. */
@Suppress("UNCHECKED_CAST")
private fun Any?.tokens(): Map<String, TypographyTokenMarker> = this as Map<String, TypographyTokenMarker>
