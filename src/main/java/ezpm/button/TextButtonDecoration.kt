package ezpm.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle

/**
 * Decoration of the text button (HzTextButton): icon size, padding overrides that win over the
 * size tokens, and the size token style (M picks the middle tokens, any other the small ones).
 */
data class TextButtonDecoration(
    val iconSize: Dp = 20.dp,
    val horizontalPaddingOverride: Dp? = null,
    val verticalPaddingOverride: Dp? = null,
    val sizeTokenStyle: SizeTokenStyle? = SizeTokenStyle.M
)
