package ezpm.button

import androidx.compose.ui.unit.Dp

/**
 * The same decoration with its corner radius fixed to [radius] (cornerRadiusOverride), which wins
 * over the radius tokens.
 */
fun HzTertiaryButtonDecoration.withCornerRadius(radius: Dp): HzTertiaryButtonDecoration =
    copy(cornerRadiusOverride = radius)
