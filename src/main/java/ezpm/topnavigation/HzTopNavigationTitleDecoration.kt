/*
 * Groups the visual tokens for the top navigation title area: icon size and colour, spacing,
 * corner radius, padding and text style overrides, the size token style, and how tall each side
 * icon is drawn. Most fields are nullable or default to null or Color.Unspecified, so a caller
 * sets only the values it wants. The secondary constructor is a short form for the common case.
 */
package ezpm.topnavigation

import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationIconHeightMode
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle

/**
 * TopNavigation 标题区域的纯视觉 token 集合。
 */
data class HzTopNavigationTitleDecoration(
    val cornerRadius: androidx.compose.ui.unit.Dp? = null,
    val iconSize: androidx.compose.ui.unit.Dp,
    val iconTextSpacing: androidx.compose.ui.unit.Dp? = null,
    val iconColor: androidx.compose.ui.graphics.Color?,
    val titleMaxLines: Int,
    val horizontalPaddingOverride: androidx.compose.ui.unit.Dp?,
    val verticalPaddingOverride: androidx.compose.ui.unit.Dp?,
    val metricsCornerRadiusOverride: androidx.compose.ui.unit.Dp? = null,
    val contentSpacingOverride: androidx.compose.ui.unit.Dp? = null,
    val textStyleOverride: androidx.compose.ui.text.TextStyle?,
    val sizeTokenStyle: com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle,
    val radiusTokenStyle: Any? = null,
    val leftIconHeightMode: HzTopNavigationIconHeightMode,
    val rightIconHeightMode: HzTopNavigationIconHeightMode,
    // The title container's colour, which AiChatPage sets (it fades the logo's container in).
    val containerColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
) {
    /**
     * Takes only the icon size, text style and left icon height mode, and fixes the rest: no icon
     * colour, no padding overrides, one title line, SizeTokenStyle.M, and TitleAndSubtitle on the
     * right. The other fields keep their primary defaults. For example,
     * HzTopNavigationTitleDecoration() gives iconSize 20.dp and textStyleOverride null.
     */
    constructor(
        iconSize: androidx.compose.ui.unit.Dp = 20.dp,
        textStyle: androidx.compose.ui.text.TextStyle? = null,
        leftIconHeightMode: HzTopNavigationIconHeightMode = HzTopNavigationIconHeightMode.TitleAndSubtitle,
    ) : this(
        iconSize = iconSize,
        iconColor = null,
        titleMaxLines = 1,
        horizontalPaddingOverride = null,
        verticalPaddingOverride = null,
        textStyleOverride = textStyle,
        sizeTokenStyle = SizeTokenStyle.M,
        leftIconHeightMode = leftIconHeightMode,
        rightIconHeightMode = HzTopNavigationIconHeightMode.TitleAndSubtitle,
    )
}
