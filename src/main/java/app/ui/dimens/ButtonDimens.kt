package app.ui.dimens

import androidx.compose.ui.unit.Dp

/**
 * Button spacing: medium and small side paddings and gaps, and the icon-button paddings and gaps;
 * held as ComponentSet.btn.
 */
data class ButtonDimens(
    val mLeft: Dp,
    val mRight: Dp,
    val mGap: Dp,
    val sLeft: Dp,
    val sRight: Dp,
    val sGap: Dp,
    val mIconPadding: Dp,
    val mIconGap: Dp,
    val sIconPadding: Dp,
    val sIconGap: Dp
)
