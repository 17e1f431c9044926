package ezpm.topnavigation

/**
 * HzTopNavigation 通用外观参数。
 */
data class HzTopNavigationDecoration(
    val actionSectionSpacing: androidx.compose.ui.unit.Dp,
    val titleSubTextSpacing: androidx.compose.ui.unit.Dp,
    val iconSize: androidx.compose.ui.unit.Dp,
    val iconSpacing: androidx.compose.ui.unit.Dp,
    val barItemSpacing: androidx.compose.ui.unit.Dp,
    val avoidStatusBar: Boolean,
    val backgroundColorOverride: androidx.compose.ui.graphics.Color?,
    val containerHorizontalPaddingOverride: androidx.compose.ui.unit.Dp? = null,
    val containerVerticalPaddingOverride: androidx.compose.ui.unit.Dp?,
)
