/*
 * Defines one shared Painter that draws a black search icon. The icon is a 1 dp stroked circle of
 * radius 4.8 dp centred at 5.5 dp, plus a round-capped handle along the diagonal from 9 dp to 12.2
 * dp.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

internal val SearchSparkPainter = object : Painter() {
    // The intrinsic size is unspecified, and the shapes use fixed dp offsets instead of scaling to
    // the bounds.
    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() {
        val strokeWidth = 1.dp.toPx()
        val color = Color.Black

        // 用一个圆和一条斜线绘制搜索图标。
        drawCircle(
            color = color,
            radius = 4.8.dp.toPx(),
            center = Offset(5.5.dp.toPx(), 5.5.dp.toPx()),
            style = Stroke(width = strokeWidth)
        )
        drawLine(
            color = color,
            start = Offset(9.dp.toPx(), 9.dp.toPx()),
            end = Offset(12.2.dp.toPx(), 12.2.dp.toPx()),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
}
