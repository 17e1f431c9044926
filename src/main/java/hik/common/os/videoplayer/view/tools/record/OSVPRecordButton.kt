/*
 * Manages the local-record toolbar button for the current window. onRefreshButton sets the
 * button's id, sequence id, visibility, enabled state and activated state. It takes these from the
 * play mode, the play resource's ability and permission checks, and the current OSVPRecordControl.
 * A click first passes a runtime permission check and then toggles recording on that control. The
 * class assigns itself to callbackOnCurrent. Each record callback calls refreshButtonAndNotifyBar,
 * so the button is rebuilt after recording starts, fails or finishes.
 */
package hik.common.os.videoplayer.view.tools.record

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.record.OSVPRecordControlCallback
import hik.common.os.videoplayer.view.tools.OSVPButtonSequence
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 本地录像
 **/
class OSVPRecordButton(private val component: BaseViewComp) : OperationButton(component), OSVPRecordControlCallback {
    override var buttonId = "main_live_record"
    override var imageRes = R.drawable.osvp_ic_opt_record_off
    override var buttonEnable = true
    override var buttonActivated = false
    override var isVisible = false
    override var buttonSequenceId = OSVPButtonSequence.getOperateBtnSequenceId(component.playMode, buttonId)
    /**
     * Every play mode falls to else, so both click keys are always 0.
     */
    override val clickKey: Int
        get() = when (playMode) {
            else -> 0
        }
    override val landscapeClickKey: Int
        get() = when (playMode) {
            else -> 0
        }

    init {
        callbackOnCurrent = this
    }

    /***播放器资源更新后,回调此方法;根据播放参数或ability资源判断按钮是否可见/可用**/
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // Live-view modes keep the live id. Any other mode, or a null playMode, switches to the
        // playback id.
        buttonId = if (playMode?.let { it.isLiveView() } == true) "main_live_record" else "main_playback_record"
        // This must follow the id update above, because the sequence id is looked up by buttonId.
        buttonSequenceId = OSVPButtonSequence.getOperateBtnSequenceId(component.playMode, buttonId)
        when {
            // This branch is checked first. In play mode 4097, an extra with this key hides the
            // button even when the ability and permission checks below would pass.
            playMode == 4097 && component.playParam.extra["daily_report_alarm_id"] != null -> {
                isVisible = false
            }
            playResource != null && playResource.getAbility(9)
                    && playResource.getPermission(8) -> {
                // Once the checks pass, the button is shown only when component.playMode is 4097.
                // Enabled and activated are still updated for other modes.
                isVisible = component.playMode == 4097
                (component.curCompControl as OSVPRecordControl?)?.let {
                    buttonActivated = it.isRecording
                    buttonEnable = it.isPlaying()
                } ?: let {
                    buttonActivated = false
                    buttonEnable = false
                }
            }
            else -> {
                isVisible = false
            }
        }
    }


    /*****校验运行时权限后,开始或停止当前窗口录像***/
    override fun onButtonOperationClick() {
        component.curPlayResource?.let { resource ->
            resource.checkRuntimePermission(5) {
                super.onButtonOperationClick()
                val control = (component.curCompControl as OSVPRecordControl?)
                when {
                    // A recording control is stopped with true. Otherwise startRecord is called,
                    // and that call is skipped when there is no control.
                    control != null && control.isRecording -> {
                        control.stopRecord(true)
                    }
                    else -> control?.startRecord()
                }
            }
        }
    }

    override fun onRecordFailed() {
        refreshButtonAndNotifyBar()
    }

    override fun onRecordFinish(thumbnailFilePath: String?, recordFilePath: String?, byUser: Boolean) {
        refreshButtonAndNotifyBar()
    }


    override fun onRecordStart() {
        refreshButtonAndNotifyBar()
    }
}
