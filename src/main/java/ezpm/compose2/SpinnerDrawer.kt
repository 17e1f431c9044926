/*
 * Paints a loading indicator into the DrawScope it is invoked with, reading the shared
 * MutableFloatState on each call. When running is true it draws four rounded bars side by side,
 * each larger and more opaque while the state value is in its own window. Otherwise it draws two
 * arcs, rotated by the state value and stroked with the LoadingMetrics width. Both paths save the
 * canvas, transform, draw, then restore the canvas and its size.
 */
package ezpm.compose2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp


import ezpm.tokens.LoadingMetrics

import kotlin.math.min
import kotlin.math.sin

/**
 * Shared lambda body: kind 1 draws a loading indicator (four pulsing bars while running, two
 * rotating arcs otherwise).
 */
public class SpinnerDrawer : Function1<Any?, Any?> {
    /**
     * Set by the constructor: 1 for the loading indicator.
     */
    @JvmField public val kind: Int
    @JvmField public val source: Any
    @JvmField public val running: Boolean
    @JvmField public val color: Long
    @JvmField public val progress: Any

    /**
     * This is the only constructor, so kind is always 1.
     */
    public constructor(running: Boolean, color: Long, source: LoadingMetrics, progress: MutableFloatState) {
        this.kind = 1
        this.running = running
        this.color = color
        this.source = source
        this.progress = progress
    }

    public override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // kind 0: Compose foundation's own LazyStaggeredGrid placement lambda, merged here by R8; nothing in the program builds it
            else -> {
                val progressState: MutableFloatState? = this.progress as MutableFloatState?
                val metrics: LoadingMetrics? = this.source as LoadingMetrics?
                val run: Boolean = this.running
                // The colour arrives packed in a Long and is rebuilt as a Compose Color from its
                // unsigned bits.
                val spinnerColor: Color = Color(this.color.toULong())
                val scope: DrawScope = p1 as DrawScope
                if (run) {
                    val state: MutableFloatState = progressState!!
                    val f: Float = state.floatValue
                    val size: Size = scope.size
                    val s: Float = size.minDimension
                    // For a 100 px square: barH = 12, barW = (100 − 36) / 4 = 16, barHgt = 95, r =
                    // min(2, 3.2) = 2. Four bars plus three gaps fill 4·16 + 3·12 = 100, and barW
                    // stays at least 1 px on tiny sizes.
                    val barH: Float = s * 0.12f
                    val barW: Float = ((s - 3 * barH) / 4).coerceAtLeast(1.0f)
                    val barHgt: Float = s * 0.95f
                    val r: Float = min(2.0f, barW * 0.2f)
                    // Bars are centred on the height, not on the smaller side.
                    val halfH: Float = scope.size.height / 2.0f
                    val base: Float = 0.6f

                    // Each bar pulses in turn: scaled up and skewed while its phase window is active.
                    for (idx in 0 until 4) {
                        // Bar idx is active while f is strictly between idx·0.13 and idx·0.13 +
                        // 0.36. With f = 0.31, bar 1 gets shifted = 0.5 and norm = 0.6 +
                        // sin(π/2)·0.4 = 1.0, so it is drawn at full alpha. An inactive bar keeps
                        // norm 0.6 and alpha 0.5.
                        val shifted: Double = (f - idx * 0.13) / 0.36
                        val norm: Float = (if (!(shifted <= 0.0) && !(shifted >= 1.0)) base + (sin(shifted * 3.141592653589793).toFloat() * (1.0f - base)) else base)
                        val mapped: Float = ((norm - base) / (1.0f - base)).coerceIn(0.0f, 1.0f)
                        val alphaValue: Float = 0.5f + mapped * 0.5f
                        // barH serves as the gap between bars.
                        val leftEdge: Float = (barW + barH) * idx
                        val top: Float = halfH - barHgt / 2.0f
                        val canvas = scope.drawContext
                        val sizeBefore: Size = canvas.size
                        canvas.canvas.save()

                        // On failure the transform is unwound (restore, old size back) before
                        // rethrowing; on success the save is paired by restore below.
                        try {
                            val matrix = canvas.transform
                            val m00: Float = norm
                            val m11: Float = norm
                            val m01: Float = -0.1f * norm
                            val m10: Float = 0.0f
                            val xOffset: Float = leftEdge + barW / 2.0f - (barW / 2.0f) * norm
                            val yOffset: Float = top + barHgt / 2.0f - norm * (barHgt / 2.0f)
                            // In Compose Matrix indexing, slots 0 and 5 scale by norm, slot 4
                            // shears x by −0.1·norm per unit of y, and slots 12 and 13 translate.
                            // The offsets keep the scaled bar centred on its slot, shear aside.
                            val values: FloatArray = Matrix().values
                            values[0] = m00
                            values[4] = m01
                            values[1] = m10
                            values[5] = m11
                            values[12] = xOffset
                            values[13] = yOffset
                            // This matrix is combined with the canvas's current transform, which
                            // the earlier save lets restore undo.
                            matrix.transform(Matrix(values))
                            val colorAlpha: Color = spinnerColor.copy(alpha = spinnerColor.alpha * alphaValue)
                            val offsetVal: Offset = Offset(0.0f, 0.0f)
                            val sizeVal: Size = Size(barW, barHgt)
                            val radiusVal: CornerRadius = CornerRadius(r, r)
                            scope.drawRoundRect(colorAlpha, offsetVal, sizeVal, radiusVal)
                        } catch (e: Throwable) {
                            canvas.canvas.restore()
                            canvas.size = sizeBefore
                            throw e
                        }
                        canvas.canvas.restore()
                        canvas.size = sizeBefore
                    }
                } else {
                    val metricsObj: LoadingMetrics = metrics!!
                    // Stroke width goes from dp to pixels with the scope's density.
                    val rawStroke: Float = with(scope) { metricsObj.strokeWidth.dp.toPx() }
                    val strokeW: Float = rawStroke.coerceAtLeast(1.0f)
                    val widthF: Float = scope.size.width
                    val heightF: Float = scope.size.height
                    val drawSize: Size = Size(widthF, heightF)
                    val stateRef: MutableFloatState = progressState!!
                    // The state value is the rotation in degrees about the centre.
                    val angle: Float = stateRef.floatValue
                    val center: Offset = scope.center
                    val canvas = scope.drawContext
                    val sizeBefore: Size = canvas.size
                    canvas.canvas.save()

                    try {
                        val transform = canvas.transform
                        transform.rotate(angle, center)
                        val strokeStyle = Stroke(width = strokeW, cap = StrokeCap.Round)
                        // The two 144° arcs start 180° apart, covering −68° to 76° and 112° to
                        // 256°, which leaves two 36° gaps.
                        scope.drawArc(spinnerColor, -68.0f, 144.0f, false, size = drawSize, style = strokeStyle)
                        scope.drawArc(spinnerColor, 112.0f, 144.0f, false, size = drawSize, style = strokeStyle)
                    } finally {
                        canvas.canvas.restore()
                        canvas.size = sizeBefore
                    }
                }
                return Unit
            }
        }
    }
}
