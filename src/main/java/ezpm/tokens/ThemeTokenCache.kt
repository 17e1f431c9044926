package ezpm.tokens

import com.hikvision.commonwidget.compose.core.theme.HzColorLightTokenMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.theme2.ColorTokenTables

object ThemeTokenCache {
        val cache = mutableMapOf<HzProductLine, ColorTokenResolver>()

        // One resolver is built per product line and reused afterwards.
        @JvmStatic
        fun tokensFor(productLine: HzProductLine): ColorTokenResolver {
                // Holding the lock on cache across getOrPut makes the lookup and the build one
                // step, so concurrent callers for one product line get the same resolver.
                return synchronized(cache) {
                        cache.getOrPut(productLine) {
                                // Built at most once per product line. A line with no entry in
                                // productLineOverrides gets an empty override map.
                                // The current resolver takes light and dark sources (old: base / shared):
                                // the product line picks only its light table, and the dark table is the
                                // one that every line shares.
                                ColorTokenResolver(
                                        lightSources = when (productLine.themeProfile.colorLightMode) {
                                                HzColorLightTokenMode.Light -> ColorTokenTables.lightTokens
                                                HzColorLightTokenMode.LightFilled -> ColorTokenTables.lightFilledTokens
                                        },
                                        darkSources = ColorTokenTables.sharedTokens,
                                        overrides = ColorTokenTables.productLineOverrides[productLine].orEmpty(),
                                )
                        }
                }
        }
}
