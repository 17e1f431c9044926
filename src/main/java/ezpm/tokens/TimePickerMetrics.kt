package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * 时间选择器控件自己的尺寸 owner 集合。
 * 这里仅覆盖尺寸口径，不承载状态高亮一类的颜色职责。
 */
data class TimePickerMetrics(
    val labelStyle: TextStyle,
    val minHeight: Dp,
    val fieldCornerRadius: Dp,
    val fieldHorizontalPadding: Dp,
    val fieldVerticalPadding: Dp,
    val wheelSelectedTextStyle: TextStyle,
    val wheelUnselectedTextStyle: TextStyle
)
