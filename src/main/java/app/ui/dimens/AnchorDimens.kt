package app.ui.dimens

import androidx.compose.ui.unit.Dp

/**
 * Anchor spacing: the horizontal anchor bar, the vertical anchor board and the divider gap on its
 * right; held as ComponentSet.anchor.
 */
data class AnchorDimens(
    val aBarLeft: Dp,
    val aBarRight: Dp,
    val aBarTop: Dp,
    val aBarBottom: Dp,
    val aBarInGap: Dp,
    val bLeft: Dp,
    val bRight: Dp,
    val bTop: Dp,
    val bBottom: Dp,
    val bGap: Dp,
    val outRightDivider: Dp
)
