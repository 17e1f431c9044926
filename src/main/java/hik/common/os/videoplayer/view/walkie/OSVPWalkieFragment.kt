/*
 * Shows a slide-up walkie-talkie panel and, when the player is in two-window mode, shrinks the
 * play view vertically so it fits above the panel. When the view is created, initData, initView
 * and initListener run in that order. initView posts applyWindowScaleRatio to run after layout.
 * That method uses the ratio cached on OSVPWalkieComp, or computes it with calcPlayViewScaleRatio
 * and caches it. The cancel and stop buttons both stop a running intercom and hide the page.
 * onPreHide puts the play view back to full height when a valid ratio was in effect.
 */
package hik.common.os.videoplayer.view.walkie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpWalkieLayoutBinding
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPWalkieFragment : BaseCompFragment(), View.OnClickListener {
    private lateinit var binding: OsvpWalkieLayoutBinding

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpWalkieLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
    }

    private fun initView() {
        // Posted so the measuring runs after the root is attached and laid out; before that the
        // root insets can be null and the bar heights would fall back to 0.
        binding.root.post {
            applyWindowScaleRatio(this)
        }
    }

    private fun initData() {

    }

    fun initListener() {
        binding.btnCancel.setOnClickListener(this)
        binding.stopWalkie.setOnClickListener(this)
    }

    // Returns -1 when not in two-window mode, otherwise the factor that fits the play window above the talk panel.
    private fun calcPlayViewScaleRatio(): Float {
        if (component?.windowMode != WindowSplitMode.TWO) return -1f
        val talkPanelHeight = AppUtils2.dpToPx(350f)
        val rootView = binding.root
        val rootInsets = ViewCompat.getRootWindowInsets(rootView)
        val statusBarHeight = rootInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        val bottomNavigationHeight = rootInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        val bottomSpacing = AppUtils2.dpToPx(40f)
        val targetRect = component?.fragment?.windowGroup?.actualRect
        val windowActualHeight = targetRect?.height() ?: 0
        val titleBarHeight = AppUtils2.dpToPx(44f)
        val screenHeight = AppUtils2.getScreenHeight()
        // Example at density 3 with a 2000px screen, an 80px status bar and a 100px navigation
        // bar: 80+100+1050+120+132 = 1482 used, so realHeight is 518. A 900px window gives a ratio
        // of 518/900 ≈ 0.58.
        val usedHeight = statusBarHeight + bottomNavigationHeight + talkPanelHeight + bottomSpacing + titleBarHeight
        val realHeight = screenHeight - usedHeight
        // The view is only ever shrunk, never enlarged: when the window already fits, the ratio is
        // 1.
        return if (realHeight < windowActualHeight) realHeight * 1f / windowActualHeight else 1f
    }

    /**
     * nextAnim is ignored, so the panel always slides in from the bottom on enter and out to the
     * bottom on exit.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_in_bottom)
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_out_bottom)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.btnCancel || v == binding.stopWalkie) {
            stopAndHide()
        }
    }

    private fun stopAndHide() {
        // The intercom is stopped only if one is in progress, but the page is hidden either way.
        val control = component?.curCompControl as OSVPWalkieControl?
        if (control != null && control.isTalking) {
            control.stopIntercom(true)
        }
        component?.hidePage()
    }

    override fun onPreHide() {
        super.onPreHide()
        val comp = component as? OSVPWalkieComp
        // The cached ratio is preferred over remeasuring. The -1 sentinel means nothing was
        // scaled, so the reset to 1 is skipped in that case.
        val windowScaleRatio = comp?.run { windowScaleRatio } ?: calcPlayViewScaleRatio()
        if (windowScaleRatio > 0f && windowScaleRatio <= 1f) {
            (component?.fragment as? OSVPPlayFragment)?.scalePlayViewVertical(1f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun applyWindowScaleRatio(fragment: OSVPWalkieFragment) {
        val comp = fragment.component as? OSVPWalkieComp
        // The computed ratio, including -1, is stored on the component, so later calls and
        // onPreHide reuse the first measurement.
        val windowScaleRatio = comp?.run { windowScaleRatio } ?: run {
            val ratio = fragment.calcPlayViewScaleRatio()
            (fragment.component as? OSVPWalkieComp)?.windowScaleRatio = ratio
            ratio
        }
        // The -1 sentinel is skipped here; a ratio of exactly 1 is still applied, which leaves the
        // view at full height.
        if (windowScaleRatio > 0f && windowScaleRatio <= 1f) {
            (fragment.component?.fragment as? OSVPPlayFragment)?.scalePlayViewVertical(windowScaleRatio)
        }
    }
}
