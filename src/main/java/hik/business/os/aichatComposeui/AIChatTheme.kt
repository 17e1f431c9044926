package hik.business.os.aichatComposeui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.theme2.ThemeColors
import ezpm.tokens.CommonWidgetTheme

/**
 * The token appearance (light or dark) of the Android context the screen runs in: the night bit of
 * its configuration. Written from AiChatActivityScreen's `AndroidHzTokenAppearance(context)`.
 */
class AndroidHzTokenAppearance(context: Context) {
    val isDark: Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    val colorResolutionMode: ColorResolutionMode
        get() = if (isDark) ColorResolutionMode.dark else ColorResolutionMode.light
}

/**
 * The chat screen's theme: the common widget theme of the screen's product line, in the
 * appearance's colours. Written from AiChatActivityScreen's call; useDialogTheme is false there,
 * and no file shows what a dialog theme would change.
 */
@Composable
fun AIChatTheme(
    productLine: HzProductLine,
    appearance: AndroidHzTokenAppearance,
    useDialogTheme: Boolean,
    content: @Composable () -> Unit,
) {
    CommonWidgetTheme(
        productLine = productLine,
        colors = ThemeColors.resolveColors(productLine, appearance.colorResolutionMode),
        content = content,
    )
}
