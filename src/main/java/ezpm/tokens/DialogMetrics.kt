/*
 * Dialog geometry in Dp, a Float alpha for the overlay, and three TextStyles for title, message
 * and actions. Every field is required, so all must be supplied together.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class DialogMetrics(
    val width: Dp,
    val cornerRadius: Dp,
    val overlayAlpha: Float,
    val horizontalPadding: Dp,
    val iconToTitleSpacing: Dp,
    val titleToContentSpacing: Dp,
    val contentToActionsSpacing: Dp,
    val buttonHeight: Dp,
    val iconSize: Dp,
    val closeButtonSize: Dp,
    val titleStyle: TextStyle,
    val messageStyle: TextStyle,
    val actionStyle: TextStyle
)
