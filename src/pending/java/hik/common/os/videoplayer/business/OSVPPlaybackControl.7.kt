package hik.common.os.videoplayer.business

import android.graphics.RectF
import ezpm.core.AppUtils
import app.core.ThreadUtils
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPAiEventRecordResult
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomController
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import java.util.Calendar
import java.util.concurrent.CountDownLatch

/**
 * Playback controller for one window. It handles player callbacks as a PlaybackListener and hands
 * device event search to a DeviceEventControlImpl built with the same deliver value.
 */
internal open class OSVPPlaybackControl(@DeliverType deliver: Int) : OSVPBasePlayControl(deliver),
    IOSVPPlaybackControl, PlaybackListener, DeviceEventControl {

    private val TAG = OSVPPlaybackControl::class.java.simpleName
    private var player: IPlaybackPlayer? = null
    private var playBackType: PlayBackType = PlayBackType.PlayBack
    private var isResuming = false
    private var isNeedCheck: Boolean = false
    private var lastSeekPlayTime = 0L
    private val deviceEventDelegate = DeviceEventControlImpl(deliver)

    // 已有任务的任务句柄，用于在 stopPlay 时取消
    @Volatile private var playbackTask: StartPlaybackTask? = null
    private var getStreamTask: CheckStreamTask? = null
    private var vcaSearchTask: SmartSearchTask? = null
    private val aiEventSearchLock = Any()

    /**
     * 回放类型
     */
    enum class PlayBackType {
        PlayBack,
        Seek,
        Convert,
        Quality
    }

    // ========================================================================================
    // 生命周期方法
    // ========================================================================================

    fun pauseOrResume(pause: Boolean) {
        if (player != null) {
            if (pause) {
                countDownTool?.pause()
                player?.let {
                    it.pause()
                }
            } else {
                // Repeated resume calls are dropped while a resume is pending. In this class the
                // flag is reset only by stopPlay and startPlay.
                if (isResuming) {
                    LogUtils.d(TAG, "${playInfo()} pauseOrResume resume ignored, resuming in progress")
                    return
                }
                isResuming = true
                (getComponentControl(ComponentKey.PICTURE_SEARCH) as? OSVPPictureSearchControl)?.cancelPictureSearch()
                countDownTool?.resume()
                playWindow.setPlayState(6, null)
                updateStartProgress()
                player?.let {
                    it.resume()
                }
            }
        }
    }

    fun openSyncGroup() {
        val synchronousState = OSVPWindowState.getSynchronousState()
        val mainWindow: OSVPPlayWindow = synchronousState.keyWindowStruct ?: return

        if (windowState.playState == 4 && !synchronousState.isPaused) {
            pauseOrResume(false)
        }
        if (windowState.isRecording) {
            stopRecord()
        }

        val currentState = windowState.playbackState
        val mainState = mainWindow.playControl?.windowState?.playbackState

        // There are three cases. A different start time restarts playback with the main window's
        // range and position. The same start but a different position becomes a seek. If both
        // match, the speed is copied and sync play is opened.
        if (mainState != null) {
            if (currentState.startTime.timeInMillis != mainState.startTime.timeInMillis) {
                stopPlay()
                currentState.startTime = mainState.startTime
                currentState.endTime = mainState.endTime
                currentState.curPlayTime = mainState.curPlayTime
                startPlay()
            } else {
                if (currentState.curPlayTime != mainState.curPlayTime) {
                    currentState.curPlayTime = mainState.curPlayTime
                    val cal = Calendar.getInstance().apply { timeInMillis = mainState.curPlayTime }
                    seek(cal)
                } else {
                    changeSpeed(synchronousState.speed)
                    // Assumes a player exists at this point; a null player throws here.
                    player!!.openSyncPlay(0)
                    // The group's paused state is applied to this window only when its play state
                    // is 2.
                    if (synchronousState.isPaused && windowState.playState == 2) {
                        pauseOrResume(true)
                    }
                }
            }
        }
    }

    override fun stopPlay() {
        cancelAiEventRecordSearch()
        super.stopPlay()
        isResuming = false
        setSpeedChangeLoading(false)
        // Captured before the reset to 0 because the cancel-and-stop branch below depends on the
        // state before stopping.
        val lastPlayState = windowState.playState
        windowState.playState = 0
        playWindow.setPlayState(windowState.playState, "")
        dispatchPlayState(windowState.playState)
        updateStartProgress(true)
        when (lastPlayState) {
            2, 1, 4 -> {
                // Only an unfinished task is cancelled and cleared. A finished task keeps its
                // handle.
                if (playbackTask != null && !playbackTask!!.isDone) {
                    playbackTask!!.cancel()
                    playbackTask = null
                }
                recordEvent(EVENT_STOP_PLAY)
                player?.stopPlay()
            }
        }
    }

    /**
     * Skipped entirely in auto stream-limit mode. The message shows the limit in whole minutes:
     * 300000 ms gives 300000/1000/60 = 5, and 90000 ms gives 1 because of integer division.
     */
    override fun onPlayTimeOver() {
        if (!isStreamLimitAuto()) {
            super.stopPlay()
            windowState.playState = 0
            // For the "HCB" client, the auto-limit message appears only when streamLimitType is 3
            // and the channel is a vehicle channel or the split mode is ONE. Every other case
            // shows the generic time-limit tip.
            if (playParam.clientType == "HCB") {
                val isAutoLimit = playResource.streamLimitType == 3
                if (playResource.isVehicleChannel || OSVPWindowState.splitMode == WindowSplitMode.ONE) {
                    playWindow.setPlayState(
                        windowState.playState,
                        AppUtils.getApp().getFormatString(
                            if (isAutoLimit) R.string.osvp_hcb_auto_limit_msg else R.string.kOSCVGPlayTimeLimitTip,
                            playLimitTime / 1000 / 60
                        )
                    )
                } else {
                    playWindow.setPlayState(
                        windowState.playState,
                        AppUtils.getApp().getFormatString(R.string.kOSCVGPlayTimeLimitTip, playLimitTime / 1000 / 60)
                    )
                }
                VideoAnalytics.Stream5MinLimit(4096)
            } else {
                playWindow.setPlayState(
                    windowState.playState,
                    AppUtils.getApp().getFormatString(R.string.kOSCVGPlayTimeLimitTip, playLimitTime / 1000 / 60)
                )
            }
            dispatchPlayState(windowState.playState)
            recordEvent("400105")
            player?.stopPlay()
        }
    }

    override fun onPlayTimeTick(mills: Long) {
        super.onPlayTimeTick(mills)
        // Integer division truncates, so 2999 ms counts as 2 seconds.
        val seconds = (mills / 1000).toInt()
        // A positive limit triggers the stream check only in auto-limit mode. A negative limit
        // triggers it in any mode, and a zero limit never does. isNeedCheck is cleared first so
        // each arming submits at most one check.
        if (playResource.getPlayLimitTime() > 0L) {
            if (isStreamLimitAuto() && seconds <= 2 && isNeedCheck) {
                isNeedCheck = false
                ThreadUtils.submit(CheckStreamTask(playResource).also { getStreamTask = it })
            }
        } else if (playResource.getPlayLimitTime() < 0L && seconds <= 2 && isNeedCheck) {
            isNeedCheck = false
            ThreadUtils.submit(CheckStreamTask(playResource).also { getStreamTask = it })
        }
    }

    override fun onVideoSizeChange(width: Int, height: Int) {
        super.onVideoSizeChange(width, height)
    }

    override fun onStreamLimitCountDown(mode: Boolean, countDown: Int, total: Int) {
        super.onStreamLimitCountDown(mode, countDown, total)
    }

    override fun onStreamLimitReset() {
        super.onStreamLimitReset()
    }

    override fun onStreamChanged(@Type.FetchStream streamType: Int) {
        // Iterates over a copy so a callback can add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        for (callback in callbacks.toList()) {
            callback.onStreamChanged(streamType)
        }
    }

    // ========================================================================================
    // 播放操作
    // ========================================================================================

    override fun startPlay(secretKey: String?, ringLiveView: Boolean) {
        super.startPlay(secretKey, ringLiveView)
        // When AI event records are enabled, start from an empty result for the current storage
        // type. Otherwise drop any earlier result and its storage type value.
        if (OSVPAiEventRecordResult.isEnabled(playParam.clientType, OSVPWindowState.playMode)) {
            // 开始播放前先取消之前的任务
            val previousTask = synchronized(aiEventSearchLock) {
                val t = playbackTask
                playbackTask = null
                t
            }
            cancelAiEventRecordSearch()
            previousTask?.cancel()
            getPlaybackState().eventRecordResult = OSVPAiEventRecordResult(
                getPlaybackState().storageType,
                emptyList(),
                null
            )
        } else if (getPlaybackState().eventRecordResult != null) {
            cancelAiEventRecordSearch()
            getPlaybackState().eventRecordResult = null
            getPlaybackState().storageTypeData.value = null
        }

        LogUtils.d(TAG, "${playInfo()} Start startPlay", Exception())
        playBackType = PlayBackType.PlayBack
        getPlaybackState().seeking = false
        isResuming = false
        windowState.playState = 1
        playWindow.setPlayState(windowState.playState, "")
        (playWindow as? OSVPPlayWindow)?.shouldShowPwdDialog = false
        dispatchPlayState(windowState.playState)
        updateStartProgress()

        // The handle is stored before the task is submitted, so stopPlay can cancel it while it is
        // still running.
        playbackTask = StartPlaybackTask(secretKey)
        ThreadUtils.execute(playbackTask)
    }

    fun startSmartSearch(selectedRect: RectF) {
        ThreadUtils.execute(SmartSearchTask(selectedRect).also { vcaSearchTask = it })
    }

    fun seek(seekTime: Calendar) {
        LogUtils.d(TAG, "${playInfo()}  player=${player?.hashCode() ?: 0} start seek, seekTime=${seekTime.time}.")
        getPlaybackState().seeking = true
        windowState.playResource
        // The time may be adjusted by checkSeekTime. Only the adjusted time is converted to device
        // time and passed to the player.
        val newSeekTime = checkSeekTime(seekTime)
        LogUtils.w(TAG, "${playInfo()}  player=${player?.hashCode() ?: 0} start seek, after checkSeekTime, final time=${newSeekTime.time}.")
        windowState.playState = 1
        playWindow.setPlayState(windowState.playState, "")
        dispatchPlayState(windowState.playState)
        updateStartProgress()
        stopRecord()
        // The current speed is applied again before seeking, and the zoom is reset.
        player?.changeSpeed(transferSpeed(getPlaybackState().speed))
        (getComponentControl(ComponentKey.ZOOM) as? OSVPZoomController)?.reset()
        playBackType = PlayBackType.Seek
        player?.let {
            recordEvent(EVENT_SEEK_PLAY)
            countDownTool?.stop()
            // The capability check picks which seek variant the player uses.
            val isSeekV2 = player?.getCapacitySupport(SupportItem.PLAYBACK_SEEK) == true
            LogUtils.d(TAG, "${playInfo()} Start seek to ${newSeekTime.time}, ABILITY_PLAYBACK_SEEK_V2=$isSeekV2")
            lastSeekPlayTime = System.currentTimeMillis()
            player?.seek(client2DeviceTime(newSeekTime), isSeekV2)
        }
    }

    fun seekAiEventProgress(progressMillis: Long) {
        if (!OSVPAiEventRecordResult.isEnabled(playParam.clientType, OSVPWindowState.playMode)) {
            return
        }
        val eventResult = getPlaybackState().eventRecordResult ?: return
        // A progress value that maps to no time is ignored.
        val timeMillis = eventResult.timeAtProgress(progressMillis) ?: return
        val cal = Calendar.getInstance().apply { timeInMillis = timeMillis }
        // Before playback has started, store the position and start instead of seeking.
        if (getPlaybackState().startExecuted) {
            seek(cal)
        } else {
            getPlaybackState().curPlayTime = cal.timeInMillis
            startPlay()
        }
    }

    override fun setPlaybackSpeed(level: Int, silent: Boolean) {
        changeSpeed(level, silent)
    }

    // ========================================================================================
    // 查询操作
    // ========================================================================================

    fun searchRecord(taskId: Long) {
        ThreadUtils.execute(SearchRecordTask(taskId))
    }

    override fun searchVideoSynopsisRecord(begin: Calendar, end: Calendar): Boolean {
        // Any exception, a null result or an empty list all give false.
        val list = try {
            (player as? IDevicePlaybackPlayer)?.searchRecord(begin, end, 5)
        } catch (e: Exception) { null }
        return !list.isNullOrEmpty()
    }

    override suspend fun requestDeviceEventBatches(
        params: EventRequestParams,
        targetRecordList: List<RecordFile>,
        deviceEventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit
    ) {
        deviceEventDelegate.requestDeviceEventBatches(params, targetRecordList, deviceEventSearchCallback)
    }

    fun searchMonthlyDay(calendar: Calendar) {
        ThreadUtils.execute(SearchMonthlyRecordTask(calendar))
    }

    fun searchRecordAndEvent(taskId: Long) {
        ThreadUtils.execute(SearchRecordTask(taskId, true))
    }

    fun searchEvent(taskId: Long, recordFiles: List<RecordFile>) {
        ThreadUtils.execute(SearchEventTask(taskId, recordFiles))
    }

    fun searchLabel(taskId: Long, recordFiles: List<RecordFile>) {
        ThreadUtils.execute(SearchLabelTask(taskId, recordFiles))
    }

    // ========================================================================================
    // DeviceEventControl 委托
    // ========================================================================================

    override fun startLocalVideoPlayback(
        countDownLatch: CountDownLatch?,
        eventRequestParams: EventRequestParams,
        deviceEventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
        listener: PlaybackListener,
        eventListener: DeviceEventControlListener
    ) {
        deviceEventDelegate.startLocalVideoPlayback(
            countDownLatch = countDownLatch,
            eventRequestParams = eventRequestParams,
            deviceEventSearchCallback = deviceEventSearchCallback,
            listener = listener,
            eventListener = eventListener
        )
    }

    override fun stop() {
        deviceEventDelegate.stop()
    }

    companion object {

        private const val EVENT_SEEK_PLAY = "400107"

        private const val EVENT_STOP_PLAY = "400103"

    }

}
