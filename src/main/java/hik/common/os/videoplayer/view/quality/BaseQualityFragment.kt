/*
 * Builds a quality-choice dialog with one row for each set bit in the current play resource's
 * supported stream-type mask, plus a custom row for some local resources. Once the view exists,
 * initViews reads the component's play mode, resource and current stream type, and
 * addQualityOption appends each row to the subclass's option container. initListeners then
 * registers this fragment as a controller callback and wires the close button. Taps call
 * setQualityMode on the controller cast to BaseQualityControl, and the dialog closes when the
 * controller reports success.
 */
package hik.common.os.videoplayer.view.quality

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import app.core.AppUtils2

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.utils.toOSVPQuality
import hik.common.os.videoplayer.view.base.BaseCompDialog

abstract class BaseQualityFragment : BaseCompDialog(), QualityControlCallback, View.OnClickListener {

    /** 清晰度选项容器 */
    abstract fun getOptionLayout(): ViewGroup

    /** 清晰度取消键 */
    abstract fun getCloseButton(): View?

    private val textColorSelected by lazy {
        // These lazy colours read resources on first use, so they must be touched only while
        // attached; the selected colour marks the disabled row that matches the current stream
        // type.
        ResourcesCompat.getColor(resources, R.color.osvp_theme_color, null)
    }
    open val textColorNormal by lazy {
        ResourcesCompat.getColor(resources, R.color.black_a70, null)
    }
    open val textBackgroundColor by lazy { ContextCompat.getColor(requireContext(), R.color.white_a90) }

    /** 当前控制器，作为清晰度控制器使用 */
    val qualityController: BaseQualityControl?
        get() = controller as BaseQualityControl?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initListeners() {
        // Registering as a QualityControlCallback is what lets onSetQualitySuccess close the
        // dialog after a switch.
        registerControllerCallback(this)
        getCloseButton()?.setOnClickListener(this)
    }

    private fun initViews() {
        // With no component the mode falls back to 256, the value each click lambda checks before
        // logging analytics.
        val playMode = component?.playMode ?: 256
        val resource = component?.curPlayResource
        resource?.let {
            // A null current stream type leaves every supported row enabled, because a row is
            // disabled only when it equals this value.
            val curStreamType =
                component?.curCompControl?.playControl?.windowState?.streamType
            val supportStreamType = it.getSupportStreamType(playMode)
            val isLocal = it.isLocal
            // Rows follow the fixed order 16, 8, 1, 2, 4, not numeric order. Example: a mask of 26
            // (16+8+2) with current type 8 gives three rows, extreme, super and standard, with
            // super disabled and drawn in the selected colour.
            if (supportStreamType and 16 != 0) {
                addQualityOption(
                    R.string.extreme_definition,
                    curStreamType == null || curStreamType != 16,
                    onUltraHighQualityClick(playMode)
                )
            }
            if (supportStreamType and 8 != 0) {
                addQualityOption(
                    R.string.super_definition,
                    curStreamType == null || curStreamType != 8,
                    onHighDefinitionClick(playMode)
                )
            }
            if (supportStreamType and 1 != 0) {
                addQualityOption(
                    R.string.kOSCVGHighQuality,
                    curStreamType == null || curStreamType != 1,
                    onHighQualityClick(playMode)
                )
            }
            if (supportStreamType and 2 != 0) {
                addQualityOption(
                    R.string.kOSCVGStandardQuality,
                    curStreamType == null || curStreamType != 2,
                    onStandardQualityClick(playMode)
                )
            }
            if (supportStreamType and 4 != 0) {
                addQualityOption(
                    R.string.kOSCVGFluentQuality,
                    curStreamType == null || curStreamType != 4,
                    onFluentQualityClick(playMode)
                )
            }
            // 本地资源且非HCB设备时显示自定义清晰度
            if (isLocal) {
                // The custom row is always enabled and is added only for a local resource whose
                // play control exists and is not an HCB device; it is skipped when there is no
                // play control.
                component?.curCompControl?.playControl?.let { control ->
                    if (!control.isHcbDevice) {
                        addQualityOption(
                            R.string.host_custom,
                            true,
                            onCustomQualityClick(playMode)
                        )
                    }
                }
            }
        }
    }

