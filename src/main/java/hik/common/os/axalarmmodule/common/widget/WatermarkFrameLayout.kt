package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import hik.common.os.axalarmmodule.R

/**
 * Root layout of the alarm main page. While isWatermarkEnabled is set (a template-config device),
 * the config-template-device text is drawn as a tiled, tilted, faint watermark over the children.
 */
class WatermarkFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val watermarkText: String = context.getString(R.string.hpp_config_template_device_name)

    private val watermarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(WATERMARK_ALPHA, 0, 0, 0)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    var isWatermarkEnabled: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {
        // dispatchDraw runs for a ViewGroup only when it is allowed to draw.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!isWatermarkEnabled || watermarkText.isEmpty() || width == 0 || height == 0) {
            return
        }
        val textWidth = watermarkPaint.measureText(watermarkText)
        val stepX = textWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics)
        val stepY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96f, resources.displayMetrics)
        // The canvas is turned about the centre; covering the diagonal keeps the corners filled.
        val diagonal = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
        canvas.save()
        canvas.rotate(WATERMARK_DEGREES, width / 2f, height / 2f)
        var y = (height - diagonal) / 2f
        var row = 0
        while (y < (height + diagonal) / 2f) {
            // Every other row is shifted by half a step so the texts stagger.
            var x = (width - diagonal) / 2f - if (row % 2 == 1) stepX / 2f else 0f
            while (x < (width + diagonal) / 2f) {
                canvas.drawText(watermarkText, x, y, watermarkPaint)
                x += stepX
            }
            y += stepY
            row++
        }
        canvas.restore()
    }

    companion object {
        private const val WATERMARK_ALPHA = 0x14
        private const val WATERMARK_DEGREES = -30f
    }
}
