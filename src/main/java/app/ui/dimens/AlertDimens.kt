package app.ui.dimens

import androidx.compose.ui.unit.Dp

/**
 * Alert spacing: inset, content gap, text and icon centring offsets and the gap before a summary
 * link; held as ComponentSet.alert.
 */
data class AlertDimens(
    val inset: Dp,
    val contentGap: Dp,
    val textCenter: Dp,
    val iconCenter: Dp,
    val summaryGap: Dp
)
