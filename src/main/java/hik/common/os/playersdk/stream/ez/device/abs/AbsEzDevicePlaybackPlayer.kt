/*
 * Plays back recorded device video. It turns the stream controller's seek and status callbacks
 * into listener messages, errors and statistics reports. An assistant player prepares the next
 * segment on the other view container. When the current stream stops by completion, the
 * assistant's controller is swapped in if it is ready; otherwise the player waits or reports the
 * assistant's outcome. Seeking uses the controller's own seek when the device supports it, or else
 * stops first and raises mIsStopAndSeeking, which the Stop handling consumes so the forced stop is
 * not treated as an end or an error. mIsStoppedByUser and mIsAbandoned gate most entry points.
 */
package hik.common.os.playersdk.stream.ez.device.abs

import android.graphics.RectF

import com.cydalin.error.PlayerException
import com.cydalin.param.model.AutoDefinitionDetectParam
import com.cydalin.param.model.PlayDisplayInfo
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.call.Callback
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.listener.PlayAdditionalInfo
import com.cydalin.stream.listener.PlayListener

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.commondownload.utils.JsonUtils as JsonTools
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.internal.frameMode
import hik.common.os.playersdk.internal.playRate2Speed
import hik.common.os.playersdk.internal.playSpeed2Rate
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.stream.ez.device.AssistantPlaybackPlayer

import java.util.Calendar

import org.MediaPlayer.PlayM4.Player

/**
 * Subclasses supply checkSeekTimeValid. All other playback control is shared here and runs through
 * mPlayController.
 */
