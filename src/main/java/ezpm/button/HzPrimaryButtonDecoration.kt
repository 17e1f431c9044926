package ezpm.button

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle

/**
 * Every field has a default, so callers pass only the values they change.
 */
data class HzPrimaryButtonDecoration(
    val iconSize: Dp? = null, // Dp, null default
    val titleMaxLines: Int? = null, // Int, null default
    val loadingIconSize: Dp? = null, // Dp, null default
    val horizontalPaddingOverride: Dp? = null, // Dp, null default
    val verticalPaddingOverride: Dp? = null, // Dp, null default
    val cornerRadiusOverride: Dp? = null, // Dp, null default
    val contentSpacingOverride: Dp? = null, // Dp, null default
    val textStyleOverride: TextStyle? = null, // Text style, null default
    val sizeTokenStyle: SizeTokenStyle = SizeTokenStyle.M,
    val radiusTokenStyle: RadiusTokenStyle = RadiusTokenStyle.Round,
)
