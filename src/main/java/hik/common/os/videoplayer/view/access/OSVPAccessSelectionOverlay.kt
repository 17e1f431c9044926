package hik.common.os.videoplayer.view.access

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallSelectionOverlay

/**
 * Access layout uses a fixed thin window border.
 * The selected state is ignored; the border view is only brought to front.
 */
class OSVPAccessSelectionOverlay(context: Context, parent: FrameLayout) :
    OSVPVideoWallSelectionOverlay(context, parent) {

    /**
     * Transparent fill with a 0.5dp stroke, so only an outline covers the video.
     */
    private val normalBorderView = View(context).apply {
        background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(AppUtils2.dpToPx(0.5f), ContextCompat.getColor(context, R.color.black_a90))
        }
    }

    init {
        // The border is attached at construction and fills the whole parent.
        parent.addView(normalBorderView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Every selection change raises the border above any views added since, whatever the value of
     * selected.
     */
    override fun setSelected(selected: Boolean) {
        // ignore the selected state and keep the border on top
        normalBorderView.bringToFront()
    }
}
