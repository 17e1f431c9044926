/*
 * Draws a thin bar at the bottom of the parent frame to show which of several windows is current.
 * A fixed-width rounded track is centered horizontally, and a shorter thumb moves along it in
 * proportion to the channel position. The outer class attaches the view in init. Callers then
 * drive it through update, which passes the position and count to ScrollIndicatorView and sets
 * visibility. The position is a Float, so fractional values place the thumb between stops.
 */
package hik.common.os.videoplayer.view.access.isolated

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.core.AppUtils2

/**
 * 窗口间滑动提示控件封装。
 */
class OSVPAccessScrollIndicatorOverlay(
    context: Context,
    parent: FrameLayout
) {
    private val indicatorView = ScrollIndicatorView(context).apply {
        visibility = View.GONE
    }

    init {
        parent.addView(
            indicatorView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ).apply {
                bottomMargin = AppUtils2.dpToPx(4f)
            }
        )
    }

    fun hide() {
        indicatorView.visibility = View.GONE
    }

    fun update(currentChannel: Float, itemCount: Int, visible: Boolean) {
        // The indicator is shown only when it is requested and there are at least two items. One
        // item, or visible set to false, hides it.
        if (visible && itemCount > 1) {
            indicatorView.setChannelPosition(currentChannel, itemCount)
            indicatorView.visibility = View.VISIBLE
        } else {
            indicatorView.visibility = View.GONE
        }
    }

    class ScrollIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#80D4D4D4")
            style = Paint.Style.FILL
        }
        private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#CCFF5353")
            style = Paint.Style.FILL
        }

        private val trackHeight = AppUtils2.dpToPx(4f)
        private val trackWidth = AppUtils2.dpToPx(56f)
        private val thumbWidth = AppUtils2.dpToPx(27f)
        private val cornerRadius = AppUtils2.dpToPx(2f).toFloat()

        private var currentChannel = 0f
        private var itemCount = 1

        fun setChannelPosition(position: Float, count: Int) {
            currentChannel = position
            // A count below 1 is raised to 1 before it is stored, so itemCount is never zero or
            // negative.
            itemCount = count.coerceAtLeast(1)
            invalidate()
        }

        /**
         * The width is the spec size whatever the mode, and the height is always the track height.
         */
        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(width, trackHeight)
        }

        public override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            val viewWidth = width
            // This offset centers the 56dp track inside whatever width the view receives.
            val centeredTrackLeft = (viewWidth - trackWidth) / 2f
            canvas.drawRoundRect(
                centeredTrackLeft,
                0f,
                centeredTrackLeft + trackWidth,
                trackHeight.toFloat(),
                cornerRadius,
                cornerRadius,
                trackPaint
            )

            // Forcing maxIndex to at least 1 avoids dividing by zero when itemCount is 1. For
            // example, itemCount 5 and currentChannel 2 give maxIndex 4 and progress 0.5, so the
            // thumb starts (56dp - 27dp) * 0.5 = 14.5dp right of the track's left edge.
            val maxIndex = (itemCount - 1).coerceAtLeast(1)
            // Clamping keeps the thumb inside the track when the position goes below 0 or past the
            // last index.
            val progress = (currentChannel / maxIndex).coerceIn(0f, 1f)
            val thumbLeft = centeredTrackLeft + (trackWidth - thumbWidth) * progress
            canvas.drawRoundRect(
                thumbLeft,
                0f,
                thumbLeft + thumbWidth,
                trackHeight.toFloat(),
                cornerRadius,
                cornerRadius,
                thumbPaint
            )
        }
    }
}
