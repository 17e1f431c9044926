package hik.common.os.alarm.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.theme2.ThemeColors
import ezpm.tokens.CommonWidgetTheme

/**
 * The alarm module's theme: the common widget theme of the hc product line, light or dark as the
 * caller asks (CommonWidgetTheme itself follows the system setting).
 */
@Composable
fun COSAXAlarmModuleTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val productLine = HzProductLine.hc
    CommonWidgetTheme(
        productLine = productLine,
        colors = if (darkTheme) {
            ThemeColors.resolveColors(productLine, ColorResolutionMode.dark)
        } else {
            ThemeColors.resolveColors(productLine, ColorResolutionMode.light)
        },
        content = content
    )
}
