package ezpm.tokens

import androidx.compose.ui.graphics.Color

/**
 * 时间选择弹窗的颜色 owner。
 */
data class TimePickerDialogColorTokens(
    val dialogSurface: Color,
    val title: Color,
    val actions: TimePickerDialogActionColorTokens
)
