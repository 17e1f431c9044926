/*
 * Portrait PTZ panel that swaps a control, preset or speed child fragment into its content area as
 * the user taps tabs, and closes itself from a close button. Set-success and set-failure callbacks
 * from the controller are passed on to the control and preset children only. In two-window split
 * mode it shrinks the play view vertically so the video fits above the panel. The ratio is cached
 * on the component and reset to 1.0 when the view is destroyed.
 */
package hik.common.os.videoplayer.view.ptz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import app.core.AppUtils2

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpPtzPortraitLayoutBinding
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment
import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 竖屏云台控制
 */
class OSVPPtzPortFragment : BasePtzFragment(), View.OnClickListener,
    OSVPPtzControlCallback {

    /**
     * Child shown for PTZ_PRESET_INDEX; like the other children it is created once on first use
     * and reused on later tab switches.
     */
    private val miveTroFragment: PtzControlFragment by lazy { createMiveTroFragment() }
    private val ptzControlFragment: PtzControlFragment by lazy { createPtzControlFragment() }
    private val ptzSpeedFragment: Fragment by lazy { createPtzSpeedFragment() }
    private val tabViews by lazy { createTabViews() }
    private val indicatorViews by lazy { createIndicatorViews() }
    /**
     * A set, so adding the same child twice has no effect; it is filled in onNewViewCreated.
     */
    private val ptzSubscribers = HashSet<OSVPPtzControlCallback>()
    private lateinit var binding: OsvpPtzPortraitLayoutBinding

    /**
     * setTab in initViews creates child fragments lazily, and initPtzSubscribers forces the
     * control and preset children into existence even if they are never shown.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        registerControllerCallback(this)
        initViews()
        initPtzSubscribers()
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before tabViews or indicatorViews are first read, since their lazy initialisers
        // read binding.
        binding = OsvpPtzPortraitLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the cached ratio if there is one, otherwise recomputes it; only when it lies in (0,
        // 1] was the play view shrunk, so only then is it restored to full scale.
        val ratio = (component as? OSVPPtzComp)?.windowScaleRatio ?: calcPlayViewScaleRatio()
        if (ratio > 0 && ratio <= 1.0f) {
            val playViewFragment = component?.fragment as? OSVPPlayFragment
            playViewFragment?.scalePlayViewVertical(1.0f)
        }
    }

    override fun onPtzOperation(command: Int, enable: Boolean) {
        super.onPtzOperation(command, enable)
    }

    override fun onPtzOperationViewRefresh() {
        super.onPtzOperationViewRefresh()
    }

    override fun onPtzSetStart() {
        super.onPtzSetStart()
    }

    /**
     * Forwards to the subscribed children instead of calling super.
     */
    override fun onPtzSetSuccess(command: Int, action: Int) {
        ptzSubscribers.forEach { it.onPtzSetSuccess(command, action) }
    }

    override fun onPtzSetStop() {
        super.onPtzSetStop()
    }

    /**
     * Failures are forwarded to the same children as successes.
     */
    override fun onPtzSetFailed(command: Int, action: Int, errorInfo: Any?) {
        ptzSubscribers.forEach { it.onPtzSetFailed(command, action, errorInfo) }
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

    /**
     * Empty body, and unlike the other play callbacks it does not call super.
     */
    override fun onViewUpdate() {}

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super.onPlayFailure(entity)
    }

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }

    /**
     * Ignores transit and nextAnim: it always slides in from the bottom on enter and out to the
     * bottom on exit.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return when (enter) {
            true -> AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_in_bottom)
            else ->  AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_out_bottom)
        }
    }

    private fun initViews() {
        // The preset tab is shown only when the play resource reports true for getPTZAbility(0).
        binding.presetLayout.visibility = if (isSupportMiveTro) View.VISIBLE else View.GONE
        binding.closeButton.setOnClickListener(this)
        binding.controlTab.setOnClickListener(this)
        binding.presetTab.setOnClickListener(this)
        binding.speedTab.setOnClickListener(this)
        setTab(selectedTab)
        // Posted so the scaling runs after the root is attached, when calcPlayViewScaleRatio can
        // read root window insets.
        binding.root.post { scalePlayViewOnInit() }
    }

    /**
     * controller must be null or an OSVPPtzControl; any other type makes this cast throw
     * ClassCastException.
     */
    private val control: OSVPPtzControl?
        get() = controller as OSVPPtzControl?

    private val isSupportMiveTro: Boolean
        get() {
            // A null anywhere in the chain falls to the else branch and counts as unsupported.
            return when (control?.playControl?.playResource?.getPTZAbility(0)) {
                true -> true
                else -> false
            }
        }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_button -> {
                // Stops PTZ control before hiding the page.
                control?.stopPtzControl()
                component?.hidePage()
            }
            R.id.control_tab -> setTab(PTZ_CONTROL_INDEX)
            R.id.preset_tab -> setTab(PTZ_PRESET_INDEX)
            R.id.speed_tab -> setTab(PTZ_SPEED_INDEX)
        }
    }

    private fun setTab(index: Int) {
        // Not attached: returns before selectedTab or the child fragment manager is touched.
        host ?: return
        selectedTab = index
        // Any index other than 0 or 1 selects the speed fragment.
        val fragmentToShow = when (index) {
            PTZ_CONTROL_INDEX -> ptzControlFragment
            PTZ_PRESET_INDEX -> miveTroFragment
            else -> ptzSpeedFragment
        }
        // replace drops the previous child; commitAllowingStateLoss lets a tab switch after state
        // save go ahead without throwing.
        childFragmentManager.beginTransaction()
            .replace(R.id.ptz_content_layout, fragmentToShow)
            .commitAllowingStateLoss()
        // The selected tab is disabled so tapping it again does nothing; INVISIBLE keeps the other
        // indicators' space in the layout.
        tabViews.forEachIndexed { position, v -> v.isEnabled = position != index }
        indicatorViews.forEachIndexed { position, view ->
            view.visibility = if (position == index) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun initPtzSubscribers() {
        // The speed child is not subscribed and gets no set results.
        ptzSubscribers.add(ptzControlFragment)
        ptzSubscribers.add(miveTroFragment)
    }

    /**
     * 设置预览播放页面的缩放比例
     */
    private fun scalePlayViewOnInit() {
        // The computed ratio is stored only when component is an OSVPPtzComp; otherwise it is
        // recomputed on each call.
        val ratio =
            ((component as? OSVPPtzComp)?.windowScaleRatio ?: run {
                val scaleRatio = calcPlayViewScaleRatio()
                (component as? OSVPPtzComp)?.windowScaleRatio = scaleRatio
                scaleRatio
            })

        // Skips the negative sentinel and any ratio above 1.
        if (ratio > 0 && ratio <= 1.0f) {
            val playViewFragment = component?.fragment as? OSVPPlayFragment
            playViewFragment?.scalePlayViewVertical(ratio)
        }
    }

    private val contentLayoutHeight: Int
        get() = AppUtils2.dpToPx(CONTENT_LAYOUT_HEIGHT_DP)

    private val bottomTabHeight: Int
        get() = AppUtils2.dpToPx(BOTTOM_TAB_HEIGHT_DP)

    /**
     * @return 预览播放页面的缩放比例
     */
    private fun calcPlayViewScaleRatio(): Float {
        // Only WindowSplitMode.TWO yields a real ratio; every other mode returns the negative
        // sentinel.
        return when (component?.windowMode) {
            WindowSplitMode.TWO -> {
                val rootWindowInsets = ViewCompat.getRootWindowInsets(binding.root)
                val statusBarHeight =
                    rootWindowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
                val navigationBarHeight =
                    rootWindowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
                        ?: 0
                val bottomLayoutHeight = bottomTabHeight
                val windowHeight = component?.fragment?.windowGroup?.actualRect?.height() ?: 0
                val titleBarHeight = AppUtils2.dpToPx(TITLE_BAR_HEIGHT_DP)
                // Example at 3 px per dp: screen 2400, status bar 80, nav bar 0, title 120, tabs
                // 132, content 1140 gives 928; with a window height of 1200 the ratio is 928 /
                // 1200 ≈ 0.77.
                val totalHeight =
                    AppUtils2.getScreenHeight() - statusBarHeight - navigationBarHeight - titleBarHeight - bottomLayoutHeight - contentLayoutHeight
                // If the space already fits the window, 1.0 is returned. A negative total gives a
                // negative ratio, which callers skip.
                when {
                    totalHeight < windowHeight -> totalHeight * 1f / windowHeight
                    else -> 1.0f
                }
            }
            else -> VALUE_RATIO_INVALID_LE_ZERO
        }
    }

    companion object {
        private const val PTZ_CONTROL_INDEX = 0
        private const val PTZ_PRESET_INDEX = 1
        private const val PTZ_SPEED_INDEX = 2

        /**
         * Negative, so it falls outside the (0, 1] range the callers accept.
         */
        private const val VALUE_RATIO_INVALID_LE_ZERO = -1f
        /**
         * Dp values, turned into pixels through AppUtils2.dpToPx when they are read.
         */
        private const val CONTENT_LAYOUT_HEIGHT_DP = 380f//竖屏PTZ布局高度
        private const val BOTTOM_TAB_HEIGHT_DP = 44f
        private const val TITLE_BAR_HEIGHT_DP = 40f

        /**
         * 创建PTZ控制Fragment
         */
        private fun OSVPPtzPortFragment.createPtzControlFragment() = OSVPPtzPortControlFragment()
            .apply {
                // Captures control as it is at creation; a later change to controller does not
                // reach the child.
                ptzControl = control
            }

        /**
         * 创建PTZ预置位Fragment
         */
        private fun OSVPPtzPortFragment.createMiveTroFragment() = OSVPPtzPortPresetFragment()
            .apply {
                ptzControl = control
            }

        /**
         * 创建PTZ速度Fragment
         */
        private fun OSVPPtzPortFragment.createPtzSpeedFragment() = OSVPPtzPortSpeedFragment()
            .apply {
                ptzControl = control
            }

        /**
         * Order must match the index constants, since setTab compares each array position with the
         * selected index.
         */
        private fun OSVPPtzPortFragment.createTabViews() = arrayOf(
            binding.controlTab,
            binding.presetTab,
            binding.speedTab
        )

        /**
         * Same order as the tabs, so position 0 is the control indicator.
         */
        private fun OSVPPtzPortFragment.createIndicatorViews() = arrayOf(
            binding.controlIndicator,
            binding.presetIndicator,
            binding.speedIndicator
        )
    }
}