    open fun addQualityOption(
        @StringRes textResId: Int,
        isEnable: Boolean,
        onClickListener: (v: View) -> Unit
    ): TextView {
        val textView = TextView(activity)
        textView.isSingleLine = true
        textView.setText(textResId)
        textView.setBackgroundColor(textBackgroundColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils2.sp(16f).toFloat())
        textView.gravity = Gravity.CENTER
        textView.isEnabled = isEnable
        textView.setOnClickListener(onClickListener)
        // The disabled row is the current selection, so enabled rows get the normal colour and the
        // disabled one the selected colour.
        textView.setTextColor(if (isEnable) textColorNormal else textColorSelected)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            AppUtils2.dpToPx(48f)
        )
        getOptionLayout().addView(textView, layoutParams)
        // Each row is followed by a 0.5dp Space, so the container holds two children per option.
        val space = Space(activity)
        getOptionLayout().addView(
            space,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils2.dpToPx(0.5f))
        )
        return textView
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only a view whose id is cancel_button dismisses the dialog; every other click is
            // ignored, including one on a close button with another id.
            R.id.cancel_button -> dismiss()
            else -> {}
        }
    }


    /** 极清 */
    private fun onUltraHighQualityClick(playMode: Int) = { v: View ->
        qualityController?.setQualityMode(16, playMode, true)
        if (playMode == 256) {
            // Every preset row passes true as the third setQualityMode argument. This row logs
            // only the stream-change event, with no vertical function click.
            VideoAnalytics.previewStreamChangeClickLog(component?.curCompControl?.playControl?.playResource)
        }
    }

    /** 超清 */
    private fun onHighDefinitionClick(playMode: Int) = { v: View ->
        qualityController?.setQualityMode(8, playMode, true)
        if (playMode == 256) {
            // Analytics are logged right after the switch is requested and only for play mode 256;
            // they do not wait for the switch to succeed.
            VideoAnalytics.previewVerticalFunctionClick("preview_definition_Ultra High Definition")
            VideoAnalytics.previewStreamChangeClickLog(component?.curCompControl?.playControl?.playResource)
        }
    }

    /** 高清 */
    private fun onHighQualityClick(playMode: Int) = { v: View ->
        qualityController?.setQualityMode(1, playMode, true)
        if (playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_definition_HighDefinition")
            VideoAnalytics.previewStreamChangeClickLog(component?.curCompControl?.playControl?.playResource)
        }
    }

    /** 标清 */
    private fun onStandardQualityClick(playMode: Int) = { v: View ->
        qualityController?.setQualityMode(2, playMode, true)
        if (playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_definition_StandardDefinition")
            VideoAnalytics.previewStreamChangeClickLog(component?.curCompControl?.playControl?.playResource)
        }
    }

    /** 流畅 */
    private fun onFluentQualityClick(playMode: Int) = { v: View ->
        qualityController?.setQualityMode(4, playMode, true)
        if (playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_definition_Fluent")
            VideoAnalytics.previewStreamChangeClickLog(component?.curCompControl?.playControl?.playResource)
        }
    }

    /** 自定义 */
    private fun onCustomQualityClick(playMode: Int) = { v: View ->
        val count = playFragment?.windowGroup?.windowCount ?: 1
        val maxCount = qualityController?.playControl?.maxMainStreamWindowCount ?: 1
        playFragment?.let {
            // The call receives the play fragment, the mode, whether this is an
            // OSVPQualityPortFragment, and whether the window count is within the main-stream
            // limit. Both values default to 1, so missing data passes. Its callbacks add a child
            // fragment into custom_layout and hide the options while keeping their space. They
            // also apply a level through setQualityModeInternal, show a toast, or dismiss.
            component?.curPlayResource?.onCustomQuality(
                it,
                playMode,
                this is OSVPQualityPortFragment,
                count <= maxCount,
                { fragment: Fragment ->
                    childFragmentManager.beginTransaction().add(R.id.custom_layout, fragment).commit()
                    getOptionLayout().visibility = View.INVISIBLE
                },
                { level: Int ->
                    qualityController?.setQualityModeInternal(level.toOSVPQuality(), true)
                },
                { msg: String ->
                    component?.curCompControl?.view?.showToast(msg)
                },
                { dismiss() }
            )
        }
        if (playMode == 256) {
            // These logs run even when playFragment is null and nothing else happened.
            VideoAnalytics.previewVerticalFunctionClick("Custom")
            VideoAnalytics.previewStreamChangeClickLog(component?.curCompControl?.playControl?.playResource)
        }
    }

    override fun onSetQualitySuccess() {
        // The controller calls this once a quality change succeeds.
        dismiss()
    }

}
