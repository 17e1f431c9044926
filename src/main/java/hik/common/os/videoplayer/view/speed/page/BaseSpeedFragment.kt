/*
 * Shows a dialog that lists the playback speeds and applies the one the user taps. When the view
 * is created, `initViews` reads the current speed from the controller's playback state. It then
 * picks the cloud or SD list of speed texts and adds one row per text through the overridable
 * `addSpeedOption`. The row for the current speed is disabled and drawn in the theme color.
 * Tapping another row sends that speed to the controller, logs an analytics event and dismisses
 * the dialog.
 */
package hik.common.os.videoplayer.view.speed.page

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ezpm.density.DensityUtils
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.view.base.BaseCompDialog
import hik.common.os.videoplayer.view.speed.controller.OSVPPlaySpeed
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControl
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControlCallback

abstract class BaseSpeedFragment : BaseCompDialog(), OSVPSpeedControlCallback {

    /**
     * Stays `RATE_0` when no speed matches the playback state. Its text decides which option row
     * is disabled.
     */
    private var playSpeed = OSVPPlaySpeed.RATE_0

    /**
     * Is null when the controller is not an `OSVPSpeedControl`. Every speed read and write then
     * quietly does nothing.
     */
    private val speedControl get() = controller as? OSVPSpeedControl

    abstract fun getOptionLayout(): ViewGroup

    abstract fun getCloseButton(): View?

    open fun getTextBackgroundColor() = textBackgroundColorLazy.value

    open fun getTextColorNormal() = textColorNormalLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Turns a tapped row's text back into its enum entry by comparing it with every
        // `OSVPPlaySpeed` text.
        fun onSpeedClick(speedText: String) {
            OSVPPlaySpeed.values().forEach {
                if (it.text == speedText) {
                    playSpeed = it
                    speedControl?.adjustPlaySpeed(playSpeed)
                    VideoAnalytics.playbackFunctionClick(getSpeedEventValue(it))
                    dismiss()
                }
            }
        }

        // `return@inner` only skips to the next enum value, so the loop always visits all speeds.
        // If the playback state is null or no value matches, `playSpeed` keeps its default.
        run loop@{
            OSVPPlaySpeed.values().forEach inner@{ speed ->
                speedControl?.windowState?.playbackState?.let {
                    if (speed.speed == it.speed) {
                        // 从状态获取当前播放速度
                        playSpeed = speed
                        return@inner
                    }
                }
            }
        }

        // 根据存储类型选择速度列表（2 为云存储）
        val speedTextList = if (component != null && component?.curCompControl?.storageType == 2) {
            OSVPPlaySpeed.cloudSpeedTextList
        } else {
            OSVPPlaySpeed.sdSpeedTextList
        }

        // The row's own text from the list is passed to the click handler, so that list must use
        // the same strings as `OSVPPlaySpeed.text`.
        speedTextList.forEachIndexed { index, speed ->
            addSpeedOption(speed, speed != playSpeed.text) {
                onSpeedClick(speedTextList[index])
            }
        }
        getCloseButton()?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Appends a 48dp row followed by a 0.5dp `Space` separator to the option layout. It returns
     * the `TextView` so subclasses can restyle it after the base setup.
     */
    open fun addSpeedOption(text: String, isEnable: Boolean, onClickListener: (View) -> Unit): TextView {
        val optionLayout = getOptionLayout()
        val textView = TextView(activity)
        textView.run {
            isSingleLine = true
            setText(text)
            isEnabled = isEnable
            setBackgroundColor(getTextBackgroundColor())
            // `AppUtils2.sp(16F)` gives a pixel value, so the size is set in PX units instead of
            // SP to avoid scaling it twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils2.sp(16F).toFloat())
            gravity = Gravity.CENTER
            setOnClickListener { onClickListener(it) }
            setTextColor(if (isEnable) getTextColorNormal() else textColorSelected)
        }
        optionLayout.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(48F)))
        optionLayout.addView(
            Space(activity),
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(0.5f))
        )
        return textView
    }

    /**
     * These colors are lazy because `resources` and `requireContext()` only work once the fragment
     * is attached, and they are first read while the views are built.
     */
    private val textColorSelected by lazy {
        ResourcesCompat.getColor(
            resources, R.color.osvp_theme_color, null
        )
    }

    private val textColorNormalLazy = lazy {
        ResourcesCompat.getColor(
            resources, R.color.black_a70, null
        )
    }

    private val textBackgroundColorLazy = lazy { ContextCompat.getColor(requireContext(), R.color.white_a90) }

    /**
     * 根据播放速度获取相应的埋点值
     */
    private fun getSpeedEventValue(speed: OSVPPlaySpeed) = when (speed) {
        OSVPPlaySpeed.RATE_1_8 -> "playback_play_speed_1_8"
        OSVPPlaySpeed.RATE_1_4 -> "playback_play_speed_1_4"
        OSVPPlaySpeed.RATE_1_2 -> "playback_play_speed_1_2"
        OSVPPlaySpeed.RATE_0 -> "playback_play_speed_0"
        OSVPPlaySpeed.RATE_2 -> "playback_play_speed_2"
        OSVPPlaySpeed.RATE_4 -> "playback_play_speed_4"
        OSVPPlaySpeed.RATE_8 -> "playback_play_speed_8"
    }
}
