/*
 * Adds a hidden, non-interactive border view that fills a parent frame, and shows it only while
 * the window is selected. The stroke color comes from a brand theme token in light mode. It is
 * resolved once when the drawable is built and is not re-resolved afterward.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import app.core.AppUtils2

import ezpm.utils.AppUtils2 as ThemeColorUtils

import com.hikvision.commonwidget.compose.core.theme.HzProductLine

/**
 * 视频上墙窗口选中边框 overlay，使用品牌主题色绘制边框。
 */
open class OSVPVideoWallSelectionOverlay(
    context: Context,
    parent: FrameLayout,
) {
    private val borderView = View(context).apply {
        visibility = View.GONE
        isEnabled = false
        background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            // The stroke is 2dp converted to pixels. The fill stays transparent so the video
            // underneath remains visible.
            val borderWidth: Int = AppUtils2.dpToPx(2f)
            setStroke(borderWidth, findColorByToken("--core/brand/c-brand"))
        }
    }

    init {
        // -1 for both sizes is MATCH_PARENT, so the border covers the whole parent frame.
        parent.addView(borderView, -1, -1)
    }

    @ColorInt
    private fun findColorByToken(token: String, isDarkMode: Boolean = false): Int {
        return ThemeColorUtils.getColorArgb(
            token, HzProductLine.hc, isDarkMode
        )
    }

    open fun setSelected(selected: Boolean) {
        borderView.visibility = if (selected) View.VISIBLE else View.GONE
        if (selected) {
            // Bringing the border to the front on every selection keeps it above views added to
            // the parent after this overlay.
            borderView.bringToFront()
        }
    }
}
