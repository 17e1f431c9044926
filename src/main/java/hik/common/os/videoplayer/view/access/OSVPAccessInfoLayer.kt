/*
 * Adapts the video wall info layer for access windows. It removes the inherited info container,
 * uses the shouldShow overrides to turn off the status icon, channel name and legacy entrance, and
 * adds a centered looping Lottie loading spinner. Changes to the resource, play state or selection
 * each call super first and then refresh. refresh reads the host window's resource again and shows
 * the spinner only when that resource is non-null and the play state is 1 or 6.
 */
package hik.common.os.videoplayer.view.access

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import ezpm.density.DensityUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallInfoLayer
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow

// 门禁窗口通用操作层
class OSVPAccessInfoLayer(
    private val hostWindow: OSVPVideoWallLightPlayWindow,
    private val container: FrameLayout,
    playResourceProvider: () -> IOSVPPlayResource?
) : OSVPVideoWallInfoLayer(hostWindow, container, playResourceProvider) {

    private var currentResource: IOSVPPlayResource? = null

    private var currentSelected: Boolean = false

    /**
     * Last value from setPlayState; it starts at 0, which is not a loading state, so the spinner
     * stays hidden until a loading state arrives.
     */
    private var currentState: Int = 0

    private val centerLoadingView = LottieAnimationView(container.context)

    init {
        try {
            // The inherited container is removed only when it really is a child of this container;
            // any exception during removal is swallowed so construction goes on.
            if (infoContainer.parent === container && container.indexOfChild(infoContainer) != -1) {
                container.removeView(infoContainer)
            }
        } catch (_: Exception) {
        }
        centerLoadingView.repeatCount = LottieDrawable.INFINITE
        centerLoadingView.setAnimation(R.raw.osvp_loading)
        centerLoadingView.visibility = View.GONE
        // The spinner is added after that removal, as a CENTER_LOADING_SIZE square centered in the
        // container, and starts out GONE.
        container.addView(
            centerLoadingView, FrameLayout.LayoutParams(
                CENTER_LOADING_SIZE, CENTER_LOADING_SIZE, Gravity.CENTER
            )
        )
    }

    override fun onResourceChanged() {
        super.onResourceChanged()
        currentResource = hostWindow.playResource
        refresh()
    }

    override fun refresh() {
        super.refresh()
        currentResource = hostWindow.playResource
        val resource = currentResource
        // 播放状态 1 和 6 为加载中
        val showCenterLoading = currentState == 1 || currentState == 6
        // A null resource hides the spinner even while the state says loading.
        centerLoadingView.visibility = if (resource == null || !showCenterLoading) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The animation follows the visibility just set, so hiding the spinner also cancels its
        // animation.
        if (centerLoadingView.visibility == View.VISIBLE) {
            centerLoadingView.playAnimation()
        } else {
            centerLoadingView.cancelAnimation()
        }
    }

    override fun setPlayState(state: Int) {
        super.setPlayState(state)
        // The state is stored before refresh runs, so the spinner check sees the new value.
        currentState = state
        refresh()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        currentSelected = selected
        refresh()
    }

    override fun shouldShowStatusIcon(
        resource: IOSVPPlayResource?, selected: Boolean, loading: Boolean, playing: Boolean
    ): Boolean {
        return false
    }

    override fun shouldShowChannelName(
        resource: IOSVPPlayResource?, selected: Boolean, loading: Boolean, playing: Boolean
    ): Boolean {
        return false
    }

    override fun shouldShowLegacyEntrance(
        resource: IOSVPPlayResource?, selected: Boolean, loading: Boolean
    ): Boolean {
        return false
    }

    private companion object {
        /**
         * 32 dp converted to pixels once, when the companion object is initialized.
         */
        private val CENTER_LOADING_SIZE = DensityUtils.dpToPx(32f)
    }
}
