/*
 * Style for AutoFitMarkdownTable: cell padding in sp, a border color that falls back to the
 * content color when Unspecified, a 1 dp border stroke, and a bold header style merged over the
 * base text style.
 */
package ezpm.aichat2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class AutoFitTableStyle(
    val cellPadding: TextUnit = 8.sp,
    val borderColor: Color = Color.Unspecified,
    val borderStrokeWidth: Dp = 1.dp,
    val headerTextStyle: TextStyle = TextStyle(fontWeight = FontWeight.Bold)
)
