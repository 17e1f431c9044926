/*
 * Builds the portrait layout of the main video toolbar: a horizontal row of shortcut buttons, a
 * five-column grid of extra buttons, and expand, hide, adjust and play-switch controls. The layout
 * moves among three looks (binocular, expanded and collapsed). initViews picks the first one from
 * the play mode and the play source, and clicks, play mode changes and the start of intercom, PTZ,
 * alarm output or door control change it later. The fragment registers itself as the callback for
 * the walkie, PTZ, alarm output and door controls. Its stop methods reach into the matching
 * component's current control to end that action. The adjust dialog edits copies of the button
 * lists and, on save, stores the shortcut count and passes the full list back through
 * onButtonAdjusted.
 */
package hik.common.os.videoplayer.view.maintoolbar

import hik.common.os.videoplayer.view.base.BaseCompControl
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.core.AppUtils2

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpMainToolbarPortLayoutBinding
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputComp
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControlCallback
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlCallback
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlComp
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlControl
import hik.common.os.videoplayer.view.guide.GUIDE_BUTTON_BAR_MORE
import hik.common.os.videoplayer.view.guide.GuideProcessor
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.record.OSVPRecordComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.ToolsConfig
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback

/**
 * 视频主工具条竖屏下的布局
 */
internal open class OSVPMainToolbarPortFragment : BaseCustomButtonsBarFragment(),
    OSVPWalkieControlCallback,
    OSVPPtzControlCallback,
    OSVPAlarmOutputControlCallback,
    OSVPDoorControlCallback {

    /**
     * Assigned in onCreateNewView; every other method here reads it, so they must run only after
     * the view is created, or the lateinit access throws.
     */
    private lateinit var binding: OsvpMainToolbarPortLayoutBinding

    /**
     * Kept so onDestroyView can dismiss an open dialog and onSaveCommit can read the play mode the
     * dialog was opened with.
     */
    private var mEditButtonDialog: OSVPMainToolbarEditDialog? = null
    open var alwaysShowMoreButtonView = false

    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OsvpMainToolbarPortLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // Passes this fragment, which implements the walkie, PTZ, alarm output and door control
        // callback interfaces, to the base class registration.
        registerControllerCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the play source listener added in initListener; both calls are skipped when
        // toolbarComp or its component is null.
        toolbarComp?.component()?.removeOnPlayModeChangedListener(this)
        toolbarComp?.component()?.removePlaySourceChangeListener(this)
    }

    override fun onDestroyView() {
        // Closes an edit dialog that is still showing before the view goes away; with no dialog
        // this does nothing.
        mEditButtonDialog?.dismiss()
        super.onDestroyView()
    }

    override fun initListener() {
        binding.moreButtonsIv.setOnClickListener(this)
        binding.hideBtn.setOnClickListener(this)
        binding.adjustButtonBtn.setOnClickListener(this)
        binding.playSwitchBtn.setOnClickListener(this)
        // The matching onPlaySourceChange in this class has an empty body.
        toolbarComp?.component()?.addPlaySourceChangeListener(this)
    }

    override fun initViews() {
        activity?.apply {
            val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.shortcutButtonRv.layoutManager = linearLayoutManager
            // Both adapters are built over the base class lists themselves, so the moves done in
            // adjustShortButtonList act on the same list objects the adapters hold.
            shortcutButtonAdapter = OSVPShortcutButtonPortAdapter(this, shortcutButtonList)
            binding.shortcutButtonRv.adapter = shortcutButtonAdapter
            binding.moreButtonRv.layoutManager = WrapGridLayoutManager(this, 5)// 5列
            moreCustomButtonAdapter = OSVPMoreButtonPortAdapter(this, moreCustomButtonList)
            binding.moreButtonRv.adapter = moreCustomButtonAdapter
            // Runs before the layout branch below, because for the preview and playback modes it
            // collapses the panel, and the branch may then replace that look.
            refreshPlayModeChangeButton()
            val component = this@OSVPMainToolbarPortFragment.component
            val curPlayResourceComp = component?.curPlayResource
            // The switch is enabled only when a component exists and either no resource is current
            // or the resource returns true for getAbility(0); a null component disables it.
            if (component != null && (curPlayResourceComp == null || curPlayResourceComp.getAbility(0))) {
                binding.playSwitchBtn.isEnabled = true
            } else {
                binding.playSwitchBtn.isEnabled = false
            }

            val playMode = component?.playMode
            // Starting layout: binocular play wins; otherwise a local play source expands the
            // panel, and any other source, null included, collapses it.
            if (component != null && playMode != null && playMode.isBinocularPlay()) {
                showBinocularView()
            } else {
                if (playSource?.isLocal == true) {
                    // Expanding is posted to the root view's queue, so it runs after the rest of
                    // this method, including showMoreGuide.
                    binding.root.post { showMoreButtonView() }
                } else {
                    hideMoreButtonView()
                }
            }
            showMoreGuide()
        }
    }

    override fun notifyRefreshCustomButtonBar() {
        super.notifyRefreshCustomButtonBar()
        val playMode = this@OSVPMainToolbarPortFragment.component?.playMode
        // In binocular play the panel is shown again only when the more list has buttons; an empty
        // list leaves its visibility as it was.
        if (playMode != null && playMode.isBinocularPlay()) {
            if (moreCustomButtonList.isEmpty()) return
            if (binding.moreButtonsCl.visibility != View.VISIBLE) binding.moreButtonsCl.visibility = View.VISIBLE
        }
    }

    override fun refreshButtonList() {
        super.refreshButtonList()
        // A nonzero balance from the base class moves buttons; a negative one makes the loop below
        // run zero times.
        val checkBalance = checkBalance()
        if (checkBalance != 0) {
            adjustShortButtonList(checkBalance)
        }
    }

    /**
     * 尾部可变按钮的数量自动调整，短按钮，长按钮的余额自动调整
     */
    private fun adjustShortButtonList(balance: Int) {
        // Example: balance 2, more list [A, B, C], shortcut list [X] gives shortcut [X, A, B] and
        // more [C]; with only one more button, the loop stops after moving it.
        for (i in 0 until balance) {
            if (moreCustomButtonList.size == 0) break
            shortcutButtonList.add(moreCustomButtonList.removeAt(0))//把余额转换到短按钮
        }
    }

    private fun showBinocularView() {
        // The binocular look adds 8dp of bottom padding and hides the expand icon and the adjust
        // and hide buttons.
        binding.mainToolbarCl.setPadding(0, 0, 0, AppUtils2.dpToPx(8f))
        binding.mainToolbarBgView.setBackgroundResource(R.drawable.osvp_white_round_bg_r24)
        binding.moreButtonsIv.visibility = View.GONE
        // Binocular layout shows the more panel whenever it holds at least one button, as
        // notifyRefreshCustomButtonBar does.
        binding.moreButtonsCl.visibility = if (moreCustomButtonList.isNotEmpty()) View.VISIBLE else View.GONE
        // Colour 0 is fully transparent, so the panel takes no background of its own in this look.
        binding.moreButtonsCl.setBackgroundColor(0)
        binding.adjustButtonBtn.visibility = View.GONE
        binding.hideBtn.visibility = View.GONE
    }

    /**
     * 显示所有按钮
     */
    private fun showMoreButtonView() {
        binding.mainToolbarCl.setPadding(0, 0, 0, 0)
        binding.mainToolbarBgView.setBackgroundResource(R.drawable.osvp_white_round_bg_r24)
        binding.moreButtonsIv.visibility = View.GONE
        binding.moreButtonsCl.visibility = View.VISIBLE
        binding.moreButtonsCl.setBackgroundResource(R.drawable.shape_gray_corner_24dp)
        binding.adjustButtonBtn.visibility = View.VISIBLE
        binding.hideBtn.visibility = View.VISIBLE
    }

    /**
     * 隐藏界面弹出按钮
     */
    private fun hideMoreButtonView() {
        binding.mainToolbarCl.setPadding(0, 0, 0, 0)
        // Resource id 0 clears the background, leaving only the expand icon visible.
        binding.mainToolbarBgView.setBackgroundResource(0)
        binding.moreButtonsIv.visibility = View.VISIBLE
        binding.moreButtonsCl.visibility = View.GONE
        // Collapsing during local play checks for the guide again; showMoreGuide returns early
        // once the guide has been shown or outside mode 256.
        if (playSource?.isLocal == true) {
            showMoreGuide()
        }
    }

    private fun showMoreGuide() {
        // Checked here and again in packageGuide after the 500 ms delay, since the flag can be set
        // in between.
        if (ToolsConfig.liveMoreGuideShown) return
        if (this@OSVPMainToolbarPortFragment.component?.playMode == 256) {
            binding.moreButtonsIv.postDelayed({ packageGuide() }, 500)
        }
    }

    override fun onPlaySourceChange(oldPlaySource: IOSVPPlayResource?, newPlaySource: IOSVPPlayResource?) {}

    override fun onPlayModeChanged(newPlayMode: Int) {
        refreshPlayModeChangeButton()
        // Only binocular play changes the layout here; for other modes, the look is whatever
        // refreshPlayModeChangeButton set.
        if (newPlayMode.isBinocularPlay()) { //双目播放
            showBinocularView()
        }
    }

    private fun refreshPlayModeChangeButton() {
        // Reads the base class mPlayMode; any value not listed leaves every view untouched.
        when (mPlayMode) {
            256, 257 -> { // 预览模式，按钮切换到回放
                binding.mainToolbarCl.visibility = View.VISIBLE
                binding.playModeTv.setText(R.string.live_playback)
                binding.playModeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_playback, 0, 0, 0)
                hideMoreButtonView()
            }
            4096, 4098 -> { // 回放模式，按钮切换到预览
                binding.mainToolbarCl.visibility = View.VISIBLE
                binding.playModeTv.setText(R.string.kOSCVGLiveView)
                binding.playModeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_live_view, 0, 0, 0)
                hideMoreButtonView()
            }
            // For these two modes, the whole toolbar is hidden.
            4097, 4103 -> {
                binding.mainToolbarCl.visibility = View.GONE
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.more_buttons_iv -> {
                showMoreButtonView()
                // For analytics, only 256 counts as preview; every other mode is reported as
                // playback.
                if (mPlayMode != 256) {
                    VideoAnalytics.playbackFunctionClick("playback_expanded_click")
                } else {
                    VideoAnalytics.previewVerticalFunctionClick("preview_expanded_click")
                }
            }
            R.id.hide_btn -> {
                hideMoreButtonView()
                if (mPlayMode != 256) {
                    VideoAnalytics.playbackFunctionClick("playback_exit_expanded_click")
                } else {
                    VideoAnalytics.previewVerticalFunctionClick("preview_exit_expanded_click")
                }
            }
            R.id.adjust_button_btn -> { //调整工具条按钮
                parentFragment?.activity?.let {
                    // This local value hides the base mPlayMode inside the block; a null component
                    // falls back to 256.
                    val mPlayMode = component?.playMode ?: 256
                    // The dialog gets copies, so its edits reach the fragment only through
                    // onSaveCommit.
                    val mutableListOf = shortcutButtonList.toMutableList()
                    val mutableListOf1 = moreCustomButtonList.toMutableList()
                    mEditButtonDialog = OSVPMainToolbarEditDialog(mPlayMode, mutableListOf, mutableListOf1).apply {
                        // 调整工具条完成回调
                        onSaveCommit = { count ->
                            val host = this@OSVPMainToolbarPortFragment
                            when (host.mEditButtonDialog?.playMode ?: 256) {
                                // The count is stored under the dialog's mode: 256 for live, 4096
                                // for playback, and any other mode drops it before the full list
                                // is passed on.
                                256 -> ToolsConfig.liveShortcutCount = count
                                4096 -> ToolsConfig.playbackShortcutCount = count
                                else -> {}
                            }
                            host.onButtonAdjusted(host.mAllButtonList.toMutableList())
                        }
                        // Shown through the parent fragment's activity with an empty tag; nothing
                        // opens if the parent fragment or its activity is null.
                        show(it.supportFragmentManager, "")
                    }
                }
            }
            R.id.playSwitchBtn -> {
                switchPlayMode()
            }
        }
    }

    /**
     * The empty overrides in this class make the matching callback a no-op in portrait, while the
     * others only defer to the base class.
     */
    override fun updateOutputListStatus(error: ErrorEntity) {
    }

    override fun onGetOutputListStatus() {
    }

    override fun onIntercomStarting() {
        super.onIntercomStarting()
    }

    override fun onIntercomSuccess() {
        val playMode = component?.playMode
        // In binocular play there is no collapsed look, so intercom success leaves the layout
        // alone; otherwise the panel collapses.
        if (playMode != null && playMode.isBinocularPlay()) {//双目播放
            return
        }
        hideMoreButtonView()
    }

    override fun onIntercomFailed() {
        super.onIntercomFailed()
    }

    override fun onIntercomStop() {
        super.onIntercomStop()
    }

    /**
     * Each stop method looks up its component by key and casts the current control; a null at any
     * step or a failed cast makes the call do nothing.
     */
    override fun stopTalking() {
        (component?.getComponent<OSVPWalkieComp>(ComponentKey.WALKIE)?.curCompControl as? OSVPWalkieControl)?.quickStopIntercom(false)
    }

    override fun onPtzSetSuccess(ptzCommand: Int, action: Int) {
    }

    override fun onPtzSetFailed(ptzCommand: Int, action: Int, errorCode: Any?) {
        super.onPtzSetFailed(ptzCommand, action, errorCode)
    }

    override fun onPtzSetStart() {
        val playMode = component?.playMode
        // PTZ start collapses the panel just like intercom success, binocular play excepted.
        if (playMode != null && playMode.isBinocularPlay()) { //双目播放
            return
        }
        hideMoreButtonView()
    }

    override fun onPtzSetStop() {
        super.onPtzSetStop()
    }

    override fun stopPtz() {
        (component?.getComponent<OSVPPtzComp>(ComponentKey.PTZ)?.curCompControl as? OSVPPtzControl)?.stopPtzControl()
    }

    override fun onPtzOperationViewRefresh() {
        super.onPtzOperationViewRefresh()
    }

    override fun onPtzOperation(action: Int, isHideToolbar: Boolean) {
        super.onPtzOperation(action, isHideToolbar)
    }

    /**
     * Unlike intercom and PTZ, alarm output and door control collapse the panel with no binocular
     * check.
     */
    override fun onAlarmOutSetStart() {
        hideMoreButtonView()
    }

    override fun onAlarmOutSetFailed() {
        super.onAlarmOutSetFailed()
    }

    override fun onAlarmOutSetStop() {
        super.onAlarmOutSetStop()
    }

    override fun onOutputOperate(outputId: String, isOutOn: Boolean) {
    }


    override fun onOutputOperateStart(outputId: String) {
        super.onOutputOperateStart(outputId)
    }

    override fun onOutputOperateEnd(outputId: String) {
        super.onOutputOperateEnd(outputId)
    }

    override fun stopAlarmOutput() {
        (component?.getComponent<OSVPAlarmOutputComp>(ComponentKey.ALARM_OUTPUT)?.curCompControl as? OSVPAlarmOutputControl)?.onAlarmOutSetStop()
    }

    override fun onGetDoorControlListStatus(initData: List<IOSVPDoorControlInfo>) {
    }

    override fun onDoorControlStart() {
        hideMoreButtonView()
    }

    override fun onDoorOperate(doorId: String) {
    }

    override fun onDoorControlStop() {
        super.onDoorControlStop()
    }

    override fun stopDoorControl() {
        (component?.getComponent<OSVPDoorControlComp>(ComponentKey.DOOR_CONTROL)?.curCompControl as? OSVPDoorControlControl)?.onDoorControlStop()
    }

    override fun onModifyDoorName(doorInfo: IOSVPDoorControlInfo) {
        super.onModifyDoorName(doorInfo)
    }

    override fun stopRecord() {
        val playMode = component?.playMode
        // In binocular play, every record control is stopped, not only the current one, and the
        // method then returns.
        if (playMode != null && playMode.isBinocularPlay()) { //双目播放
            val recordViewComp = component?.getComponent<OSVPRecordComp>(ComponentKey.RECORD)
            val controlList = recordViewComp?.getAllCompControl<OSVPRecordControl>()
            if (controlList != null) {
                for (control in controlList) {
                    control.stopRecord(true)
                }
            }
            return
        }
        (component?.getComponent<OSVPRecordComp>(ComponentKey.RECORD)?.curCompControl as? OSVPRecordControl)?.stopRecord(true)
    }

    /**
     * Called after the 500 ms delay, so it re-checks the shown flag and the mode before queueing
     * anything.
     */
    private fun packageGuide() {
        activity?.let {
            if (ToolsConfig.liveMoreGuideShown) {
                return
            }
            if (this@OSVPMainToolbarPortFragment.component?.playMode == 256) {
                // The guide is anchored on the expand icon. Its condition lambda asks that the
                // icon is visible, the guide not yet shown and the mode 256, and its last lambda
                // marks the guide as shown.
                val viewInfo = GuideProcessor.GuideViewInfo(
                    binding.moreButtonsIv,
                    GUIDE_BUTTON_BAR_MORE(),
                    {
                        binding.moreButtonsIv.visibility == View.VISIBLE && !ToolsConfig.liveMoreGuideShown &&
                                this@OSVPMainToolbarPortFragment.component?.playMode == 256
                    },
                    { ToolsConfig.liveMoreGuideShown = true }
                )
                // When enqueueGuide returns null, nothing is queued; otherwise the returned info
                // is handed to enqueue on the same processor.
                GuideProcessor.getInstance(it).enqueueGuide(viewInfo, this)?.let { processInfo ->
                    GuideProcessor.getInstance(it).enqueue(processInfo)
                }
            }
        }
    }

}
