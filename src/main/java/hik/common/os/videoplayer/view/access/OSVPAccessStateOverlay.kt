/*
 * Builds a centred, initially hidden vertical layer inside the given FrameLayout, holding a 40dp
 * icon above a single-line white caption. It switches that layer among pause, explicit-stop and
 * failure states. Every public show method funnels into showState, which sets the icon, its
 * background and scale, the caption and its margin, and replaces the click listener. hideState
 * hides the layer and drops the listener. The failure caption depends on the play resource, which
 * playResourceProvider fetches again on each showFailure call.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ezpm.density.DensityUtils as SizeConverter

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.nvsoptim.NvsOptimComponent

/**
 * 门禁预览画面居中状态提示层，负责显示暂停图标、失败图标与失败原因文案。
 */
internal class OSVPAccessStateOverlay(
    private val context: Context,
    parent: FrameLayout,
    private val playResourceProvider: () -> IOSVPPlayResource?
) {

    /**
     * Stays GONE until the first show call makes it visible.
     */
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
    }

    init {
        parent.addView(
            stateLayer,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        stateLayer.addView(stateIcon, LinearLayout.LayoutParams(SizeConverter.dpToPx(40f), SizeConverter.dpToPx(40f)))
        stateLayer.addView(
            stateText,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Initial gap below the icon; showState recomputes it on every show, depending on
                // whether there is text.
                topMargin = SizeConverter.dpToPx(4f)
            }
        )
    }

    /**
     * 隐藏状态层并移除点击监听。
     */
    fun hideState() {
        stateLayer.visibility = View.GONE
        // Clearing the listener stops a hidden layer from still holding or firing the last
        // onClick.
        stateLayer.setOnClickListener(null)
    }

    /**
     * 展示显式停止状态。
     */
    fun showExplicitStop(message: String, onClick: () -> Unit) {
        showState(
            iconRes = R.drawable.osvp_operation_refresh,
            message = message,
            onClick = onClick
        )
    }

    /**
     * 展示播放失败状态与重播入口。
     */
    fun showFailure(error: ErrorEntity?, needSecretKey: Boolean, msg: String? = null, onClick: () -> Unit) {
        val playResource = playResourceProvider()
        // needSecretKey asks for a password unless the error code equals that one literal, in
        // which case the message falls through to the later branches.
        val needPassword = needSecretKey && error?.code != "EZMIDWARE025410"
        // Branch order matters: password first, then offline (resource reports not online, or the
        // offline code), then the resource's escape mapping with a generic retry fallback.
        // Example: needSecretKey true with the offline code still yields the password text.
        val errorMsg = when {
            needPassword -> context.getString(R.string.osvp_play_need_encryption_password)
            playResource?.isOnline == false || error?.code == DEVICE_OFFLINE_ERROR_CODE -> context.getString(R.string.kOSCVGErrorEVZ20007)
            // A null msg is passed as an empty string.
            playResource != null -> playResource.escapeErrorCode(context, error?.code, msg ?: "", NvsOptimComponent.needToEscapedErrorCode)
                ?: context.getString(R.string.osvp_video_wall_play_failed_retry)
            else -> context.getString(R.string.osvp_video_wall_play_failed_retry)
        }
        // Only the password case gets the lock icon; every other failure shows refresh.
        val icon = if (needPassword) R.drawable.osvp_operation_lock else R.drawable.osvp_operation_refresh
        showState(
            iconRes = icon,
            message = errorMsg,
            onClick = onClick
        )
    }

    /**
     * 展示暂停状态。
     */
    fun showPause(onClick: () -> Unit) {
        // Pause passes no message, so showState hides the caption and zeroes its margin.
        showState(
            iconRes = R.drawable.osvp_operation_play,
            onClick = onClick
        )
    }

    private fun showState(iconRes: Int, message: String = "", onClick: () -> Unit) {
        stateLayer.visibility = View.VISIBLE
        stateIcon.setImageResource(iconRes)
        // The lock icon is drawn bare with CENTER_INSIDE, while other icons sit unscaled on a
        // semi-transparent black oval.
        if (iconRes == R.drawable.osvp_operation_lock) {
            stateIcon.background = null
            stateIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            stateIcon.background = createOvalBackground()
            stateIcon.scaleType = ImageView.ScaleType.CENTER
        }
        stateText.text = message
        stateText.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        (stateText.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            params.topMargin = if (message.isEmpty()) 0 else SizeConverter.dpToPx(4f)
            // Reassigning layoutParams makes the margin change take effect in layout.
            stateText.layoutParams = params
        }
        // Each show replaces the previous listener, so only the latest onClick fires.
        stateLayer.setOnClickListener { onClick() }
    }

    /**
     * A fresh drawable is created on every non-lock show.
     */
    private fun createOvalBackground(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.black_a50))
        }
    }

    private companion object {
        private const val DEVICE_OFFLINE_ERROR_CODE = "EZMIDWARE009007"
    }
}
