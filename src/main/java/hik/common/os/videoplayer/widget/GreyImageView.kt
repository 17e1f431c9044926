/*
 * Draws an image with an optional translucent colour rectangle over its full bounds, switched on
 * and off by showForeground, and logs every image or image-alpha change through LogUtils.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import hik.common.os.videoplayer.utils.LogUtils

class GreyImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var mForegroundColor: Int = 0
    private var isShowForeground: Boolean = false
    private val paint = Paint()
    /**
     * Null means the overlay uses alpha 128, half of the 0 to 255 range.
     */
    private var alpha: Int? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isShowForeground) {
            paint.color = mForegroundColor
            // Alpha is set after the colour because setting the colour replaces the paint's alpha
            // with the colour's own.
            paint.alpha = alpha ?: 128
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    /**
     * Does not invalidate; the new colour shows on the next draw, such as the one showForeground
     * requests.
     */
    fun setForegroundColor(color: Int) {
        mForegroundColor = color
    }

    @JvmOverloads
    fun showForeground(show: Boolean, alpha: Int? = null) {
        // Calling without alpha resets any earlier alpha to null, so the overlay returns to 128.
        this.isShowForeground = show
        this.alpha = alpha
        invalidate()
    }

    override fun setImageAlpha(alpha: Int) {
        LogUtils.d("GrayImage", "setImageAlpha", Exception())
        super.setImageAlpha(alpha)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        LogUtils.d("GrayImage", "setImageDrawable", Exception())
        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        LogUtils.d("GrayImage", "setImageResource", Exception())
        super.setImageResource(resId)
    }

}
