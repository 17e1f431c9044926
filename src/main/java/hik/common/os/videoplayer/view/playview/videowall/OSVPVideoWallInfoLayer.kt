/*
 * Builds a bottom info row inside a window's frame holding a Lottie status icon, the channel name
 * and an entrance button. Their visibility tracks three inputs: the resource from
 * playResourceProvider, the integer play state and the selected flag. Each setter that changes an
 * input calls refresh, which recomputes every element through the open shouldShow* hooks that
 * subclasses can override. The status animation plays only between onAttach and onDetach, and a
 * visible entrance button forwards clicks to the host window.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.hikvision.commonwidget.compose.core.theme.HzProductLine

import app.core.AppUtils2
import ezpm.utils.AppUtils2 as ThemeColorUtils

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * Info 信息层：统一承接状态图标、通道名与“进入回放”按钮。
 */
open class OSVPVideoWallInfoLayer(
    private val host: OSVPVideoWallLightPlayWindow,
    private val parent: FrameLayout,
    private val playResourceProvider: () -> IOSVPPlayResource?,
) {

    private companion object {

        private val START_MARGIN = AppUtils2.dpToPx(8f)

        private val END_MARGIN = AppUtils2.dpToPx(10f)

        private val BOTTOM_MARGIN = AppUtils2.dpToPx(6f)

        private val ICON_SIZE = AppUtils2.dpToPx(24f)

        private val INFO_HEIGHT = AppUtils2.dpToPx(24f)
    }

    /**
     * Raw resource currently loaded into the animation view, so the same animation is not reloaded
     * and restarted on every refresh.
     */
    private var currentStatusAnimationRes: Int? = null

    /**
     * Set by onAttach and cleared by onDetach; it gates playAnimation.
     */
    var isLayerAttached: Boolean = false
        private set

    val infoContainer = LinearLayout(parent.context)

    private var playState = 0

    private var selected = false

    private val channelNameView =
        TextView(parent.context).apply {
            setTextColor(findColorByToken("--core/text/c-txt-on-color"))
            textSize = 12F
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            textDirection = TextView.TEXT_DIRECTION_LTR
        }

    val statusAnimationView = LottieAnimationView(parent.context)

    private val entranceButton =
        ImageButton(parent.context).apply {
            setImageResource(R.drawable.osvp_window_jump_paly)
            setColorFilter(findColorByToken("--core/icon/c-ic-on-color"))
            background = ColorDrawable(Color.TRANSPARENT)
            scaleType = ImageView.ScaleType.CENTER
            setPadding(0, 0, 0, 0)
            minimumWidth = 0
            minimumHeight = 0
            // Routed through performEntranceClick so that subclasses overriding it also handle
            // taps.
            setOnClickListener {
                performEntranceClick()
            }
        }

    init {
        // Order matters: the container is added to the parent first, then the icon, name and
        // button are added left to right, with the weighted name taking the remaining width.
        // refreshBase runs last, once all views exist.
        setupInfoContainer()
        setupStatusAnimation()
        setupChannelNameView()
        setupEntranceButton()
        refreshBase()
    }

    @ColorInt
    private fun findColorByToken(token: String, dark: Boolean = false): Int =
        ThemeColorUtils.getColorArgb(token, HzProductLine.hc, dark)

    private fun hideStatusAnimation() {
        if (statusAnimationView.isAnimating) {
            statusAnimationView.cancelAnimation()
        }
        statusAnimationView.visibility = View.GONE
    }

    // 播放状态 1、6 视为加载中
    private fun isLoading(): Boolean =
        playState == 1 ||
                playState == 6

    /**
     * Example: with a resource, selected and state 2, the name, playing icon and entrance all
     * show; when unselected, only the name shows. With state 1 or 6 only the loading animation
     * shows, and with no resource all three are hidden.
     */
    private fun refreshBase() {
        val playResource = playResourceProvider()
        val loading = isLoading()
        // 播放状态 2 视为播放中
        val playing = playState == 2
        channelNameView.text = playResource?.name.orEmpty()
        channelNameView.visibility =
            if (shouldShowChannelName(playResource, selected, loading, playing)) View.VISIBLE else View.GONE
        val animationRes =
            when {
                // The loading animation needs only a resource and ignores selection; the hooks
                // decide only the playing icon.
                playResource != null && loading -> R.raw.video_wall_loading
                shouldShowStatusIcon(playResource, selected, loading, playing) -> R.raw.video_wall_playing
                else -> null
            }
        if (animationRes != null) {
            showStatusAnimation(animationRes)
        } else {
            hideStatusAnimation()
        }
        entranceButton.visibility =
            if (shouldShowLegacyEntrance(playResource, selected, loading)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun setupChannelNameView() {
        infoContainer.addView(
            channelNameView,
            LinearLayout.LayoutParams(0, -1, 1f),
        )
    }

    private fun setupEntranceButton() {
        infoContainer.addView(
            entranceButton,
            LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE),
        )
    }

    private fun setupInfoContainer() {
        infoContainer.apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            clipChildren = false
            clipToPadding = false
        }
        parent.addView(
            infoContainer,
            FrameLayout.LayoutParams(-1, INFO_HEIGHT, Gravity.START or Gravity.BOTTOM).apply {
                leftMargin = START_MARGIN
                rightMargin = END_MARGIN
                bottomMargin = BOTTOM_MARGIN
            },
        )
    }

    private fun setupStatusAnimation() {
        statusAnimationView.apply {
            repeatCount = LottieDrawable.INFINITE
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            visibility = View.GONE
        }
        infoContainer.addView(
            statusAnimationView,
            LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE),
        )
    }

    private fun showStatusAnimation(animationRes: Int) {
        // setAnimation runs only when the requested resource differs from the loaded one. The
        // loaded id is kept after hiding, so showing the same animation again skips reloading.
        if (currentStatusAnimationRes != animationRes) {
            statusAnimationView.setAnimation(animationRes)
            currentStatusAnimationRes = animationRes
        }
        statusAnimationView.visibility = View.VISIBLE
        // Before onAttach the icon becomes visible but stays still; the refresh inside onAttach
        // starts it.
        if (isLayerAttached && !statusAnimationView.isAnimating) {
            statusAnimationView.playAnimation()
        }
    }

    open fun onAttach() {
        isLayerAttached = true
        refresh()
    }

    open fun onDetach() {
        // While detached, later refreshes may show the icon but never play it.
        isLayerAttached = false
        hideStatusAnimation()
    }

    open fun onResourceChanged() {
        channelNameView.text = playResourceProvider()?.name.orEmpty()
        refresh()
    }

    open fun performEntranceClick() {
        val playResource = playResourceProvider() ?: return
        // Guards against calls made while the button is hidden, since this method is open and can
        // be called directly; the host is marked before the entrance click is dispatched.
        if (entranceButton.visibility == View.VISIBLE) {
            host.markVideoWallChildClick()
            host.dispatchVideoWallEntranceClick(playResource)
        }
    }

    open fun refresh() {
        refreshBase()
    }

    open fun setPlayState(state: Int) {
        // Repeated values return early, so unchanged state causes no refresh.
        if (playState == state) {
            return
        }
        playState = state
        refresh()
    }

    open fun setSelected(selected: Boolean) {
        if (this.selected == selected) {
            return
        }
        this.selected = selected
        refresh()
    }

    /**
     * Hook for subclasses; the base version ignores selected and playing and shows the name
     * whenever a resource is present and not loading.
     */
    open fun shouldShowChannelName(
        resource: IOSVPPlayResource?,
        selected: Boolean,
        loading: Boolean,
        playing: Boolean,
    ): Boolean = resource != null && !loading

    /**
     * Its result sets the button's visibility, which is also what performEntranceClick checks
     * before dispatching.
     */
    open fun shouldShowLegacyEntrance(
        resource: IOSVPPlayResource?,
        selected: Boolean,
        loading: Boolean,
    ): Boolean = selected && resource != null && !loading

    open fun shouldShowStatusIcon(
        resource: IOSVPPlayResource?,
        selected: Boolean,
        loading: Boolean,
        playing: Boolean,
    ): Boolean = resource != null && !loading && selected && playing
}
