package app.ui.dimens

import androidx.compose.ui.unit.Dp

/**
 * Breadcrumb bar paddings and the gap between its items; held as ComponentSet.breadcrumb.
 */
data class BreadcrumbDimens(
    val left: Dp,
    val right: Dp,
    val top: Dp,
    val bottom: Dp,
    val inGap: Dp
)
