/*
 * Builds a centered icon-plus-text layer inside a parent frame that shows a window's stopped,
 * failed or paused state and runs a click action. Every public show call goes through showState,
 * which sets the icon, background, text and listener. It then calls applyDisplayMode, which sizes
 * the icon to 40dp or 24dp from compactModeProvider and hides the text in compact mode. The play
 * resource is read through its provider only when a failure is shown. Sizes are not recomputed by
 * themselves, so refreshDisplayMode must be called after the compact flag changes.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import app.core.AppUtils2

import ezpm.utils.AppUtils2 as ThemeColorUtils

import com.hikvision.commonwidget.compose.core.theme.HzProductLine

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource

import kotlin.math.roundToInt

/**
 * 视频上墙窗口播放状态覆盖层。
 */
internal class OSVPVideoWallStateOverlay(
    private val context: Context,
    parent: FrameLayout,
    private val playResourceProvider: () -> IOSVPPlayResource?,
    private val compactModeProvider: () -> Boolean,
) {
    private val stateLayer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.TRANSPARENT)
        visibility = View.GONE
    }
    private val stateIcon = ImageView(context)
    private val stateText = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
        maxLines = 1
        includeFontPadding = false
        textDirection = View.TEXT_DIRECTION_LTR
    }

    init {
        parent.addView(
            stateLayer,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
        )
        // The initial 40dp size is overwritten by applyDisplayMode, which reuses these
        // LinearLayout params.
        stateLayer.addView(
            stateIcon,
            LinearLayout.LayoutParams(40f.toPx, 40f.toPx)
        )
        stateLayer.addView(
            stateText,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = 4f.toPx
            }
        )
    }

    fun showExplicitStop(message: String, onClick: () -> Unit) {
        showState(
            iconRes = R.drawable.osvp_operation_refresh,
            message = message,
            onAction = onClick,
        )
    }

    fun showFailure(error: ErrorEntity?, needSecretKey: Boolean, onClick: () -> Unit) {
        // The encrypted case wins over offline. needSecretKey counts unless the error code equals
        // the one excluded literal, and a null error with needSecretKey true still counts as
        // encrypted.
        val isEncryptedFailure = needSecretKey && error?.code != "EZMIDWARE025410"
        // Offline is reported when the resource says isOnline is false or the error carries the
        // offline code. A null resource alone does not mark the window offline.
        val isOfflineFailure = playResourceProvider()?.isOnline == false ||
                error?.code == DEVICE_OFFLINE_ERROR_CODE
        showState(
            iconRes = if (isEncryptedFailure) R.drawable.osvp_operation_lock else R.drawable.osvp_operation_refresh,
            message = when {
                isEncryptedFailure -> context.getString(R.string.osvp_play_need_encryption_password)
                isOfflineFailure -> context.getString(R.string.kOSCVGErrorLAP022111)
                else -> context.getString(R.string.osvp_video_wall_play_failed_retry)
            },
            onAction = onClick,
        )
    }

    fun showPause(onClick: () -> Unit) {
        // An empty message makes applyDisplayMode hide the text even outside compact mode, so only
        // the play icon shows.
        showState(R.drawable.osvp_operation_play, "", onClick)
    }

    fun hideState() {
        stateLayer.visibility = View.GONE
        // Dropping the listener releases the last action closure while the layer is hidden.
        stateLayer.setOnClickListener(null)
    }

    fun refreshDisplayMode() {
        // Hidden layers are skipped, because showState applies the current mode itself when the
        // layer becomes visible.
        if (stateLayer.visibility == View.VISIBLE) {
            applyDisplayMode()
        }
    }

    private fun showState(iconRes: Int, message: String, onAction: () -> Unit) {
        stateLayer.visibility = View.VISIBLE
        stateIcon.setImageResource(iconRes)
        // The lock icon gets no circular background, which also gives it zero padding in
        // applyDisplayMode. Every other icon sits on an oval overlay-colored circle.
        if (iconRes == R.drawable.osvp_operation_lock) {
            stateIcon.background = null
            stateIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            stateIcon.background = createOvalBackground()
            stateIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        stateText.text = message
        applyDisplayMode()
        // The listener is replaced on each call, so a click runs only the most recent action.
        stateLayer.setOnClickListener { onAction() }
    }

    private fun applyDisplayMode() {
        val compactMode = compactModeProvider()
        val iconSizeDp = if (compactMode) COMPACT_ICON_SIZE_DP else LARGE_ICON_SIZE_DP
        (stateIcon.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParams ->
            val iconSize = iconSizeDp.toPx
            // Layout params are reassigned only when the size actually changes, which avoids a
            // relayout request on every refresh.
            if (layoutParams.width != iconSize || layoutParams.height != iconSize) {
                layoutParams.width = iconSize
                layoutParams.height = iconSize
                stateIcon.layoutParams = layoutParams
            }
            // Padding is 20% of the icon side in pixels. At 3x density a 40dp icon is 120px and
            // gets 24px; a 24dp icon is 72px and gets 14.4, rounded to 14px.
            val padding = if (stateIcon.background != null) {
                (iconSize * ICON_CONTENT_PADDING_RATIO).roundToInt()
            } else {
                0
            }
            stateIcon.setPadding(padding, padding, padding, padding)
        }

        // Text is shown only outside compact mode and only when a message exists. In compact mode
        // the icon alone signals the state.
        val showText = !compactMode && stateText.text.isNotEmpty()
        stateText.visibility = if (showText) View.VISIBLE else View.GONE
        (stateText.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParams ->
            layoutParams.topMargin = if (showText) TEXT_TOP_MARGIN_DP.toPx else 0
            stateText.layoutParams = layoutParams
        }
    }

    private fun createOvalBackground(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        // The circle color comes from an overlay theme token, resolved in light mode each time a
        // background is created.
        setColor(findColorByToken("--core/overlay/c-overlay-2th"))
    }

    @ColorInt
    private fun findColorByToken(token: String, isDarkMode: Boolean = false): Int {
        return ThemeColorUtils.getColorArgb(
            token, HzProductLine.hc, isDarkMode
        )
    }

    private val Float.toPx: Int
        get() = AppUtils2.dpToPx(this)

    private companion object {
        // Error code that showFailure treats as device offline, in addition to a resource
        // reporting isOnline as false.
        private const val DEVICE_OFFLINE_ERROR_CODE = "EZMIDWARE009007"

        private const val LARGE_ICON_SIZE_DP = 40f
        private const val COMPACT_ICON_SIZE_DP = 24f
        private const val TEXT_TOP_MARGIN_DP = 4f
        // Fraction of the icon's pixel size used as inner padding for icons that have the oval
        // background.
        private const val ICON_CONTENT_PADDING_RATIO = 0.2f
    }
}
