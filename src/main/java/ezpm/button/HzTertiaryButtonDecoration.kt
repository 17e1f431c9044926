package ezpm.button

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle

/**
 * 三级按钮装饰
 */
data class HzTertiaryButtonDecoration(
    val iconSize: Dp = 20.dp,
    val titleMaxLines: Int = 1,
    val loadingIconSize: Dp? = null,
    val horizontalPaddingOverride: Dp? = null,
    val verticalPaddingOverride: Dp? = null,
    val cornerRadiusOverride: Dp? = null,
    val contentSpacingOverride: Dp? = null,
    val textStyleOverride: TextStyle? = null,
    val sizeTokenStyle: SizeTokenStyle? = SizeTokenStyle.M,
    val radiusTokenStyle: RadiusTokenStyle? = RadiusTokenStyle.Round
)
