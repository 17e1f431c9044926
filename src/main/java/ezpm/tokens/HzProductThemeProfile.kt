package ezpm.tokens

import com.hikvision.commonwidget.compose.core.theme.HzColorLightTokenMode
import com.hikvision.commonwidget.compose.core.theme.HzFontTokenMode
import com.hikvision.commonwidget.compose.core.theme.HzRadiusTokenMode
import com.hikvision.commonwidget.compose.core.theme.HzSizeTokenMode
import com.hikvision.commonwidget.compose.core.theme.HzSpaceTokenMode

/**
 * 当前产品线在全局 token 体系下的主题组合口径。
 *
 * @property fontMode 字体 token 模式。
 * @property radiusMode 圆角 token 模式。
 * @property spaceMode 间距 token 模式。
 * @property sizeMode 尺寸 token 模式。
 * @property colorLightMode 浅色颜色 token 模式。
 */
internal data class HzProductThemeProfile(
    val fontMode: HzFontTokenMode,
    val radiusMode: HzRadiusTokenMode,
    val spaceMode: HzSpaceTokenMode,
    val sizeMode: HzSizeTokenMode,
    val colorLightMode: HzColorLightTokenMode
)
