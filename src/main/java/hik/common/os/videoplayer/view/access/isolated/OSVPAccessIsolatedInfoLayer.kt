/*
 * Draws a bottom-start overlay inside the given container that shows either a looping Lottie
 * loading animation or the current play resource's channel name. Both views are built and added in
 * the constructor. After that, every public entry point funnels into refresh, which re-reads the
 * resource from the provider and sets visibility from the stored play state, the attach flag and
 * the channel-name switch. The host calls onAttach to let the animation run and onDetach to stop
 * it and hide both views. setPlayState and setChannelNameEnabled ignore repeated values.
 */
package hik.common.os.videoplayer.view.access.isolated

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource

import ezpm.density.DensityUtils as DisplayUtils

internal class OSVPAccessIsolatedInfoLayer(
    _hostWindow: OSVPAccessIsolatedLightPlayWindow,
    private val container: FrameLayout,
    private val playResourceProvider: () -> IOSVPPlayResource?
) {

    private val centerLoadingView = LottieAnimationView(container.context)
    private val channelNameView = TextView(container.context)
    private var channelNameEnabled = true

    /**
     * Only gates starting the animation: while detached, refresh can still make the loading view
     * visible, but it stays still until onAttach refreshes again.
     */
    private var isLayerAttached = false
    /**
     * Starts at 0, which is neither 1 nor 6, so a new layer shows the channel name rather than the
     * loading view.
     */
    private var currentState = 0
    private var currentResource: IOSVPPlayResource? = null
    init {
        centerLoadingView.repeatCount = LottieDrawable.INFINITE
        centerLoadingView.setAnimation(R.raw.video_wall_loading)
        centerLoadingView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        centerLoadingView.visibility = View.GONE
        val loadingParams = FrameLayout.LayoutParams(
            LOADING_ICON_SIZE,
            LOADING_ICON_SIZE,
            Gravity.START or Gravity.BOTTOM
        ).apply {
            leftMargin = DisplayUtils.dpToPx(8f)
            bottomMargin = DisplayUtils.dpToPx(6f)
        }

        // The loading view is added before the channel name, so where the two bottom-start views
        // overlap the name is drawn on top.
        container.addView(centerLoadingView, loadingParams)
        setupChannelNameView()
    }

    /**
     * 挂载当前精简窗口需要的信息层。
     */
    fun onAttach() {
        isLayerAttached = true
        refresh()
    }

    /**
     * 卸载当前信息层相关视图状态。
     */
    fun onDetach() {
        isLayerAttached = false
        centerLoadingView.cancelAnimation()
        centerLoadingView.visibility = View.GONE
        channelNameView.visibility = View.GONE

        // Resetting to 0 means a later setPlayState with the value held before detaching is not
        // skipped by its equality check.
        currentState = 0
    }

    /**
     * 响应播放资源变化，刷新当前信息层展示。
     */
    fun onResourceChanged() {
        currentResource = playResourceProvider.invoke()
        refresh()
    }

    fun performEntranceClick() {
        // no-op
    }

    /** 刷新加载动画与通道名的显示状态。 */
    fun refresh() {
        currentResource = playResourceProvider.invoke()
        val resource = currentResource
        val currentState = this.currentState

        // 播放状态为 1 或 6 时显示加载动画，隐藏通道名
        val isChannelVisible = currentState != 1 && currentState != 6
        // Example: state 6 with a resource shows the loading view and hides the name. State 6 with
        // no resource hides both. State 0 with a resource shows only the name.
        val isLoadingVisible = !isChannelVisible && resource != null

        centerLoadingView.visibility = if (isLoadingVisible) View.VISIBLE else View.GONE

        if (isLoadingVisible) {
            if (isLayerAttached && !centerLoadingView.isAnimating) {
                centerLoadingView.playAnimation()
            }
        } else if (centerLoadingView.isAnimating) {
            centerLoadingView.cancelAnimation()
        }

        if (channelNameEnabled) {
            channelNameView.text = currentResource?.name.orEmpty()
            channelNameView.visibility = if (isChannelVisible && currentResource != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            channelNameView.visibility = View.GONE
        }
    }

    /**
     * The argument is ignored; selection only triggers a re-evaluation.
     */
    fun setSelected(_selected: Boolean) = refresh()

    fun setChannelNameEnabled(enabled: Boolean) {
        if (channelNameEnabled == enabled) return

        channelNameEnabled = enabled
        refresh()
    }

    fun setPlayState(state: Int) {
        if (currentState == state) return

        currentState = state
        refresh()
    }

    private fun setupChannelNameView() {
        channelNameView.apply {
            setTextColor(Color.WHITE)
            textSize = 12f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            setPadding(DisplayUtils.dpToPx(6f), 0, DisplayUtils.dpToPx(6f), 0)
            visibility = View.GONE
        }

        val channelParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DisplayUtils.dpToPx(20f),
            Gravity.START or Gravity.BOTTOM
        ).apply {
            marginStart = DisplayUtils.dpToPx(4f)
            bottomMargin = DisplayUtils.dpToPx(4f)
        }
        container.addView(channelNameView, channelParams)
    }

    private companion object {
        val LOADING_ICON_SIZE = DisplayUtils.dpToPx(24f)
    }
}
