/*
 * Landscape toolbar fragment for the video player: it shows a vertical list of shortcut buttons, a
 * grid of extra buttons, a live/playback switch button and an exit-fullscreen button. Buttons are
 * reached through a toolbar control taken from the owning component. Sibling components
 * (pagination, fullscreen, more buttons, PTZ, walkie, door control, alarm output, record) are
 * looked up by ComponentKey, and each call is skipped when a component or its control is missing.
 * The page indicator and fullscreen views stay hidden from view creation until onDestroyView. PTZ
 * and intercom callbacks hide or show the whole main layout while those features are active.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpMainToolbarLandLayoutBinding
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.utils.isPlayback
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputComp
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.base.IOrientationPlayPage
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlCallback
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlComp
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlControl
import hik.common.os.videoplayer.view.fullscreen.OSVPFullscreenComp
import hik.common.os.videoplayer.view.fullscreen.OSVPFullscreenControl
import hik.common.os.videoplayer.view.more.OSVPMoreComp
import hik.common.os.videoplayer.view.more.OSVPMoreControl
import hik.common.os.videoplayer.view.pageindicator.OSVPPageIndicatorComp
import hik.common.os.videoplayer.view.pageindicator.OSVPPageIndicatorControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.record.OSVPRecordComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback

/**
 * @description :toolbar fragment full screen
 */
