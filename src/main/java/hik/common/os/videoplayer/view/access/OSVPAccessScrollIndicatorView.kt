package hik.common.os.videoplayer.view.access

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import app.core.AppUtils2

/**
 * Simple horizontal scroll indicator.
 * Draws a thin track and a filled pill representing the current channel position.
 */
internal class OSVPAccessScrollIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Half-transparent grey track, so the video behind stays visible.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80D4D4D4") // rgba(212,212,212,0.50)
        style = Paint.Style.FILL
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CCFF5353") // rgba(255,83,83,0.80)
        style = Paint.Style.FILL
    }

    /**
     * The view's measured height equals this track height.
     */
    private val trackHeight = AppUtils2.dpToPx(4f)

    /** Current channel index (0-based). */
    private var currentChannel = 0f

    /** Total channel count. */
    private var itemCount = 1

    /** Track width. */
    private val trackWidth = AppUtils2.dpToPx(56f)

    /** Thumb (pill) width. */
    private val thumbWidth = AppUtils2.dpToPx(27f)

    /** Corner radius. */
    private val cornerRadius = AppUtils2.dpToPx(2f).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        // Center the track within the view
        val tracking = trackWidth.toFloat()
        // The track is centred horizontally. If the view is narrower than 56dp, left goes negative
        // and the track ends are clipped.
        val left = (w - tracking) / 2f
        val top = 0f
        val bottom = top + trackHeight

        // draw track with rounded ends
        canvas.drawRoundRect(left, top, left + tracking, bottom, cornerRadius, cornerRadius, trackPaint)

        // draw thumb pill with corner radius
        val maxTravel = trackWidth - thumbWidth
        // Dividing by at least 1 keeps a single channel from dividing by zero. With 5 channels at
        // position 2 the ratio is 2/4 = 0.5, so the thumb sits 14.5dp into its 29dp of travel.
        val ratio = (currentChannel / (itemCount - 1).coerceAtLeast(1)).coerceIn(0f, 1f)
        val thumbLeft = left + maxTravel * ratio
        canvas.drawRoundRect(thumbLeft, top, thumbLeft + thumbWidth, bottom, cornerRadius, cornerRadius, thumbPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // height is the track height; width comes from the measure spec
        val h = trackHeight
        // The height spec is ignored; only the width follows the parent.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h)
    }

    /**
     * Set the current channel position and total channel count.
     */
    fun setChannelPosition(currentChannel: Float, itemCount: Int) {
        // A fractional position places the thumb between channels, so it can follow a scroll in
        // progress.
        this.currentChannel = currentChannel
        // Counts below 1 are raised to 1, which keeps the draw maths defined.
        this.itemCount = itemCount.coerceAtLeast(1)
        invalidate()
    }
}
