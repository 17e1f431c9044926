package app.placeholder

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The placeholder shown while a server logo loads or after it fails: the bounds filled with
 * [backgroundColor], and [logo] centred at its own size (scaled down, keeping its aspect ratio,
 * when it is larger than the bounds).
 */
class PlaceholderDrawable(private val backgroundColor: Int, private val logo: Drawable) : Drawable() {

    private val logoBounds = Rect()

    override fun draw(canvas: Canvas) {
        val area = bounds
        canvas.drawColor(backgroundColor)
        if (area.isEmpty) return
        var width = logo.intrinsicWidth
        var height = logo.intrinsicHeight
        // A logo without an intrinsic size takes the whole area.
        if (width <= 0 || height <= 0) {
            width = area.width()
            height = area.height()
        }
        val scale = minOf(1f, area.width().toFloat() / width, area.height().toFloat() / height)
        val w = (width * scale).toInt()
        val h = (height * scale).toInt()
        val left = area.left + (area.width() - w) / 2
        val top = area.top + (area.height() - h) / 2
        logoBounds.set(left, top, left + w, top + h)
        logo.bounds = logoBounds
        logo.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        logo.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        logo.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
