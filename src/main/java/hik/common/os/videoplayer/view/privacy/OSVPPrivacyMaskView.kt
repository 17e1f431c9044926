/*
 * Overlay shown on a play window while its channel is masked; its button calls
 * OSVPPrivacyMaskControl.setPrivacyMask() to toggle, and onDisplay sets the text and button
 * visibility per split mode.
 */
package hik.common.os.videoplayer.view.privacy

import android.content.Context
import android.view.View

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpPrivacyMaskViewBinding
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPPrivacyMaskView(context: Context):WindowAttView(context) {

    /**
     * Runs before the binding initializer below, which looks up privacy_mask_layout; Kotlin runs
     * initializers in declaration order, so moving this block down would break that lookup.
     */
    init {
        setContentView(R.layout.osvp_privacy_mask_view)
    }

    private val binding = OsvpPrivacyMaskViewBinding.bind(findViewById(R.id.privacy_mask_layout))

    /**
     * Returns null when no control is attached, which makes the click a no-op.
     */
    private fun getControl(): OSVPPrivacyMaskControl? {
        return compControl as OSVPPrivacyMaskControl?
    }

    init{
        binding.privacyMaskBtn.setOnClickListener {
            getControl()?.setPrivacyMask()
        }
    }

    /**
     * Text shows in one-, two- and four-window layouts. The button shows in single mode, and in
     * two-window mode only for a non-floating, non-panorama window: the detail window of a pair
     * gets it, the panorama window does not, and four-window mode shows only the text.
     */
    override fun onDisplay() {
        super.onDisplay()
        //一、二、四分屏时显示文字
        val privacyMaskTextVisibility = if (component.windowMode == WindowSplitMode.ONE ||
            component.windowMode == WindowSplitMode.TWO || component.windowMode == WindowSplitMode.FOUR) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.privacyMaskTv.visibility = privacyMaskTextVisibility

        //单屏显示按钮；双屏时全景通道或悬浮窗口不显示
        val playWindow = compControl?.playControl?.playWindow
        val isShowPrivacyMaskBtn = component.windowMode == WindowSplitMode.ONE ||
                (component.windowMode == WindowSplitMode.TWO && !(playResource?.isPanoramaChannel() == true || playWindow?.isFloating() == true))

        binding.privacyMaskBtn.visibility = if (!isShowPrivacyMaskBtn) View.GONE else View.VISIBLE
    }
}
