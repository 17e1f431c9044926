/*
 * Draws a markdown table whose column widths fit its content. It pads or trims every row to the
 * header's width, turns padding, border width and border color into pixel values and colors, and
 * then passes them all to AutoFitMarkdownTableContent inside a BoxWithConstraints. The header
 * becomes row 0 of safeRows. The column widths are kept in a remembered state list, so they
 * outlive recompositions.
 */
package ezpm.aichat2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.rememberTextMeasurer
import com.halilibo.richtext.ui.RichTextStyle
import kotlin.math.roundToInt

object AutoFitMarkdownTable {

    @Composable
    fun render(
        header: ArrayList<String>,
        rows: ArrayList<List<String>>,
        modifier: Modifier,
        tableStyle: AutoFitTableStyle = AutoFitTableStyle(),
        richTextStyle: RichTextStyle,
        onCellClick: ((String) -> Unit)?
    ) {
        // An empty header draws nothing, so no table with zero columns is ever measured.
        if (header.isEmpty()) return
        val colCount = header.size
        // 规范化行数据，确保每行列数与表头一致
        val safeRows = remember(header, rows) {
            // Short rows are padded with empty cells and long rows are cut to the header width.
            // With colCount 3, the row ["a"] becomes ["a", "", ""] and a row of five cells keeps
            // only its first three.
            listOf(header) + rows.map { row ->
                (row + List((colCount - row.size).coerceAtLeast(0)) { "" }).take(colCount)
            }
        }

        // 解析参数与默认值
        val density = LocalDensity.current
        val cellPaddingDp = with(density) { tableStyle.cellPadding.toDp() }
        // Padding is a TextUnit (sp), so the density also scales it to pixels, rounded to whole
        // pixels.
        val cellPaddingPx = with(density) { tableStyle.cellPadding.toPx() }.roundToInt()
        val borderWidthPx = with(density) { tableStyle.borderStrokeWidth.toPx() }
        // There is one vertical border line on each side of every column. The stroke is rounded
        // before it is multiplied, so 3 columns with a 1.5px stroke give 4 × 2 = 8px.
        val totalBorderPx = (colCount + 1) * borderWidthPx.roundToInt()
        val localContentColor = LocalContentColor.current
        // Color.Unspecified in the style means the border takes the surrounding content color.
        val contentColor = if (tableStyle.borderColor != Color.Unspecified) tableStyle.borderColor else localContentColor

        // 测量环境
        val textMeasurer = rememberTextMeasurer()
        val baseTextStyle = LocalTextStyle.current
        val headerTextStyle = baseTextStyle.merge(tableStyle.headerTextStyle)

        // 处理默认行为：如果未提供 onCellClick，默认为跳转页面
        val uriHandler = LocalUriHandler.current
        // Keyed on both inputs, so the same lambda is kept until the handler or the caller's
        // callback changes. A null onCellClick falls back to opening the clicked text as a URI.
        val effectiveOnCellClick: (String) -> Unit = remember(uriHandler, onCellClick) {
            onCellClick ?: { uri: String -> uriHandler.openUri(uri) }
        }
        // 调用内部渲染逻辑
        val finalColumnWidths = remember { mutableStateListOf<Float>() }
        BoxWithConstraints(modifier = modifier) {
            // The content is a function object that takes the box's constraint scope. It is called
            // directly with the current composer and zero flags.
            AutoFitMarkdownTableContent(
                density,
                totalBorderPx,
                safeRows,
                baseTextStyle,
                headerTextStyle,
                colCount,
                borderWidthPx,
                contentColor,
                textMeasurer,
                cellPaddingPx,
                cellPaddingDp,
                richTextStyle,
                effectiveOnCellClick,
                finalColumnWidths
            ).invoke(this, currentComposer, 0)
        }
    }
}
