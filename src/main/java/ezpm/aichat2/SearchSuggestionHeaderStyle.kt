package ezpm.aichat2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 搜索建议消息头部样式配置
 *
 * 用于描述头部图标行的外观规范，便于统一调整尺寸、间距和颜色。
 */
data class SearchSuggestionHeaderStyle(
    /** 头部图标边长（dp），默认 20dp */
    val iconSize: Dp = 20.dp,
    /** 图标与辅助文本之间的水平间距，默认 8dp */
    val contentSpacing: Dp = 8.dp,
    /** 辅助文本颜色，默认 0x80000000 */
    val textColor: Color = Color(0x80000000),
    /** 辅助文本字号，默认 12sp */
    val textSize: TextUnit = 12.sp,
    /** 辅助文本行高，默认 16sp */
    val lineHeight: TextUnit = 16.sp,
    /** 辅助文本字重，默认 Normal */
    val fontWeight: FontWeight = FontWeight.Normal,
    /**
     * 标题专用的文本样式，包含颜色/字号/行高设置。
     */
    val titleTextStyle: TextStyle = TextStyle(
        color = Color(0x80000000),
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
)
