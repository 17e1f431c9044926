/*
 * Builds a single-line white channel-name label in code and anchors it to the bottom-start of this
 * frame. Every playback event and every newly assigned compControl go through refresh. Refresh
 * resets the text, visibility and horizontal offset, then reapplies margins. A size change
 * reapplies only the margins. The bottom margin depends on the component's split mode.
 */
package hik.common.os.videoplayer.view.window.name.videowall

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ezpm.density.DensityUtils as DensityUtil
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 电子墙通道名称叠加视图，显示在视频左下角。
 */
class OSVPVideoWallChannelNameView(context: Context)
    : WindowAttView(context), BaseCompControlCallback, IOSVPPlayCallback {

    override var position: DisplayPosition = DisplayPosition.ROOT

    override val layerLevel: Int = 20

    private val channelLabel = TextView(context)

    /**
     * Refreshing after assignment recomputes visibility from the new control's playStatus and
     * margins from its component's windowMode.
     */
    override var compControl: BaseCompControl?
        get() = super.compControl
        set(value) {
            super.compControl = value
            refresh()
        }

    /**
     * setupChannelLabel must run before refresh so the label already has FrameLayout params for
     * refreshChannelLabelPosition to adjust.
     */
    init {
        registerControlCallback(this)
        setupChannelLabel()
        refresh()
    }

    /**
     * True only for status 1 or 6. A null control or status gives false, leaving the label
     * visible.
     */
    private fun isLoading(): Boolean {
        val status = compControl?.playStatus
        return status == 1 || status == 6
    }

    private fun refresh() {
        // A missing resource or name falls back to empty text.
        channelLabel.text = playResource?.name.orEmpty()
        channelLabel.visibility = if (isLoading()) View.GONE else View.VISIBLE
        // Each refresh clears any horizontal shift applied to the label.
        channelLabel.translationX = 0f
        refreshChannelLabelPosition()
    }

    private fun refreshChannelLabelPosition() {
        // 电子墙 12 分屏时使用更小的底部边距。
        val windowMode = compControl?.component?.windowMode
        // For example, VIDEO_WALL_TWELVE gives 6dp. Any other or null mode gives 10dp, the same as
        // the initial value in setupChannelLabel.
        val bottomMargin = if (windowMode == WindowSplitMode.VIDEO_WALL_TWELVE) DensityUtil.dp2px(6f) else DensityUtil.dp2px(10f)
        (channelLabel.layoutParams as? FrameLayout.LayoutParams)?.apply {
            leftMargin = DensityUtil.dp2px(12f)
            rightMargin = DensityUtil.dp2px(64f)
            this.bottomMargin = bottomMargin
            channelLabel.layoutParams = this
        }
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        refresh()
    }

    override fun onPlayPause() {
        refresh()
    }

    override fun onPlayResume() {
        refresh()
    }

    override fun onPlayRetry() {
        refresh()
    }

    override fun onPlayStart() {
        refresh()
    }

    override fun onPlayStop() {
        refresh()
    }

    override fun onPlaySuccess() {
        refresh()
    }

    /**
     * Only the margins are reapplied after a resize. Text and visibility keep their last values.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshChannelLabelPosition()
    }

    private fun setupChannelLabel() {
        channelLabel.apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            maxLines = 1
            includeFontPadding = false
            // Semi-transparent black shadow, radius 2 and offset 1 down, keeps white text readable
            // over bright video.
            setShadowLayer(2f, 0f, 1f, Color.argb(160, 0, 0, 0))
            textDirection = View.TEXT_DIRECTION_LTR
        }
        // Width wraps the text, height is fixed at 20dp, and the wide right margin stops a long
        // name from running to the right edge.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtil.dp2px(20f),
            Gravity.BOTTOM or Gravity.START
        ).apply {
            leftMargin = DensityUtil.dp2px(12f)
            rightMargin = DensityUtil.dp2px(64f)
            bottomMargin = DensityUtil.dp2px(10f)
        }
        addView(channelLabel, layoutParams)
    }
}
