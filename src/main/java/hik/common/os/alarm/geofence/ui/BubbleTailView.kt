/*
 * Draws a white speech-bubble shape: a rounded rectangle with a downward triangular tail,
 * optionally over a soft blurred shadow. The public fields tc, cr, tw, th and showShadow are read
 * only in onDraw. Their setters do not invalidate the view, so a change shows only after the next
 * redraw.
 */
package hik.common.os.alarm.geofence.ui

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import kotlin.ranges.coerceIn

class BubbleTailView(context: Context) : View(context) {
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(40, 0, 0, 0)
        // The blur radius is 12 dp converted to pixels, for example 36 px at density 3.
        maskFilter = BlurMaskFilter(12f * resources.displayMetrics.density, BlurMaskFilter.Blur.NORMAL)
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    var tc = 0f
    var cr = 0f
    var tw = 0f
    var th = 0f
    var showShadow = false

    public override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The body takes the height above th, and the bottom th pixels hold the tail.
        val bodyH = h - th
        // Keeps the whole tail base inside the view. With w = 200 and tw = 20, tc = 5 becomes 10
        // and tc = 250 becomes 190. coerceIn throws if tw exceeds w, because the lower bound would
        // then pass the upper.
        val tcx = tc.coerceIn(tw / 2f, w - tw / 2f)
        val tl = tcx - tw / 2f
        // Rounded rectangle body with a triangular tail pointing down at tc
        val path = Path().apply {
            moveTo(cr, 0f)
            lineTo(w - cr, 0f)
            // Each arcTo sweeps 90 degrees through a 2*cr square in one corner. With forceMoveTo
            // false, it joins the previous point by a line, so the outline is traced clockwise.
            arcTo(RectF(w - 2 * cr, 0f, w, 2 * cr), -90f, 90f, false)
            lineTo(w, bodyH - cr)
            arcTo(RectF(w - 2 * cr, bodyH - 2 * cr, w, bodyH), 0f, 90f, false)
            // The tail base runs back from tl + tw to tl along the body's bottom edge, and the tip
            // sits on the view's bottom edge at h.
            lineTo(tl + tw, bodyH)
            lineTo(tl + tw / 2f, h)
            lineTo(tl, bodyH)
            lineTo(cr, bodyH)
            arcTo(RectF(0f, bodyH - 2 * cr, 2 * cr, bodyH), 90f, 90f, false)
            lineTo(0f, cr)
            arcTo(RectF(0f, 0f, 2 * cr, 2 * cr), 180f, 90f, false)
            close()
        }
        // The shadow is drawn first so the opaque fill covers it inside the outline, leaving only
        // the blurred rim visible.
        if (showShadow) {
            canvas.drawPath(path, shadowPaint)
        }
        canvas.drawPath(path, fillPaint)
    }
}
