/*
 * Gives drag feedback for one window by shrinking the host view and showing a full-size overlay
 * mask in the parent. setDragging toggles both, and the mask is created hidden and added to the
 * parent at construction.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import ezpm.utils.AppUtils2 as ThemeColorUtils

import com.hikvision.commonwidget.compose.core.theme.HzProductLine

/**
 * Drag 拖拽层：负责拖拽态的轻量视觉反馈。
 */
internal class OSVPVideoWallDragLayer(
    context: Context,
    private val parent: FrameLayout,
    private val hostWindow: View,
) {

    private companion object {

        private const val DRAGGING_WINDOW_SCALE = 0.95f
        private const val DRAGGING_RESET_DURATION_MS = 120L
    }

    private val maskView = View(context).apply {
        setBackgroundColor(findColorByToken("--core/overlay/c-overlay", true))
        isClickable = false
        isEnabled = false
        visibility = View.GONE
    }

    init {
        parent.addView(maskView, -1, -1)
    }

    @ColorInt
    private fun findColorByToken(token: String, dark: Boolean = false): Int =
        ThemeColorUtils.getColorArgb(token, HzProductLine.hc, dark)

    fun setDragging(
        dragging: Boolean,
        animateReset: Boolean = true,
    ) {
        // Cancels any running scale-back animation first so it cannot overwrite the scale set
        // below.
        hostWindow.animate().cancel()
        if (dragging) {
            // 这里只做缩放和遮罩反馈，不触发重新测量。
            hostWindow.scaleX = DRAGGING_WINDOW_SCALE
            hostWindow.scaleY = DRAGGING_WINDOW_SCALE
            // The hidden mask has no size of its own, so it is laid out directly to the parent's
            // bounds to cover the window without waiting for a layout pass; this is skipped while
            // the parent has no size.
            if (parent.width > 0 && parent.height > 0) {
                maskView.layout(0, 0, parent.width, parent.height)
            }
            maskView.visibility = View.VISIBLE
            maskView.bringToFront()
            maskView.invalidate()
            parent.invalidate()
            return
        }
        maskView.visibility = View.GONE
        if (!animateReset) {
            hostWindow.scaleX = 1f
            hostWindow.scaleY = 1f
            return
        }
        // Ending a drag restores scale 1, either at once or over 120 ms.
        hostWindow.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(DRAGGING_RESET_DURATION_MS)
            .start()
    }
}