abstract class AbsEzDevicePlaybackPlayer(
    playerParam: OblatixDevicePlayerParam,
    listener: hik.common.os.playersdk.callback.PlayListener,
) : AbsEzDevicePlayer(playerParam, listener), IPlaybackPlayer {

    // Second player on another view container; takes over when the current stream completes
    val mAssistantPlaybackPlayer: AssistantPlaybackPlayer

    /**
     * Raised only by the non-native seek path. It is cleared in onSeekStop and in both Stop
     * branches. While it is set, a non-error Stop returns early without reporting completion.
     */
    var mIsStopAndSeeking = false

    /**
     * Wall-clock milliseconds taken at each seek and logged as the seek period on the next start.
     * Before any seek it is 0, so the logged period then equals the current epoch time.
     */
    private var seekStartTime = 0L

    init {
        // Needs at least two containers in the first play view: first() throws
        // NoSuchElementException when no container differs from mViewContainer.
        val assistantViewContainer =
            playerParam.playViews.first().ezViewContainers.first { it != mViewContainer }
        // The two lambdas route the assistant's success and failure outcomes back into
        // onNextSuccess and onNextFail.
        mAssistantPlaybackPlayer = AssistantPlaybackPlayer(
            playerParam,
            assistantViewContainer,
            { onNextSuccess() },
            { onNextFail(it) },
        )
        // This listener is attached to whichever controller is current, including one swapped in
        // from the assistant, so every callback reaches the outer player.
        mPlayListener = object : PlayListener {

            override fun onSeekStart(seekTime: Long) {
                PlayerSDKLog.d("OSPS-AbsEzDevicePlayer", "onSeekStart, seekTime:$seekTime")
                super.onSeekStart(seekTime)
            }

            override fun onSeekPlaying() {
                PlayerSDKLog.d("OSPS-AbsEzDevicePlayer", "onSeekPlaying")
                // Message 206 is sent before the default handling runs.
                sendMsg(206)
                super.onSeekPlaying()
            }

            override fun onSeekStop(result: Int) {
                PlayerSDKLog.d("OSPS-AbsEzDevicePlayer", "onSeekStop, result:$result")
                // Cleared whatever the result, so a failed seek cannot leave later Stop statuses
                // suppressed.
                mIsStopAndSeeking = false
                if (result == 0) {
                    StatisticsReporter.onEzSeekFinish(this@AbsEzDevicePlaybackPlayer, true)
                } else {
                    // A nonzero result is wrapped with category 16 and reported both as a failed
                    // seek and as a play stop. A result of 0 only records a successful seek.
                    val errorInfo = ErrorEntity(result, 16, null)
                    StatisticsReporter.onEzSeekFinish(
                        this@AbsEzDevicePlaybackPlayer,
                        false,
                        errorInfo
                    )
                    StatisticsReporter.onEzPlayStop(this@AbsEzDevicePlaybackPlayer)
                }
                super.onSeekStop(result)
            }

            override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
                handlePlayStatusChange(oldStatus, newStatus)
            }

            override fun onPlayInfo(playInfo: String) {
                // Debug builds only. A null global service counts as not debug.
                if (GlobalHolder.globalService?.debug() == true) {
                    updatePlayTextInfo(playInfo)
                }
            }


            override fun onVideoSizeChange(streamId: Int, width: Int, height: Int) {
                super.onVideoSizeChange(streamId, width, height)
                // The outer listener is told first, then the player's own layout hook runs with
                // the same dimensions.
                listener.onVideoSizeChange(width, height)
                onVideoSizeChanged(width, height)
                PlayerSDKLog.d(
                    "OSPS-AbsEzDevicePlayer",
                    "width:${width},height:${height}"
                )
            }

            override fun onStreamStateChange(streamState: Boolean, streamBuff: Boolean, failed: Boolean) {
                super.onStreamStateChange(streamState, streamBuff,failed)
            }

            override fun onStreamFetchTypeChange(streamFetchType: Int) {
                handlePlayStreamChanged(streamFetchType)
            }

            override fun onPlayDelay(delay: Float) {
                super.onPlayDelay(delay)
            }

            override fun onPlayAdditionalInfo(streamId: Int, info: PlayAdditionalInfo) {
                super.onPlayAdditionalInfo(streamId, info)
            }

            override fun onPlayDisplay(data: ByteArray, width: Int, height: Int) {
                super.onPlayDisplay(data, width, height)
            }

            override fun onPlayDisplay(displayInfo: PlayDisplayInfo) {
                onRenderFrame()
            }

            override fun onStreamLimit(
                battery: Boolean,
                limitTime: Int,
                countDown: Int,
                handler: LimitHandler,
                first: Boolean,
                index: Int,
            ) {
                // After a user stop, limit countdowns are dropped rather than forwarded.
                if (mIsStoppedByUser) {
                    return
                }
                listener.onStreamLimitCountDown(battery, limitTime, countDown)
            }

            override fun onStreamLimitReset(index: Int) {
                if (mIsStoppedByUser) {
                    return
                }
                listener.onStreamLimitReset()
            }

            override fun onVideoDisplay(streamId: Int, isP2P: Boolean) {
                super.onVideoDisplay(streamId, isP2P)
            }

            override fun onZoomRect(streamId: Int, rect: RectF) {
                super.onZoomRect(streamId, rect)
            }

            override fun onZoomScale(streamId: Int, scale: Float) {
                super.onZoomScale(streamId, scale)
            }

            override fun onCaptureOnStop(streamId: Int, filePath: String) {
                // The capture result is delivered on the main thread, whatever thread raised the
                // callback.
                GlobalHolder.callOnMainThread {
                    listener.onCaptureOnStop(filePath)
                }
            }

            override fun onAutoDefinitionDetect(
                streamId: Int,
                autoDefinition: AutoDefinitionDetectParam?,
            ) {
                super.onAutoDefinitionDetect(streamId, autoDefinition)
            }

            override fun onCloudIFrameChange() {
                super.onCloudIFrameChange()
            }
        }
    }

    /**
     * Takes over from the assistant after the current stream completes. It copies the assistant's
     * record files, then, 50 ms later on the view's queue, adopts its video size, controller and
     * window. The assistant is stopped and start message 201 is sent only after its window is in
     * front.
     */
    private fun changeWithAssistantPlay() {
        mLastRecordFiles = mAssistantPlaybackPlayer.recordFiles
        if (GlobalHolder.globalService?.debug() == true) {
            updatePlayTextInfo(mAssistantPlaybackPlayer.streamInfo)
        }
        mViewContainer.postDelayed({
            // A size is applied only when both dimensions are positive. A 0×720 report, for
            // example, is skipped.
            if (mAssistantPlaybackPlayer.videoWidth > 0 && mAssistantPlaybackPlayer.videoHeight > 0) {
                onVideoSizeChanged(
                    mAssistantPlaybackPlayer.videoWidth,
                    mAssistantPlaybackPlayer.videoHeight
                )
            }
            // The current controller is handed over and the assistant's prepared one comes back.
            // The listener must then be re-attached so the new controller's status changes reach
            // handlePlayStatusChange.
            mPlayController = mAssistantPlaybackPlayer.switchPlayView(mPlayController)
            mPlayController?.controllerListener = mPlayListener
            // onNextSuccess pauses the assistant while the main stream is still running, so a
            // swapped-in controller usually arrives paused and has to be resumed.
            if (mPlayController?.status is StreamStatus.Pause) {
                resume()
            }
            val currentWindow = mPlayController?.getPlayWindow(0)
            bringViewToFront(currentWindow, null) {
                mAssistantPlaybackPlayer.stopPlay()
                onPlayStarted(201)
            }
        }, 50)
    }

    /**
     * Acts only once the main controller has already stopped, which is the case after completion
     * sent 207. A failure that arrives during Doing or Pause, or with no controller, does nothing
     * here.
     */
    private fun onNextFail(error: ErrorEntity?) {
        val status = mPlayController?.status
        when (status) {
            is StreamStatus.Doing -> {
            }

            is StreamStatus.Pause -> {
            }

            is StreamStatus.Stop -> {
                if (error != null) {
                    // Reported under action code 0 when an error entity is given. Without one,
                    // message 202 is sent instead.
                    sendError(0, error)
                } else {
                    sendMsg(202)
                }
            }

            else -> {}
        }
    }

    /**
     * If the main stream is still playing or paused, the assistant is held paused until completion
     * triggers the swap. If the main stream has already stopped, the swap happens at once.
     */
    private fun onNextSuccess() {
        val status = mPlayController?.status
        when (status) {
            is StreamStatus.Doing -> {
                mAssistantPlaybackPlayer.pause()
            }

            is StreamStatus.Pause -> {
                mAssistantPlaybackPlayer.pause()
            }

            is StreamStatus.Stop -> {
                changeWithAssistantPlay()
            }

            else -> {
            }
        }
    }

    override fun changeSpeed(speed: Int) {
        if (mIsAbandoned) {
            return
        }
        // The frame mode is derived from the same rate, so speed and frame mode are always set
        // together. A failure is reported as error 7 with the OblatixMidWare prefix, and success as
        // 205.
        val playRate = playSpeed2Rate(speed)
        // With no controller nothing happens and neither 205 nor an error is sent.
        mPlayController?.setPlayRate(
            playRate,
            frameMode(playRate),
            object : Callback<Unit, PlayerException>() {
                override fun onError(error: PlayerException) {
                    PlayerSDKLog.d(
                        "OSPS-AbsEzDevicePlayer",
                        "setPlaybackSpeed failed, error:$error"
                    )
                    sendError(
                        7,
                        ErrorEntity(ErrorEnum.OblatixMidWare.joinPrefixToCode(error.errorCode), null)
                    )
                }

                override fun onResult(result: Unit) {
                    PlayerSDKLog.d("OSPS-AbsEzDevicePlayer", "setPlaybackSpeed success")
                    sendMsg(205)
                }
            })
    }

    /**
     * Leaves the sync group by setting group -1 on the play port. An abandoned player or a missing
     * port counts as success. A failure stores the port's last error under code 7.
     */
    override fun closeSyncPlay(): Boolean {
        if (mIsAbandoned) {
            return true
        }
        playPort?.let {
            if (Player.getInstance().setSycGroup(it, -1)) {
                return true
            }
            ErrorManager.getInstance().setLastError(
                ErrorEntity(
                    Player.getInstance().getLastError(it),
                    7,
                    null
                )
            )
            return false
        }
        return true
    }

    /**
     * Handles every controller status change. Load and Doing after a user stop trigger another
     * stop. Doing and Pause map to start, resume and pause messages. Stop is split into error,
     * seek-induced and completion cases.
     */
    fun handlePlayStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        if (mIsAbandoned) {
            return
        }
        PlayerSDKLog.d(
            "OSPS-AbsEzDevicePlayer",
            "oldStatus = ${Utils.getString(oldStatus)}, newStatus = ${
                Utils.getString(
                    newStatus
                )
            }"
        )
        when (newStatus) {
            is StreamStatus.Load -> {
                // A stream that was already loading when the user stopped can still report
                // progress, so it is stopped again here.
                if (mIsStoppedByUser) {
                    stopInternal(lock = true, clearStatisticCache = true)
                    return
                }
            }

            is StreamStatus.Doing -> {
                if (mIsStoppedByUser) {
                    stopInternal(lock = true, clearStatisticCache = true)
                    return
                }
                // Doing after Pause counts as a resume (204). Any other origin, including the end
                // of a seek, counts as a fresh start (201).
                if (oldStatus is StreamStatus.Pause) {
                    sendMsg(204)
                } else {
                    val seekPeriod = System.currentTimeMillis() - seekStartTime
                    PlayerSDKLog.e("OSPS-AbsEzDevicePlayer", "seekPeriod = $seekPeriod")
                    onPlayStarted(201)
                }
            }

            is StreamStatus.Pause -> {
                sendMsg(203)
            }

            is StreamStatus.Stop -> {
                // Repeated Stop statuses are ignored, so a stop is reported at most once per
                // transition.
                if (oldStatus is StreamStatus.Stop) {
                    return
                }
                // mIsStopAndSeeking 为 true 时，不显示错误
                onPlayStopped(oldStatus, newStatus, !mIsStopAndSeeking)
                if (newStatus.byError) {
                    // The assistant is stopped on error so it cannot be swapped in later.
                    if (mAssistantPlaybackPlayer.isReady) {
                        mAssistantPlaybackPlayer.stopPlay()
                    }
                    if (mIsStopAndSeeking) {
                        mIsStopAndSeeking = false
                    }
                    // The code is 5 when playback was paused and 0 otherwise. The last argument is
                    // true only when it was playing.
                    sendError(
                        if (oldStatus is StreamStatus.Pause) {
                            5
                        } else {
                            0
                        },
                        ErrorEntity(newStatus.errorCode, 16, null),
                        oldStatus is StreamStatus.Doing
                    )
                    return
                } else {
                    PlayerSDKLog.d(
                        "OSPS-AbsEzDevicePlayer",
                        "finish: ${JsonTools.toJson(newStatus)}, " +
                                "mIsStopAndSeeking:${mIsStopAndSeeking}"
                    )
                    // seek 结束，在 onSeekStop 回调中处理
                    if (mIsStopAndSeeking) {
                        mIsStopAndSeeking = false
                        return
                    }
                    // On completion: if the assistant is ready, swap now; if it is still loading,
                    // send 207 and let onNextSuccess or onNextFail finish the job; otherwise
                    // report the assistant's error, or 202 when there is none.
                    if (newStatus.byComplete) {
                        when {
                            mAssistantPlaybackPlayer.isReady -> {
                                changeWithAssistantPlay()
                            }

                            mAssistantPlaybackPlayer.isLoading -> {
                                // 等待
                                sendMsg(207)
                            }

                            else -> {
                                val playError = mAssistantPlaybackPlayer.playError
                                if (playError != null) {
                                    sendError(0, playError)
                                } else {
                                    sendMsg(202)
                                }
                            }
                        }
                        return
                    }
                }
            }

            else -> {

            }

        }
    }

    /**
     * Suppresses start messages once abandoned, including the delayed one from
     * changeWithAssistantPlay.
     */
    override fun onPlayStarted(msgCode: Int) {
        if (mIsAbandoned) {
            return
        }
        super.onPlayStarted(msgCode)
    }

    /**
     * fileList defaults to null, so callers may check a time without a list.
     */
    abstract fun checkSeekTimeValid(
        seekTime: Calendar,
        fileList: List<RecordFile>? = null,
    ): Boolean

    /**
     * Unlike closeSyncPlay, a missing port here yields false. A failure stores the port's last
     * error under code 7.
     */
    override fun openSyncPlay(groupIndex: Int): Boolean {
        if (mIsAbandoned) {
            return false
        }
        playPort?.let {
            if (Player.getInstance().setSycGroup(it, groupIndex)) {
                return true
            }
            ErrorManager.getInstance().setLastError(
                ErrorEntity(
                    Player.getInstance().getLastError(it),
                    7,
                    null
                )
            )
        }
        return false
    }

    override fun pause() {
        if (mIsAbandoned) {
            return
        }
        // A null controller also fails this check, so pausing without a stream reports error 4.
        if (mPlayController?.status !is StreamStatus.Doing) {
            sendError(4, mPlayerNoStartError)
            return
        }
        mPlayController?.pause()
    }

    /**
     * Falls back to speed 1 when there is no controller or no rate.
     */
    override fun playSpeed(): Int {
        return mPlayController?.playRate?.playRate2Speed() ?: 1
    }

    override fun resume() {
        if (mIsAbandoned) {
            return
        }
        // Only a paused stream can resume. Anything else, including no controller, reports error
        // 5.
        if (mPlayController?.status !is StreamStatus.Pause) {
            sendError(5, mPlayerNoStartError)
            return
        }
        // Both pre-start reports (false then true) are made before the controller resumes.
        StatisticsReporter.onEzPlayPreStart(this, videoLevel, false, "resume")
        StatisticsReporter.onEzPlayPreStart(this, videoLevel, true, "resume")
        mPlayController?.resume()
    }

    override fun reversePlay(): Boolean {
        if (mIsAbandoned) {
            return false
        }
        // Reverse play works directly on the decoder port. A missing port returns false without
        // recording an error.
        playPort?.let {
            if (Player.getInstance().reversePlay(it)) {
                return true
            }
            ErrorManager.getInstance().setLastError(
                ErrorEntity(
                    Player.getInstance().getLastError(it),
                    7,
                    null
                )
            )
        }
        return false
    }

    override fun seek(seekTime: Calendar): Boolean {
        if (mIsAbandoned) {
            return false
        }
        // Native seek is used only when the support value parses to exactly 1. A missing play
        // info, a missing value or non-numeric text all select the stop-then-seek path.
        val isSupportSeek =
            (mPlayInfo?.first?.getSupport(836, "support_seek_v2")?.toIntOrNull() == 1)
        return seek(seekTime, isSupportSeek)
    }

    /**
     * Replaced with the assistant's record files on each swap.
     */
    var mLastRecordFiles: List<RecordFile>? = null

    override fun stopPlay() {
        // Set before stopping, so Load or Doing statuses that arrive late are stopped again by
        // handlePlayStatusChange.
        mIsStoppedByUser = true
        stopInternal()
    }

    /**
     * Stops the main and assistant players under mStartStopLock and detaches the play window.
     * Callers that already hold the lock pass lock = false. The finally block releases the lock
     * even if a stop call throws.
     */
    fun stopInternal(lock: Boolean = true, clearStatisticCache: Boolean = true) {
        PlayerSDKLog.d("OSPS-AbsEzDevicePlayer", "$this stopInternal")
        // Cleared before taking the lock, so a start in progress is marked finished without
        // waiting.
        mIsStarting.set(false)
        if (lock) {
            mStartStopLock.lock()
        }
        try {
            onPlayStopped(null, null, clearStatisticCache)

            mAssistantPlaybackPlayer.stopPlay()

            PlayerSDKLog.d(
                "OSPS-AbsEzDevicePlayer",
                "call Controller.stop(), controller:$mPlayController, status: ${mPlayController?.status}"
            )
            mPlayController?.stop()

            // The window is detached here, so every restart must attach mainSubView again, as seek
            // does.
            mPlayController?.setPlayWindow(0, null)
        } finally {
            if (lock) {
                mStartStopLock.unlock()
            }
        }

        PlayerSDKLog.d("OSPS-AbsEzDevicePlayer", "$this stopInternal finish")
    }

    override fun seek(seekTime: Calendar, supportSeek: Boolean): Boolean {
        if (mIsAbandoned) {
            return false
        }
        // With native seek, any previous seek statistic is closed as successful before a new one
        // starts. Otherwise the flag is raised before stopInternal, so the resulting Stop status
        // is taken as part of the seek.
        seekStartTime = System.currentTimeMillis()
        if (supportSeek) {
            StatisticsReporter.onEzSeekFinish(this, true)
            StatisticsReporter.onEzSeekStart(this, videoLevel)
        } else {
            mIsStopAndSeeking = true
            stopInternal()
            StatisticsReporter.onEzPlayPreStart(this, videoLevel, false, "seek")
            StatisticsReporter.onEzPlayPreStart(this, videoLevel, true, "seek")
        }
        // Clearing the user-stop flag after stopInternal keeps the new stream's Load and Doing
        // statuses from being treated as a user stop.
        mIsStoppedByUser = false
        mPlayController?.disableStreamLimit = mIsEnableStreamLimit
        mPlayController?.setPlayWindow(0, mViewContainer.mainSubView)
        // Returns true whenever the player is not abandoned, even with no controller. The result
        // only reflects that a seek was requested.
        mPlayController?.seek(seekTime.timeInMillis)
        return true
    }
}
