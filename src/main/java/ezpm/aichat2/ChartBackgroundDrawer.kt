/*
 * Paints a chart background into a DrawScope in three passes: alternating horizontal bands, then
 * vertical grid lines, then horizontal grid lines drawn on top. The band count comes from
 * bandEdges, and the band geometry comes from horizontalLines.
 */
package ezpm.aichat2

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ChartBackgroundDrawer(
    private val strokeWidth: Float,
    private val bandEdges: List<*>,
    private val horizontalLines: SnapshotStateList<Float>,
    private val lastVerticalIndex: Int,
    private val verticalPositions: IntArray,
    private val lineColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val chartWidth = size.width
            val chartHeight = size.height
            val evenBandColor = Color(0x05000000)
            val oddBandColor = Color(0x66FFFFFF)
            // Bands span consecutive horizontal line positions; their count follows bandEdges.
            for (i in bandEdges.indices) {
                // Band i spans horizontalLines[i] to horizontalLines[i+1], so horizontalLines
                // needs at least bandEdges.size + 1 entries. Bands 0, 1 and 3 use the white tint,
                // while bands 2 and 4 use the dark tint.
                drawRect(
                    if (i > 0 && i % 2 == 0) evenBandColor else oddBandColor,
                    Offset(0f, horizontalLines[i]),
                    Size(chartWidth, horizontalLines[i + 1] - horizontalLines[i])
                )
            }
            // A negative lastVerticalIndex draws no vertical lines. Otherwise, verticalPositions
            // needs at least lastVerticalIndex + 1 entries.
            if (lastVerticalIndex >= 0) {
                for (i in 0..lastVerticalIndex) {
                    val x = verticalPositions[i].toFloat()
                    drawLine(lineColor, Offset(x, 0f), Offset(x, chartHeight), strokeWidth)
                }
            }
            for (y in horizontalLines) {
                drawLine(lineColor, Offset(0f, y), Offset(chartWidth, y), strokeWidth)
            }
        }
    }
}