class OSVPMainToolbarLandFragment : BaseCustomButtonsBarFragment(),
    OSVPPtzControlCallback, OSVPWalkieControlCallback, OSVPDoorControlCallback {

    companion object {
        /**
         * Cap on buttons kept in the landscape "more" grid; anything past this index is handed to
         * the more-buttons component instead.
         */
        const val MAX_SHOW_BUTTON_COUNT = 8
    }

    /**
     * Re-read on every access; it is null when there is no component or when its current control
     * is not an OSVPMainToolbarControl.
     */
    val control: OSVPMainToolbarControl?
        get() = component?.curCompControl as? OSVPMainToolbarControl

    /**
     * Assigned only in onCreateNewView, so the visibility callbacks at the bottom throw if they
     * fire before the view exists.
     */
    lateinit var binding: OsvpMainToolbarLandLayoutBinding

    private val multiWindowPlayPage: IMultiWindowPlayPage by lazy { component?.fragment as IMultiWindowPlayPage }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the passed container is
        // not used.
        binding = OsvpMainToolbarLandLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        // The base listeners are set up first; both buttons then route to onClick below.
        super.initListener()
        binding.playSwitchBtn.setOnClickListener(this)
        binding.exitFullscreenBtn.setOnClickListener(this)
    }

    override fun initViews() {
        activity?.let { ctx ->
            control?.let {
                // In special mode the entire toolbar is hidden, but the lists and buttons are
                // still set up below.
                if (it.isOnSpecialMode) {
                    binding.mainLayout.visibility = View.GONE
                }
            }
            binding.shortcutButtonRv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            shortcutButtonAdapter = OSVPShortcutButtonLandAdapter(ctx, shortcutButtonList)
            binding.shortcutButtonRv.adapter = shortcutButtonAdapter
            // A span of 9 leaves room for the 8 buttons that refreshButtonList keeps plus the
            // button it puts back at the end.
            binding.moreButtonRv.layoutManager =
                WrapGridLayoutManager(ctx, 9)
            moreCustomButtonAdapter = OSVPMoreButtonLandAdapter(ctx, moreCustomButtonList)
            binding.moreButtonRv.adapter = moreCustomButtonAdapter
            // 根据播放模式，修改播放切换按钮（直播/回放）
            if (component != null) {
                val resource = component?.curPlayResource
                // If the current resource lacks ability 0, the switch button is hidden whatever
                // the play mode is; a null resource falls through to the mode check.
                if (resource != null && !resource.getAbility(0)) {
                    binding.playSwitchBtn.visibility = View.INVISIBLE
                } else {
                    // Modes 4099 and 4103 hide the switch. Any playback mode labels it
                    // kOSCVGLiveView, and everything else, including a null mPlayMode, labels it
                    // live_playback.
                    when (mPlayMode) {
                        4099 -> binding.playSwitchBtn.visibility =
                            View.INVISIBLE
                        4103 -> binding.playSwitchBtn.visibility =
                            View.INVISIBLE
                        else -> {
                            val playMode = mPlayMode
                            if (playMode != null && playMode.isPlayback()) {
                                binding.playSwitchBtn.setText(R.string.kOSCVGLiveView)
                            } else {
                                binding.playSwitchBtn.setText(R.string.live_playback)
                            }
                        }
                    }
                }
            } else {
                // Without a component there is nothing to switch, so the button is hidden.
                binding.playSwitchBtn.visibility = View.INVISIBLE
            }

            // On a pad the exit-fullscreen button is removed from the layout; it is shown on all
            // other devices.
            binding.exitFullscreenBtn.visibility = if (isPad) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only the label changes here, not visibility. A mode outside the listed values keeps its
     * current text.
     */
    override fun onPlayModeChanged(newPlayMode: Int) {
        when (newPlayMode) {
            256 -> binding.playSwitchBtn.setText(R.string.live_playback)
            4103,
            4096,
            4097 -> binding.playSwitchBtn.setText(R.string.kOSCVGLiveView)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.playSwitchBtn) {
            switchPlayMode()
        } else if (v == binding.exitFullscreenBtn) {
            (component?.fragment?.activity as? IOrientationPlayPage)?.forcePortrait()
            // Two analytics events are sent for live view and two for playback; a null or other
            // mode logs nothing.
            mPlayMode?.let { playMode ->
                when {
                    playMode.isLiveView() -> {
                        VideoAnalytics.previewDirection("preview_exit_full_screen")
                        VideoAnalytics.previewVerticalFunctionClick("preview_exit_full_screen")
                    }
                    playMode.isPlayback() -> {
                        VideoAnalytics.playbackDirection("playback_exit_full_screen")
                        VideoAnalytics.playbackFunctionClick("playback_exit_full_screen")

                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Hides the page indicator and fullscreen views while this toolbar exists; onDestroyView shows
     * them again.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        (component?.getComponent(ComponentKey.PAGINATION) as OSVPPageIndicatorComp?)?.curCompControl?.let {
            (it as? OSVPPageIndicatorControl)?.hidePage()
        }
        (component?.getComponent(ComponentKey.FULLSCREEN) as OSVPFullscreenComp?)?.curCompControl?.let {
            (it as? OSVPFullscreenControl)?.hideView()
        }
    }

    override fun onDestroyView() {
        (component?.getComponent(ComponentKey.PAGINATION) as OSVPPageIndicatorComp?)?.curCompControl?.let {
            (it as? OSVPPageIndicatorControl)?.showPage()
        }
        (component?.getComponent(ComponentKey.FULLSCREEN) as OSVPFullscreenComp?)?.curCompControl?.let {
            (it as? OSVPFullscreenControl)?.showView()
        }
        // The sibling views are restored before the base teardown runs.
        super.onDestroyView()
    }

    override fun allowRefreshButtonList(): Boolean {
        // A refresh is allowed only while the control reports the landscape more-button dialog;
        // with no control it is refused.
        return control?.isLandscapeMoreButtonDialogDisplay() ?: false
    }

    override fun refreshButtonList() {
        super.refreshButtonList()
        // A nonzero balance moves buttons from the more list into the shortcut list first.
        val balance = checkBalance()
        if (0 != balance) {
            adjustShortButtonList(balance)
        }
        val listSize = moreCustomButtonList.size
        if (listSize > 0) {
            // For modes 4097, 4099 and 4103 the more list is left as the base refresh built it,
            // apart from the balance step.
            if (component?.playMode == 4097) {
                return
            }
            if (component?.playMode == 4099) {
                return
            }
            if (component?.playMode == 4103) {
                return
            }
            // The last entry is taken off so it can be appended again after truncation. For
            // example, 12 entries become 11 here. Entries 8 to 10 go to the more control, the
            // first 8 stay, and the taken entry is added back, leaving 9.
            val moreButton: ICustomEditableButton = moreCustomButtonList.removeAt(listSize - 1)
            if (moreCustomButtonList.size > MAX_SHOW_BUTTON_COUNT) {
                val extraList: List<ICustomEditableButton> = moreCustomButtonList.subList(
                    MAX_SHOW_BUTTON_COUNT,
                    moreCustomButtonList.size
                )
                (component?.getComponent(ComponentKey.MORE_BUTTONS) as OSVPMoreComp?)?.curCompControl?.apply {
                    (this as? OSVPMoreControl)?.refreshLandscapeMoreButton(extraList)
                }
                // The first 8 are copied out first, because clearing the list would also empty a
                // subList view of it.
                val tempList = mutableListOf<ICustomEditableButton>()
                tempList.addAll(
                    moreCustomButtonList.subList(
                        0,
                        MAX_SHOW_BUTTON_COUNT
                    )
                )
                moreCustomButtonList.clear()
                moreCustomButtonList.addAll(tempList)
                moreCustomButtonList.add(moreButton)
            } else {
                (component?.getComponent(ComponentKey.MORE_BUTTONS) as OSVPMoreComp?)?.curCompControl?.apply {
                    (this as? OSVPMoreControl)?.refreshLandscapeMoreButton(arrayListOf())
                }
            }
        }
    }

    /**
     * Each stop method forwards to its sibling component's control and does nothing if that
     * component or control is absent.
     */
    override fun stopTalking() {
        (component?.getComponent(ComponentKey.WALKIE) as OSVPWalkieComp?)?.curCompControl?.apply {
            (this as? OSVPWalkieControl)?.quickStopIntercom(false)
        }
    }

    override fun stopDoorControl() {
        (component?.getComponent(ComponentKey.DOOR_CONTROL) as OSVPDoorControlComp?)?.curCompControl?.apply {
            (this as? OSVPDoorControlControl)?.onDoorControlStop()
        }
    }

    override fun stopAlarmOutput() {
        (component?.getComponent(ComponentKey.ALARM_OUTPUT) as OSVPAlarmOutputComp?)?.curCompControl?.apply {
            (this as? OSVPAlarmOutputControl)?.onAlarmOutSetStop()
        }
    }

    override fun stopPtz() {
        (component?.getComponent(ComponentKey.PTZ) as OSVPPtzComp?)?.curCompControl?.apply {
            (this as? OSVPPtzControl)?.stopPtzControl()
        }
    }

    override fun stopRecord() {
        (component?.getComponent(ComponentKey.RECORD) as OSVPRecordComp?)?.curCompControl?.apply {
            (this as? OSVPRecordControl)?.stopRecord(true)
        }
    }

    /**
     * These callbacks either do nothing or defer to the interface defaults, except the PTZ and
     * intercom ones that toggle mainLayout.
     */
    override fun onPlaySourceChange(oldResource: IOSVPPlayResource?, newResource: IOSVPPlayResource?) {}
    override fun onModifyDoorName(info: IOSVPDoorControlInfo) = super<OSVPDoorControlCallback>.onModifyDoorName(info)
    override fun onGetDoorControlListStatus(list: List<IOSVPDoorControlInfo>) = Unit
    override fun onDoorOperate(outputId: String) = Unit
    override fun onDoorControlStart() = super<OSVPDoorControlCallback>.onDoorControlStart()
    override fun onDoorControlStop() = super<OSVPDoorControlCallback>.onDoorControlStop()
    /**
     * The toolbar is hidden from PTZ set start until PTZ set stop.
     */
    override fun onPtzSetStart()  = binding.mainLayout.setVisibility(View.GONE)
    override fun onPtzSetFailed(command: Int, error: Int, msg: Any?)  = super<OSVPPtzControlCallback>.onPtzSetFailed(command, error, msg)
    override fun onPtzSetSuccess(command: Int, parameters: Int) = super<OSVPPtzControlCallback>.onPtzSetSuccess(command, parameters)
    override fun onPtzSetStop() = binding.mainLayout.setVisibility(View.VISIBLE)
    override fun onPtzOperation(code: Int, isOperate: Boolean) = super<OSVPPtzControlCallback>.onPtzOperation(code, isOperate)
    override fun onPtzOperationViewRefresh() = super<OSVPPtzControlCallback>.onPtzOperationViewRefresh()
    override fun onIntercomStarting()  = super<OSVPWalkieControlCallback>.onIntercomStarting()
    /**
     * The toolbar is hidden once the intercom succeeds and shown again on failure or stop.
     */
    override fun onIntercomSuccess() = binding.mainLayout.setVisibility(View.GONE)
    override fun onIntercomFailed()  =  binding.mainLayout.setVisibility(View.VISIBLE)
    override fun onIntercomStop() = binding.mainLayout.setVisibility(View.VISIBLE)


    // Moves buttons from the "more" list back into the shortcut list
    private fun adjustShortButtonList(balance: Int) {
        // The post-decrement runs the loop balance times. A zero or negative balance moves
        // nothing.
        var mBalance = balance
        while (mBalance-- > 0) {
            // The item at index 4 is always the one moved. For example, with a balance of 2 and 7
            // entries, two items move and 5 remain. The loop stops early at 4 or fewer entries, or
            // when index 4 holds "main_more".
            if (moreCustomButtonList.size <= 4) {
                break
            }
            if (moreCustomButtonList[4].buttonId == "main_more") {
                break
            }
            shortcutButtonList.add(
                moreCustomButtonList.removeAt(
                    4
                )
            )
        }
    }


}
