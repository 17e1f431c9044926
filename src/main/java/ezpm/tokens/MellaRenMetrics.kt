package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Metrics of MellaRen.
 */
data class MellaRenMetrics(
    val minHeight: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val contentSpacing: Dp,
    val actionSpacing: Dp,
    val cornerRadius: Dp,
    val iconSize: Dp,
    val closeButtonSize: Dp,
    val closeIconSize: Dp,
    val textStyle: TextStyle
)
