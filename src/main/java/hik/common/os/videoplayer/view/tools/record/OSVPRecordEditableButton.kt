/*
 * Manages a record button that can also sit in the more-buttons bar. In binocular mode, every
 * window's OSVPRecordControl is read and driven together. onRefreshButton derives visibility,
 * enabled state and activated state from the play resource, the play mode and the controls.
 * onButtonOperationClick checks runtime permission, toggles recording and stores the direction in
 * recordStop, which allowDialogAutoDismiss returns. Each record callback calls
 * refreshButtonAndNotifyBar, so the button follows the recording state.
 */
package hik.common.os.videoplayer.view.tools.record

import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.record.OSVPRecordComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.record.OSVPRecordControlCallback
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPRecordEditableButton(private val component: BaseViewComp) : CustomEditableButton(component), OSVPRecordControlCallback {
    override var buttonId = "main_live_record"
    override var imageRes = R.drawable.osvp_ic_opt_record_off
    override var buttonNameRes: Int = R.string.kOSCVGRecord
    override var isVisible: Boolean = true
    override var buttonEnable: Boolean = true
    override var buttonActivated: Boolean = true
    override val clickKey: Int
        get() = when (playMode) {
            else -> 0
        }
    override val landscapeClickKey: Int
        get() = when (playMode) {
            else -> 0
        }
    override val addShortcutButtonEventId: Int
        get() = 0
    /**
     * In play mode 4097, the button appears in the more bar only in landscape. Other modes defer
     * to the base class.
     */
    override val isVisibleInMoreButtonBar: Boolean
        get() = when (playMode) {
            4097 -> isLandscape()
            else -> super.isVisibleInMoreButtonBar
        }

    init {
        callbackOnCurrent = this
    }

    /***播放器资源更新后,回调此方法;根据播放参数或ability资源判断按钮是否可见/可用**/
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        buttonId = if (playMode?.let { it.isLiveView() } == true) "main_live_record" else "main_playback_record"
        when {
            // Without a play resource, modes 256 and 4096 still show the button, disabled and
            // inactive. Every other mode hides it.
            playResource == null -> when (playMode) {
                256, 4096 -> {
                    isVisible = true
                    buttonEnable = false
                    buttonActivated = false
                }
                else -> isVisible = false
            }
            // This comes after the null branch, so playResource is non-null from here on. The
            // alarm extra hides the button in mode 4097 whatever the ability check says.
            playMode == 4097 && component.playParam.extra["daily_report_alarm_id"] != null -> {
                isVisible = false
            }
            playResource.getAbility(9) && playResource.getPermission(8) -> {
                when {
                    playMode?.let { it.isBinocularPlay() } == true -> {
                        // Every control must be an OSVPRecordControl. The state is an OR over
                        // windows: with two windows where only one records, the button is
                        // activated. It is enabled if any window is playing.
                        component.getAllCompControl<BaseCompControl>().apply {
                            buttonActivated = any { (it as OSVPRecordControl).isRecording }
                            buttonEnable = any { (it as OSVPRecordControl).isPlaying() }
                        }
                        isVisible = true
                    }
                    else -> {
                        (component.curCompControl as OSVPRecordControl?)?.let {
                            buttonActivated = it.isRecording
                            buttonEnable = it.isPlaying()
                        } ?: let {
                            buttonActivated = false
                            buttonEnable = false
                        }
                        isVisible = true
                    }
                }
            }
            else -> {
                isVisible = false
            }
        }
    }

    /**
     * This is true after a stop and false after a start request. It starts true, so
     * allowDialogAutoDismiss returns true before any click.
     */
    private var recordStop = true

    /*****校验运行时权限后,开始或停止录像;双目播放时同时作用于所有窗口***/
    override fun onButtonOperationClick() {
        when {
            playMode?.let { it.isBinocularPlay() } == true -> {
                component.curPlayResource?.let { resource ->
                    resource.checkRuntimePermission(5) {
                        val controls = component.getAllCompControl<BaseCompControl>()
                        // This is read once before the loop, so all windows move in one direction.
                        // If any window records, every window gets stopRecord(true), even windows
                        // that are not recording; otherwise every window starts.
                        val recording = controls.any { (it as OSVPRecordControl).isRecording }
                        // 没有窗口在录像时,清空上次的录像文件
                        if (!recording) {
                            (component as? OSVPRecordComp)?.recordFiles?.clear()
                        }
                        // With no controls, nothing is called and recordStop keeps its previous
                        // value. This path neither calls super.onButtonOperationClick nor sends
                        // analytics.
                        controls.forEach { control ->
                            control as OSVPRecordControl
                            when (recording) {
                                true -> {
                                    control.stopRecord(true)
                                    recordStop = true
                                }
                                false -> {
                                    control.startRecord()
                                    recordStop = false
                                }
                            }
                        }
                    }

                }

            }
            else -> {
                component.curPlayResource?.let { resource ->
                    resource.checkRuntimePermission(5) {
                        super.onButtonOperationClick()
                        val control = (component.curCompControl as OSVPRecordControl?)
                        when {
                            control != null && control.isRecording -> {
                                control.stopRecord(true)
                                recordStop = true
                            }
                            else -> {
                                // This is set, and the analytics event below is sent, even when
                                // control is null and startRecord is skipped.
                                recordStop = false
                                control?.startRecord()

                                // Mode 256 logs the preview event. Any other mode logs the
                                // playback event.
                                when (playMode) {
                                    256 -> VideoAnalytics.previewVerticalFunctionClick("preview_record_click")
                                    else -> VideoAnalytics.playbackFunctionClick("playback_record_click")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun allowDialogAutoDismiss(): Boolean {
        //若本次并不是开启录像,不进行弹窗直接回退;
        return recordStop
    }

    /**
     * A failed, finished or started recording each trigger the same refresh. The finish arguments
     * are not used.
     */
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
