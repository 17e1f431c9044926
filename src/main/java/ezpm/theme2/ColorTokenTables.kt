package ezpm.theme2

import androidx.compose.ui.graphics.Color
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.tokens.AppColors
import ezpm.tokens.ColorTokenMarker
import ezpm.tokens.ColorValue
import ezpm.tokens.RgbaColor

/**
 * Placeholder colour token tables, written for this project from ThemeTokenCache, their one
 * reader: no file holds the product's colour token tables (which raw keys exist and their values),
 * so each table holds the raw colour keys that the program's files name, each taking the colour of
 * the same role from the placeholder palette [ThemeColors]. The light and light-filled tables are the
 * light palette, [sharedTokens] (the one table every product line shares) the dark palette; no
 * product line has overrides.
 */
object ColorTokenTables {

    /** The raw keys that the program's files resolve, with the palette token of the same role. */
    private val namedKeys: List<Pair<String, (AppColors) -> Long>> = listOf(
        "--core/brand/c-brand" to { c -> c.core.brand.brand },
        "--core/ctrl/c-float" to { c -> c.core.ctrl.floating },
        "--core/ctrl/c-float-3th" to { c -> c.core.ctrl.floating3th },
        "--core/overlay/c-overlay" to { c -> c.core.overlay.cOverlay },
        "--core/overlay/c-overlay-2th" to { c -> c.core.overlay.cOverlay2th },
        "--core/text/c-txt-on-color" to { c -> c.core.text.txtOnColor },
        "--core/icon/c-ic-on-color" to { c -> c.core.icon.cIcOnColor },
        "--core/icon/c-ic-on-color-dis" to { c -> c.core.icon.cIcOnColorDis },
        "--ai/core/brand/c-ai-brand/01" to { c -> c.ai.core.brand.cAiBrand.brandColor01 },
        "--ai/core/brand/c-ai-brand/02" to { c -> c.ai.core.brand.cAiBrand.brandColor02 },
        "--ai/core/brand/c-ai-brand/03" to { c -> c.ai.core.brand.cAiBrand.brandColor03 },
    )

    private fun tableOf(mode: ColorResolutionMode): Map<String, ColorTokenMarker> {
        val colors = ThemeColors.themeMap.getValue(mode)
        return namedKeys.associate { (key, token) ->
            val color = Color(token(colors).toULong())
            key to ColorValue(
                RgbaColor(
                    (color.red * 255).toInt(),
                    (color.green * 255).toInt(),
                    (color.blue * 255).toInt(),
                    color.alpha
                )
            )
        }
    }

    val lightTokens: Map<String, ColorTokenMarker> by lazy { tableOf(ColorResolutionMode.light) }

    val lightFilledTokens: Map<String, ColorTokenMarker> by lazy { tableOf(ColorResolutionMode.light) }

    val sharedTokens: Map<String, ColorTokenMarker> by lazy { tableOf(ColorResolutionMode.dark) }

    val productLineOverrides: Map<HzProductLine, Map<String, ColorTokenMarker>> = emptyMap()
}
