/*
 * Shows the landscape PTZ (pan-tilt-zoom) side panel over the player and turns button presses,
 * joystick drags and switch toggles into commands on the controller `OSVPPtzControl`.
 * `onCreateNewView` inflates the binding. `onNewViewCreated` then runs `initData`, `initView` and
 * `initListener`, and hands the adapter to `OSVPPresetPresenter`. Results come back through the
 * registered `OSVPPtzControlCallback` methods and the lambdas passed to each request; those
 * handlers update the views and show toasts. The collapsed state and the speed value are stored in
 * `OSVPSettingConfig`, so they carry over between openings. While the panel is shown, the play
 * view is scaled down to leave room for it.
 */
package hik.common.os.videoplayer.view.ptz

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.AppUtils2
import com.blankj.utilcode.util.ThreadUtils

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPtzLandLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.fec.OSVPFecComp
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarComp
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter
import hik.common.os.videoplayer.view.ptz.preset.OSVPMiveTroLandAdapter
import hik.common.os.videoplayer.widget.PtzControlCircle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The fragment is the only listener for every control in the panel: the direction circle, click
 * buttons and press-and-hold layouts.
 */
class OSVPPtzLandFragment : BasePtzFragment(), View.OnClickListener, View.OnTouchListener,
    OSVPPtzControlCallback, PtzControlCircle.onDirectionListener {

    /**
     * Both widths are in dp and are turned into pixels with `AppUtils2.dp`. `MAX_VIEW_WIDTH` is
     * used both as the slide distance of the panel and in the play-view scale calculation.
     */
    companion object {
        private const val TAG = "PTZ_L"

        /**
         * 页面收缩下的宽度
         */
        private const val MIN_VIEW_WIDTH = 32f

        /**
         * 页面完整状态下的宽度
         */
        private const val MAX_VIEW_WIDTH = 220f

    }

    /**
     * Values for `curFuncIndex`. `checkIndex` shows exactly one of the three sections for each
     * value.
     */
    private val funcControl = 0
    private val funcPreset = 1
    private val funcSpeed = 2

    //UI分页标志 0：控制模块，1：预置点，2：速度
    private var curFuncIndex: Int = 0

    /**
     * Assigned in `onCreateNewView`. Many methods use `binding!!`, so they must only run after the
     * view has been inflated.
     */
    private var binding: OsvpPtzLandLayoutBinding? = null
    private var adapter: OSVPMiveTroLandAdapter? = null
    /**
     * Loaded from `OSVPSettingConfig.landPtzCollapsed` in `initData`, and written back there each
     * time the collapse button flips it.
     */
    private var collapsed = false //窗口是否收起

    private var presetPresenter: OSVPPresetPresenter? = null

    /**
     * 播放窗口收缩比例
     */
    private var windowScaleMax = 1f
    /**
     * Both values are set in `initData` as the share of screen width left for video. For example,
     * with a 1080 px screen and density 3: dp(220) is 660 px, so the max scale is (1080-660)/1080
     * ≈ 0.389; dp(32) is 96 px, so the min scale is ≈ 0.911.
     */
    private var windowScaleMin = 1f

    //长按重复点击判断
    private var repeatTouch: Boolean = false

    // Set while the tracking switch is updated from code, so its listener ignores the change.
    private var updatingTrackingSw: Boolean = false

    /**
     * 云台速度相关
     */
    private var speedValue: Int = 0

    /**
     * These bounds cap the speed buttons and set when `refreshSpeedView` dims them. A stored speed
     * is loaded without being clamped to this range.
     */
    private var SPEED_MAX: Int = 7
    private var SPEED_MIN: Int = 0

    /**
     * Sets section visibility for `curFuncIndex`. Control mode shows the controls plus both
     * collapsed titles with down arrows. Preset mode hides the controls and the speed title and
     * opens the list with an up arrow. Speed mode hides the controls and the preset title and
     * opens the speed section with an up arrow. Any other index changes nothing.
     */
    private fun checkIndex() {
        val binding = this.binding ?: return
        if (curFuncIndex == funcControl) {
            binding.ptzControlLayout.visibility = View.VISIBLE
            binding.presetTitleLayout.visibility = View.VISIBLE
            binding.presetArrowButton.setImageDrawable(
                AppUtils2.drawable(R.drawable.osvp_arrow_down)
            )
            binding.presetList.visibility = View.GONE
            binding.ptzMoreLayout.visibility = View.GONE
            binding.ptzMoreTitleLayout.visibility = View.VISIBLE
            binding.ptzMoreArrowIv.setImageDrawable(
                AppUtils2.drawable(R.drawable.osvp_arrow_down)
            )
        } else if (curFuncIndex == funcPreset) {
            binding.ptzControlLayout.visibility = View.GONE
            binding.presetTitleLayout.visibility = View.VISIBLE
            binding.presetArrowButton.setImageDrawable(
                AppUtils2.drawable(R.drawable.osvp_arrow_up)
            )
            binding.presetList.visibility = View.VISIBLE
            binding.ptzMoreLayout.visibility = View.GONE
            binding.ptzMoreTitleLayout.visibility = View.GONE
            binding.ptzMoreArrowIv.setImageDrawable(
                AppUtils2.drawable(R.drawable.osvp_arrow_down)
            )
        } else if (curFuncIndex == funcSpeed) {
            binding.ptzControlLayout.visibility = View.GONE
            binding.presetTitleLayout.visibility = View.GONE
            binding.presetArrowButton.setImageDrawable(
                AppUtils2.drawable(R.drawable.osvp_arrow_down)
            )
            binding.presetList.visibility = View.GONE
            binding.ptzMoreLayout.visibility = View.VISIBLE
            binding.ptzMoreTitleLayout.visibility = View.VISIBLE
            binding.ptzMoreArrowIv.setImageDrawable(
                AppUtils2.drawable(R.drawable.osvp_arrow_up)
            )
            // Only the speed section shows the value, so it is refreshed when that section opens.
            // This call also writes the value back to the config.
            refreshSpeedView()
        }
    }



    /**
     * Slides the panel between 0 and dp(220) along `translationX` over 300 ms. The caller flips
     * `collapsed` right away, but the background, close icon and arrow rotation change only when
     * `onAnimationEnd` runs.
     */
    private fun collapseExpandPanel(collapse: Boolean) {
        val animatorSet = AnimatorSet()
        val targetPx = AppUtils2.dp(MAX_VIEW_WIDTH).toFloat()
        val animator: ObjectAnimator = if (collapse) {
            // Collapsing moves the panel right by its full width. The narrow collapse strip,
            // styled by `updateCollapseView`, is what stays in view.
            ObjectAnimator.ofFloat(binding!!.ptzLandPanelLayout, "translationX", 0f, targetPx)
        } else {
            ObjectAnimator.ofFloat(binding!!.ptzLandPanelLayout, "translationX", targetPx, 0f)
        }
        animatorSet.playTogether(animator)
        animatorSet.duration = 300
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Cancelling an animator also calls `onAnimationEnd`, so the collapse styling is
                // still applied if the slide is cancelled.
                updateCollapseView(collapse)

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    // 方向转换为云台控制命令，无匹配方向时为101
    private fun getCmdByDir(dir: Int): Int {
        // Each `PTZDirection` ordinal maps to a fixed command code. For example, LEFT_UP (ordinal
        // of LEFT_UP) becomes 4. An ordinal outside these eight keeps the default.
        var cmd = 101
        when (dir) {
            PtzControlCircle.PTZDirection.RIGHT.ordinal -> {
                cmd = 3
            }
            PtzControlCircle.PTZDirection.RIGHT_DOWN.ordinal -> {
                cmd = 7
            }
            PtzControlCircle.PTZDirection.DOWN.ordinal -> {
                cmd = 1
            }
            PtzControlCircle.PTZDirection.LEFT_DOWN.ordinal -> {
                cmd = 6
            }
            PtzControlCircle.PTZDirection.LEFT.ordinal -> {
                cmd = 2
            }
            PtzControlCircle.PTZDirection.LEFT_UP.ordinal -> {
                cmd = 4
            }
            PtzControlCircle.PTZDirection.UP.ordinal -> {
                cmd = 0
            }
            PtzControlCircle.PTZDirection.RIGHT_UP.ordinal -> {
                cmd = 5
            }
        }
        return cmd
    }

    /**
     * `mutate()` gives this drawable its own state, so tinting it does not recolour other
     * drawables loaded from the same resource. The `!!` throws if the resource cannot be loaded.
     */
    private fun getDrawable(resId: Int, iconColor: Int): Drawable {
        //准备Drawable
        val drawable = AppCompatResources.getDrawable(requireContext(), resId)!!.mutate()
        //将Drawable铺上着色值
        drawable.setTint(AppUtils2.getColor(iconColor))
        return drawable
    }

    /**
     * 初始化Data
     */
    private fun initData() {
        // Each new view starts in control mode, whatever section was open before.
        curFuncIndex = funcControl
        context?.let {
            collapsed = OSVPSettingConfig.get(it).landPtzCollapsed
            speedValue = OSVPSettingConfig.get(it).ptzSpeed
        }
        // The scale is applied to the play fragment right away, based on the stored collapsed
        // state, so the video matches the panel from the start.
        val screenWidth = AppUtils2.getScreenWidth()
        windowScaleMax = (screenWidth - AppUtils2.dp(MAX_VIEW_WIDTH).toFloat()) / screenWidth
        windowScaleMin = (screenWidth - AppUtils2.dp(MIN_VIEW_WIDTH).toFloat()) / screenWidth
        when (val fragment = component?.fragment) {
            is OSVPPlayFragment -> {
                if (collapsed) {
                    fragment.scalePlayView(windowScaleMin)
                } else {
                    fragment.scalePlayView(windowScaleMax)
                }
            }
        }
        // Turned off while the panel is up and turned back on in `onDestroyView`.
        multiWindowPlayPage?.setExtraViewHideOnClickEnable(false)
        // The starting offset is set directly, without animation, to the same end position that
        // `collapseExpandPanel` animates to.
        binding!!.ptzLandPanelLayout.translationX = if (collapsed) AppUtils2.dp(MAX_VIEW_WIDTH).toFloat() else 0f
        updateCollapseView(collapsed)
        adapter = OSVPMiveTroLandAdapter(requireContext())
        // The list starts with no data. `OSVPPresetPresenter`, created in `onNewViewCreated`,
        // receives this same adapter.
        adapter!!.setData(null)
        with(binding!!) {
            // Each `getPTZAbility` index gates one row of controls. If the play resource is null,
            // the comparison with `true` is false, so the row is hidden.
            ptzZoomLayout.visibility =
                if (curPlayResource?.getPTZAbility(11) == true) View.VISIBLE else View.GONE
            ptzFocusLayout.visibility =
                if (curPlayResource?.getPTZAbility(10) == true) View.VISIBLE else View.GONE
            ptzIrisLayout.visibility =
                if (curPlayResource?.getPTZAbility(9) == true) View.VISIBLE else View.GONE
            autoRotateLl.visibility =
                if (curPlayResource?.getPTZAbility(1) == true) View.VISIBLE else View.GONE
            wiperBtnLl.visibility =
                if (curPlayResource?.getPTZAbility(2) == true) View.VISIBLE else View.GONE
            // Inside this `let`, `it` is the binding. In the success lambda below, `it` is the
            // lock flag returned by the request.
            binding?.let {
                it.ptzRotateControlLayout.visibility = if (curPlayResource?.getPTZAbility(13) == true) View.VISIBLE else View.GONE

                val lockSupport = curPlayResource?.getPTZAbility(14) == true
                it.videoPtzLockLl.visibility = if (lockSupport) View.VISIBLE else View.GONE
                if (lockSupport){
                    // The lock icon shows the locked state until `requestPtzLockStatus` replies. A
                    // failed request leaves it in that state.
                    updatePtzLockStatus(true)
                    ptzControl?.requestPtzLockStatus(true, {
                        updatePtzLockStatus(it)
                    }, {

                    })
                }
            }

            presetLayout.visibility =
                if (curPlayResource?.getPTZAbility(0) == true) View.VISIBLE else View.GONE
            val presetLayoutManager = LinearLayoutManager(requireContext())
            presetList.layoutManager = presetLayoutManager
            presetList.adapter = adapter
            val trackingSupport = curPlayResource?.getPTZAbility(4) == true
            ptzTrackingLayout.visibility = if (trackingSupport) View.VISIBLE else View.GONE
            // The switch is first set from the controller's cached flag. `getTrackingState` then
            // refreshes it. The first lambda re-applies the cached flag through
            // `setTrackingChecked`, so the switch listener does not send a request. The third
            // lambda shows or hides the tracking row. The fourth lambda picks the title text.
            trackingSw.isChecked = ptzControl?.isTracking() ?: false
            ptzControl?.getTrackingState(curPlayResource?.channelNo, {
                setTrackingChecked(ptzControl?.isTracking() == true)
            }, {}, {
                binding?.ptzTrackingLayout?.visibility = if (it) View.VISIBLE else View.GONE
            }, {
                if (it) {
                    binding?.autoTraceTitle?.setText(R.string.hc_human_tracking_name)
                } else {
                    binding?.autoTraceTitle?.setText(R.string.hc_auto_tracking_name)
                }
            })
        }
    }

    /**
     * Joystick, zoom, focus, iris and rotate controls use touch so they can run while held. The
     * other buttons use click.
     */
    private fun initListener() {
        with(binding!!) {
            videoPtzDirectCircle.setDirectionListener(this@OSVPPtzLandFragment)
            ptzCollapseIv.setOnClickListener(this@OSVPPtzLandFragment)
            ptzCollapseCloseIv.setOnClickListener(this@OSVPPtzLandFragment)
            closeButton.setOnClickListener(this@OSVPPtzLandFragment)
            zoomOutLayout.setOnTouchListener(this@OSVPPtzLandFragment)
            zoomInLayout.setOnTouchListener(this@OSVPPtzLandFragment)
            focusOutLayout.setOnTouchListener(this@OSVPPtzLandFragment)
            focusInLayout.setOnTouchListener(this@OSVPPtzLandFragment)
            irisOutLayout.setOnTouchListener(this@OSVPPtzLandFragment)
            irisInLayout.setOnTouchListener(this@OSVPPtzLandFragment)
            wiperBtn.setOnClickListener(this@OSVPPtzLandFragment)
            autoRotateBtn.setOnClickListener(this@OSVPPtzLandFragment)
            videoPtzLockImg.setOnClickListener(this@OSVPPtzLandFragment)
            presetTitleLayout.setOnClickListener(this@OSVPPtzLandFragment)
            ptzMoreTitleLayout.setOnClickListener(this@OSVPPtzLandFragment)
            speedMinusBtn.setOnClickListener(this@OSVPPtzLandFragment)
            speedPlusBtn.setOnClickListener(this@OSVPPtzLandFragment)
            binding?.let {
                it.videoPtzRotateLeftImage.setOnTouchListener(this@OSVPPtzLandFragment)
                it.videoPtzRotateRightImage.setOnTouchListener(this@OSVPPtzLandFragment)
            }
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        with(binding!!) {
            closeButton.setImageDrawable(getDrawable(R.drawable.osvp_icon_close, R.color.white_a40))
            val primaryIconColor = R.color.white_a90
            zoomOut.setImageDrawable(getDrawable(R.drawable.osvp_ptz_zoom_out, primaryIconColor))
            zoomIn.setImageDrawable(getDrawable(R.drawable.osvp_ptz_zoom_in, primaryIconColor))
            focusOut.setImageDrawable(getDrawable(R.drawable.osvp_ptz_focus_out, primaryIconColor))
            focusIn.setImageDrawable(getDrawable(R.drawable.osvp_ptz_focus_in, primaryIconColor))
            irisOut.setImageDrawable(getDrawable(R.drawable.osvp_ptz_iris_out, primaryIconColor))
            irisIn.setImageDrawable(getDrawable(R.drawable.osvp_ptz_iris_in, primaryIconColor))
            wiperBtn.setImageDrawable(getDrawable(R.drawable.osvp_ic_opt_wiper, primaryIconColor))
            // A user toggle sends `setTrackingChecked` at once, and the switch keeps its new
            // position while the request runs. On failure, the switch is set back through
            // `setTrackingChecked`, so the revert does not trigger another request. On success,
            // the value is re-set to the one it already has, which does not call the listener
            // again.
            trackingSw.setOnCheckedChangeListener { _, isChecked ->
                if (updatingTrackingSw) return@setOnCheckedChangeListener
                if (isChecked) {
                    ToastEx.show(requireContext(), getString(R.string.osvp_autotrack_open_tip))
                }
                ptzControl?.setTracking(curPlayResource?.channelNo, isChecked, {
                    binding!!.trackingSw.isChecked = isChecked
                }, {
                    setTrackingChecked(!isChecked)
                    ToastEx.show(requireContext(), it.message ?: "")
                })
            }
            // Eight-way drag is allowed only when the play resource is local. Otherwise the circle
            // runs with its default direction set.
            binding?.videoPtzDirectCircle?.setSupportEightDirection(curPlayResource?.isLocal == true)
        }
        refreshCruiseBtn()
        registerControllerCallback(this)
    }

    /**
     * 云台控制
     */
    override fun onClick(v: View?) {
        // Routes every click. The two close ids stop any running PTZ motion before hiding the
        // page, so the camera does not keep moving.
        when (v?.id) {
            R.id.ptz_collapse_close_iv -> {
                ptzControl?.stopPtzControl()
                component?.hidePage()
            }
            R.id.ptz_collapse_iv -> {
                // The slide animation and the play-view scale start together. The flag is flipped
                // only after both calls, so its old value chooses the direction.
                if (collapsed) {
                    collapseExpandPanel(false)
                    (component?.fragment as? OSVPPlayFragment)?.scalePlayView(windowScaleMax)
                } else {
                    collapseExpandPanel(true)
                    (component?.fragment as? OSVPPlayFragment)?.scalePlayView(windowScaleMin)
                }
                collapsed = !collapsed
                requireContext().apply {
                    OSVPSettingConfig.get(this).landPtzCollapsed = collapsed
                }
            }
            R.id.close_button -> {
                ptzControl?.stopPtzControl()
                component?.hidePage()
            }
            // Tapping the open section's title again returns to control mode. Tapping the other
            // title switches straight to that section.
            R.id.preset_title_layout -> {
                //点击切换UI
                curFuncIndex = if (curFuncIndex == funcPreset) funcControl else funcPreset
                checkIndex()
            }
            R.id.ptz_more_title_layout -> {
                //点击切换UI
                curFuncIndex = if (curFuncIndex == funcSpeed) funcControl else funcSpeed
                checkIndex()
            }
            R.id.speed_minus_btn -> {
                // The bounds check keeps the value inside `SPEED_MIN..SPEED_MAX`. At a bound, the
                // press does nothing: the value does not change and no request is sent.
                if (speedValue > SPEED_MIN) {
                    speedValue--
                    refreshSpeedView()
                    ptzControl?.setPtzSpeed(speedValue)
                }
            }
            R.id.speed_plus_btn -> {
                if (speedValue < SPEED_MAX) {
                    speedValue++
                    refreshSpeedView()
                    ptzControl?.setPtzSpeed(speedValue)
                }
            }
            // The result lambdas may run off the main thread, so the toasts are posted to
            // `Dispatchers.Main`. The context is read when the reply arrives, so no toast appears
            // if the fragment has been detached by then.
            R.id.wiper_btn -> {
                ptzControl?.requestWiper({
                    context?.let {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastEx.showSuccess(it, it.getString(R.string.osvp_operation_success_msg))
                        }
                    }
                }, {
                    context?.let {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastEx.showError(it, it.getString(R.string.osvp_operation_fail_msg))
                        }
                    }
                })

            }
            // The second argument is the same flag that `onTouch` sets true on release. Passing
            // `isAutoOpen` sends the stop form while cruise is on and the start form while it is
            // off. The local flag flips only in `onPtzSetSuccess` for command 20.
            R.id.auto_rotate_btn -> {
                ptzControl?.ptzControl(
                    20,
                    ptzControl?.isAutoOpen ?: false,
                    true)

            }
            // The icon's selected state holds the current lock status. The requested state is
            // applied only after the controller reports success; on failure, the icon stays as it
            // was.
            R.id.video_ptz_lock_img -> {
                val current = binding?.videoPtzLockImg?.isSelected ?: false
                val next = !current
                ptzControl?.ptzLockControl(next, true, {
                    updatePtzLockStatus(next)
                }, {
                    showErrorToast(it)
                })
            }
        }
    }

    /**
     * Hides the main toolbar, closes the panorama view and makes the play layout unfocusable while
     * the panel is open. `onDestroyView` undoes the focus change and the scaling.
     */
    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (component?.getComponent(ComponentKey.MAIN_TOOL_BAR) as OSVPMainToolbarComp?)?.hidePage()
        (component?.getComponent(ComponentKey.FEC) as OSVPFecComp?)?.closePanorama()
        playFragment?.playLayoutFocusable = false
        binding = OsvpPtzLandLayoutBinding.inflate(inflater)
        return binding!!.root
    }


    /**
     * Restores the full play-view scale and the click-to-hide behaviour that `initData` turned
     * off.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playFragment?.playLayoutFocusable = true
        (component?.fragment as? OSVPPlayFragment)?.scalePlayView(1f)
        multiWindowPlayPage?.setExtraViewHideOnClickEnable(true)
    }

    /**
     * Sends the move (non-stop) form of the direction command. The drag distance and rate are not
     * used, so the speed comes from the controller's speed setting.
     */
    override fun judgeDirection(dir: Int, distance: Float, rate: Float) {
        val cmd = getCmdByDir(dir)
        LogUtils.i(TAG, "PTZ judgeDirection >>> $cmd")

        ptzControl?.ptzControl(cmd, false, true)
    }

    /**
     * Sends the stop form for the same direction, which ends the motion started in
     * `judgeDirection`.
     */
    override fun onEndJudge(dir: Int) {
        val cmd = getCmdByDir(dir)
        LogUtils.i(TAG, "PTZ onEndJudge >>> $cmd")
        ptzControl?.ptzControl(cmd, true, true)
    }

    /**
     * The order matters. `initData` needs the binding and creates the adapter that the presenter
     * takes with `!!`. `initView` and `initListener` assume `initData` has already run.
     * `checkIndex` then applies the control-mode layout.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        registerControllerCallback(this)
        initData()
        initView()
        initListener()
        checkIndex()
        presetPresenter = OSVPPresetPresenter(
            this,
            context,
            ptzControl,
            adapter!!
        )
        presetPresenter!!.initData()
    }

    /**
     * Only the listed command codes produce a toast. Failures of any other command are only
     * logged.
     */
    override fun onPtzSetFailed(command: Int, action: Int, errorCode: Any?) {
        LogUtils.d("PTZ", "onPtzSetFailed command = $command action = $action")
        ThreadUtils.runOnUiThread {
            when (command) {
                9, 10, 11, 14, 15, 16, 17, 20, 21, 22 -> showErrorToast(errorCode)
            }
        }
    }

    /**
     * Command 20 is the cruise command from the auto-rotate button. Its success flips the cached
     * `isAutoOpen` flag and redraws the button to match.
     */
    override fun onPtzSetSuccess(command: Int, action: Int) {
        when (command) {
            20 -> {
                val isAutoOpen: Boolean = ptzControl?.isAutoOpen ?: false
                ptzControl?.isAutoOpen = !isAutoOpen
                refreshCruiseBtn()
            }
        }

    }


    /**
     * Press-and-hold logic. ACTION_DOWN sets pressed, sends the start form of the command
     * (stop=false), then sets `repeatTouch`. The MOVE events that follow are dropped early, so the
     * command is not sent again. ACTION_UP or ACTION_CANCEL clears both flags and sends the stop
     * form. Every event is consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.isPressed = true
        } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            v.isPressed = false
            repeatTouch = false
        }
        if (v.isPressed && repeatTouch) {
            return true
        }
        when (v.id) {
            R.id.zoom_out_layout -> ptzControl?.ptzControl(
                10,
                !v.isPressed,
                true
            )
            R.id.zoom_in_layout -> {
                ptzControl?.ptzControl(
                    9,
                    !v.isPressed,
                    true
                )
            }
            R.id.iris_out_layout -> {
                ptzControl?.ptzControl(
                    17,
                    !v.isPressed,
                    true
                )
            }
            R.id.iris_in_layout -> {
                ptzControl?.ptzControl(
                    16,
                    !v.isPressed,
                    true
                )
            }
            R.id.focus_out_layout -> {
                ptzControl?.ptzControl(
                    15,
                    !v.isPressed,
                    true
                )
            }
            R.id.focus_in_layout -> {
                ptzControl?.ptzControl(
                    14,
                    !v.isPressed,
                    true
                )
            }
            R.id.video_ptz_rotate_left_image -> {
                ptzControl?.ptzControl(
                    21,
                    !v.isPressed,
                    true
                )
            }
            R.id.video_ptz_rotate_right_image -> {
                ptzControl?.ptzControl(
                    22,
                    !v.isPressed,
                    true
                )
            }
            else -> {
            }
        }
        // Set only after a start command has gone out. This marks the hold as active until
        // release.
        if (v.isPressed) {
            repeatTouch = true
        }
        return true
    }

    /**
     * `isSelected` and the theme tint both follow the controller's cached cruise flag. A null
     * controller counts as off.
     */
    private fun refreshCruiseBtn() {
        val isAutoOpen: Boolean = ptzControl?.isAutoOpen ?: false
        binding?.autoRotateBtn?.isSelected = isAutoOpen
        if (isAutoOpen) {
            binding!!.autoRotateBtn.setImageDrawable(
                getDrawable(
                    R.drawable.osvp_ptz_turning_cruise,
                    R.color.osvp_theme_color
                )
            )
        } else {
            binding!!.autoRotateBtn.setImageDrawable(
                getDrawable(
                    R.drawable.osvp_ptz_turning_cruise,
                    R.color.white_a70
                )
            )
        }

    }

    /**
     * Raises `updatingTrackingSw` around the change, so the switch listener returns early instead
     * of sending a tracking request.
     */
    private fun setTrackingChecked(checked: Boolean) {
        updatingTrackingSw = true
        binding?.trackingSw?.isChecked = checked
        updatingTrackingSw = false
    }

    /**
     * The button at a reached bound is dimmed to 0.4 alpha. Every call also saves the value to
     * `OSVPSettingConfig`. This includes calls from `checkIndex`, even when the value has not
     * changed.
     */
    private fun refreshSpeedView() {
        binding?.ptzSpeedValueTv?.text = speedValue.toString()
        if (speedValue == SPEED_MIN) {
            binding?.speedMinusBtn?.alpha = 0.4f
            binding?.speedPlusBtn?.alpha = 1.0f
        } else if (speedValue == SPEED_MAX) {
            binding?.speedMinusBtn?.alpha = 1.0f
            binding?.speedPlusBtn?.alpha = 0.4f
        } else {
            binding?.speedMinusBtn?.alpha = 1.0f
            binding?.speedPlusBtn?.alpha = 1.0f
        }
        requireContext().apply {
            OSVPSettingConfig.get(this).ptzSpeed = speedValue
        }
    }


    /**
     * Read again on every access, so it follows whatever resource the controller is playing at
     * that moment.
     */
    private val curPlayResource: IOSVPPlayResource?
        get() = ptzControl?.playControl?.playResource

    /**
     * Resolved once, on first access. Later changes to the component's fragment are not seen.
     */
    private val multiWindowPlayPage: IMultiWindowPlayPage? by lazy {
        component?.fragment as? IMultiWindowPlayPage
    }

    /**
     * Posts to the UI thread and does nothing if the fragment has no context by then.
     */
    private fun showSuccessToast(str: String) {
        ThreadUtils.runOnUiThread {
            context?.let {
                ToastEx.show(it, str)
            }
        }
    }

    /**
     * Picks a message by the type of the error value. An Int gets the generic failure text. A
     * non-empty String gets the generic text when it is "-1", and otherwise an `ErrorManager`
     * lookup. An `ErrorEntity` gets its first attachment value if that is a non-empty String;
     * otherwise it gets the generic text for code "-1" or an `ErrorManager` message. Null, an
     * empty string and any other type show nothing.
     */
    private fun showErrorToast(errorCode: Any?) {
        ThreadUtils.runOnUiThread {
            if (errorCode is Int) {
                context?.let {
                    ToastEx.showError(
                        it,
                        HiFrameworkApplication.getInstance().getString(R.string.osvp_operation_fail_msg)
                    )
                }
            } else if (errorCode is String && errorCode.length > 0) {
                context?.let {
                    if (errorCode == "-1") {
                        ToastEx.showError(it, getString(R.string.osvp_operation_fail_msg))
                    } else {
                        ToastEx.showError(it, ErrorManager.getInstance().getErrorString(errorCode))
                    }
                }
            } else if (errorCode is ErrorEntity) {
                context?.let {
                    val code = errorCode.code
                    val attachment = errorCode.attachment
                    // 优先显示附带信息中的第一条文本
                    val attachmentText = if (!attachment.isNullOrEmpty()) {
                        attachment.values.firstOrNull() as? String
                    } else {
                        null
                    }
                    if (!attachmentText.isNullOrEmpty()) {
                        ToastEx.showError(it, attachment!!.values.firstOrNull() as String)
                    } else if (code == "-1") {
                        ToastEx.showError(it, getString(R.string.osvp_operation_fail_msg))
                    } else {
                        ToastEx.showError(it, ErrorManager.getInstance().getErrorMessage(errorCode))
                    }
                }
            }
        }
    }

    /**
     * Read again from `controller` on each access. It returns null when no controller is set,
     * which turns every `ptzControl?.` call into a no-op.
     */
    private val ptzControl: OSVPPtzControl?
        get() {
            controller?.let {
                return (it as OSVPPtzControl?)
            }
            return null
        }

    /**
     * Collapsed: dark strip background, visible close icon and the arrow turned 180°. Expanded:
     * transparent background, no close icon, arrow at 0°.
     */
    private fun updateCollapseView(collapse: Boolean) {
        val backgroundColor = if (collapse) AppUtils2.getColor(R.color.black_a90) else Color.TRANSPARENT
        with(binding!!) {
            ptzLandCollapseLayout.setBackgroundColor(backgroundColor)
            ptzCollapseCloseIv.visibility = if (collapse) View.VISIBLE else View.GONE
            ptzCollapseIv.rotation = if (collapse) 180f else 0f
        }
    }

    /**
     * Sets both the icon and `isSelected`. `onClick` reads `isSelected` to decide which lock state
     * to request next.
     */
    private fun updatePtzLockStatus(lock: Boolean) {
        if (binding == null) return
        if (lock) {
            binding?.videoPtzLockImg?.isSelected = true
            binding?.videoPtzLockImg?.setImageDrawable(
                getDrawable(
                    R.drawable.osvp_common_close_door,
                    R.color.white_a90
                )
            )
        } else {
            binding?.videoPtzLockImg?.isSelected = false
            binding?.videoPtzLockImg?.setImageDrawable(
                getDrawable(
                    R.drawable.osvp_common_open_door,
                    R.color.white_a90
                )
            )
        }
        // Leaves the lock button enabled after every update, whichever state was applied.
        binding?.videoPtzLockImg?.isEnabled = true
    }
}
