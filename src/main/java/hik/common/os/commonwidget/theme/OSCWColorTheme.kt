package hik.common.os.commonwidget.theme

import android.content.Context
import android.content.res.Configuration
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.theme2.ThemeColors
import ezpm.tokens.AppColors
import ezpm.util4.AppHelpers

/**
 * Application-level color theme provider.
 * App initializes once with a product line, and all OSCW components/tokens
 * automatically read colors from here.
 */
object OSCWColorTheme {
    /**
     * Starts with the hc light palette, so currentColors() returns usable colors even before init
     * is called.
     */
    private var _colors: AppColors = AppHelpers.getProductColors(HzProductLine.hc)
    private var _productLine: HzProductLine = HzProductLine.hc
    private var isInitialized: Boolean = false

    fun currentColors(): AppColors = _colors

    private fun isSystemDarkMode(context: Context): Boolean {
        // uiMode packs several fields, so the night bits are masked out before comparing.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Initialize theme with product line and colors.
     * Only the first call takes effect.
     *
     * @param productLine The product line (e.g. HzProductLine.hc)
     * @param colors The colors to use; by default they follow the system dark mode
     */
    fun init(
        context: Context,
        productLine: HzProductLine = HzProductLine.hc,
        colors: AppColors = if (isSystemDarkMode(context)) {
            // This default is evaluated only when the caller omits colors, and it uses the
            // productLine argument that was passed in.
            ThemeColors.resolveColors(productLine, ColorResolutionMode.dark)
        } else {
            AppHelpers.getProductColors(productLine)
        },
    ) {
        // Later calls are ignored even with another product line; setColors is the only way to
        // change colors afterwards.
        if (isInitialized) return
        _productLine = productLine
        _colors = colors
        isInitialized = true
    }


    /**
     * Replace the current colors.
     */
    fun setColors(colors: AppColors) {
        // Leaves isInitialized untouched, so a later first init call still overwrites these
        // colors.
        _colors = colors
    }
}
