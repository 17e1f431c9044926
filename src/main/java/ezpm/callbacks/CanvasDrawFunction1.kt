/*
 * Draws a spinner-style ring onto the DrawScope passed to invoke; every dispatchIndex reaches this
 * single branch. It first paints a faint full-circle track, then a 300° arc whose sweep gradient
 * fades in and out. The colour comes from lastMode, and the arc's rotation comes from the numeric
 * value of the subscriptionsState State, which is read on each draw.
 */
package ezpm.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate

class CanvasDrawFunction1(
    @JvmField val dispatchIndex: Int,
    @JvmField val lastMode: Long,
    @JvmField val subscriptionsState: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (dispatchIndex) {
            // kind 0: Compose material3's own scrim draw lambda, merged here by R8; nothing in the program builds it.

            else -> {
                val canvasSize = p1 as DrawScope
                // Stroke is 14% of the shorter side; for a 100×200 canvas that gives a stroke of
                // 14 and a radius of 86.
                val strokeWidth = canvasSize.size.minDimension * 0.14f
                // This is the width of the arc's bounding box, not a true radius; removing one
                // stroke width keeps the stroke inside the shorter side.
                val radius = canvasSize.size.minDimension - strokeWidth
                // Moving the box in by half a stroke puts the stroke's outer edge at 0..100 for
                // the example above, so the ring sits against the top-left corner.
                val radiusOffset = strokeWidth / 2f
                val arcOffset = Offset(radiusOffset, radiusOffset)
                val arcSize = Size(radius, radius)

                // lastMode holds the packed value of a Compose Color
                val sweepColor = Color(lastMode.toULong())
                val trackColor = sweepColor.copy(alpha = 0.26f)

                // The stops are transparent at 0, reach full colour by 0.28, hold until about
                // 0.653, and return to transparent at 0.8333, which is 300/360. This fades the arc
                // in at its start and out at its end.
                val sweepBrush = Brush.sweepGradient(
                    0f to Color.Transparent,
                    0.04f to sweepColor.copy(alpha = 0.12f),
                    0.1f to sweepColor.copy(alpha = 0.42f),
                    0.18f to sweepColor.copy(alpha = 0.82f),
                    0.28f to sweepColor,
                    0.6533333f.coerceAtLeast(0.28f) to sweepColor,
                    0.7333333f.coerceAtLeast(0.34f) to sweepColor.copy(alpha = 0.82f),
                    0.7933333f.coerceAtLeast(0.4f) to sweepColor.copy(alpha = 0.36f),
                    0.8333333f to Color.Transparent,
                    1f to Color.Transparent,
                    center = canvasSize.center,
                )

                canvasSize.drawArc(
                    color = trackColor,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = arcOffset,
                    size = arcSize,
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Butt),
                )
                // The State value must be a Number. Subtracting 90 moves drawArc's 0° from three
                // o'clock to twelve o'clock, so a value of 0 starts the arc at the top.
                val angle = ((subscriptionsState as State<*>).value as Number).toFloat() - 90f
                canvasSize.rotate(angle, canvasSize.center) {
                    drawArc(
                        brush = sweepBrush,
                        startAngle = 0f,
                        sweepAngle = 300f,
                        useCenter = false,
                        topLeft = arcOffset,
                        size = arcSize,
                        style = Stroke(width = strokeWidth, cap = StrokeCap.Butt),
                    )
                }
                Unit
            }
        }
    }
}
