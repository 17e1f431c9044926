/*
 * Plays a device channel's live stream through PlayerManager, adds voice intercom, and changes
 * video level either by restarting the current play controller or by starting a second stream on
 * an AssistantPreviewPlayer and taking over its controller. Playback starts in prepareToPlay,
 * which runs a coroutine in mPlayScope that loads play info, resolves the level code and calls
 * checkVideoLevelAndPlay; that method calls startPlayInternal, which stops the old stream and
 * starts the new one while holding mStartStopLock. Controller status changes come back through
 * mPlayListener into handlePlayStatusChange. A smooth level change runs through startSecondStream,
 * and the assistant's success callback ends in onSmoothChangeStreamSuccess, which swaps the
 * controllers. The methods share mPlayController, mPlayInfo, mIsStoppedByUser and mIsStarting, and
 * most entry points return at once after mIsAbandoned is set.
 */
package hik.common.os.playersdk.stream.ez.device

import androidx.annotation.WorkerThread

import com.cydalin.PlayerManager
import com.cydalin.param.model.AutoDefinitionDetectParam
import com.cydalin.param.model.PlayDisplayInfo
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.context.LivePlayContext
import com.cydalin.stream.controller.IIntercomController
import com.cydalin.stream.listener.IntercomListener
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.source.IntercomSource
import com.cydalin.stream.source.LivePlaySource

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.playersdk.IPreviewPlayer
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.error.ErrorUtil
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.analysis.hc.ReportParamHelper
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.DeviceTalkCameraData
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlayer
import hik.common.os.playersdk.view.PlayView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备取流播放器
 */
open class EzDevicePreviewPlayer(playerParam: OblatixDevicePlayerParam,
                                          callback: PreviewListener) :
        AbsEzDevicePlayer(playerParam, callback, false), IPreviewPlayer {
    /**
     * Created lazily by startVoiceTalkInternal on first use and reused after that; stopVoiceTalk
     * and recycle release it and set it back to null.
     */
    private var mTalkController: IIntercomController? = null
    /**
     * Kept here so that a controller created later in startPlayInternal, or taken over in
     * onSmoothChangeStreamSuccess, gets the same auto-definition setting.
     */
    private var mIsAutoDefinitionDetect = false
    /**
     * Read by handlePlayStatusChange to choose between start code 103 (old-mode level change) and
     * 101 when the stream reaches Doing.
     */
    private var mIsChangeVideoLevelOfOldMode = false
    /**
     * Together with mLastChannelNo, identifies the channel mPlayController was built for. The
     * initial "" and -1, plus a null controller, make the first start create a controller.
     */
    private var mLastDeviceSerial: String = ""
    private var mLastChannelNo: Int = -1

    /**
     * Installed on every talk controller before it starts, so intercom status reaches sendMsg and
     * sendError.
     */
    private var mTalkListener: IntercomListener
    /**
     * When true, a level change whose target stream type matches the current one only sends
     * message 103. A failed device level set then does not restart playback.
     */
    var isNewChangeStream: Boolean = false

    /**
     * Plays on a second view container so a new stream can start while the current one keeps
     * showing.
     */
    private var mAssistantPreviewPlayer: AssistantPreviewPlayer

    init {
        isNewChangeStream = playerParam.isNewChangeStream
        // Set on each controller in startPlayInternal and again after a smooth switch.
        mPlayListener = object : PlayListener {
            override fun onVideoSizeChange(streamId: Int, videoWidth: Int, videoHeight: Int) {
                super.onVideoSizeChange(streamId, videoWidth, videoHeight)
                // The external listener is told before the player's own size handling runs.
                listener?.onVideoSizeChange(videoWidth, videoHeight)
                this@EzDevicePreviewPlayer.onVideoSizeChanged(videoWidth, videoHeight)
                PlayerSDKLog.d(TAG, "onVideoSizeChange: width=$videoWidth,height=$videoHeight")
            }

            override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
                this@EzDevicePreviewPlayer.handlePlayStatusChange(oldStatus, newStatus)
            }

            override fun onStreamLimit(isCountDown: Boolean, limitTime: Int, countDown: Int, handler: LimitHandler, streamFetchType: Boolean, status: Int) {
                // Limit callbacks that arrive after a user stop are dropped, so the UI gets no
                // countdown for a stream it already closed.
                if (mIsStoppedByUser) {
                    return
                }
                listener?.onStreamLimitCountDown(isCountDown, limitTime, countDown)
            }

            override fun onStreamLimitReset(status: Int) {
                if (mIsStoppedByUser) {
                    return
                }
                listener?.onStreamLimitReset()
            }

            override fun onStreamFetchTypeChange(streamFetchType: Int) {
                handlePlayStreamChanged(streamFetchType)
            }

            override fun onAutoDefinitionDetect(definition: Int, param: AutoDefinitionDetectParam?) {
                if (mIsStoppedByUser) {
                    return
                }
                listener?.onAutoDefinitionDetect(definition)
            }

            override fun onPlayInfo(playInfo: String) {
                // The play info text is shown only when the global service reports debug mode.
                if (GlobalHolder.globalService?.debug() == true) {
                    this@EzDevicePreviewPlayer.updatePlayTextInfo(playInfo)
                }
            }

            override fun onCaptureOnStop(streamId: Int, filePath: String) {
                PlayerSDKLog.d(TAG, "onCaptureOnStop")
                // The capture callback is moved to the main thread before it reaches the external
                // listener.
                GlobalHolder.callOnMainThread {
                    listener?.onCaptureOnStop(filePath)
                }
            }

            override fun onPlayDisplay(displayInfo: PlayDisplayInfo) {
                // Each displayed frame triggers onRenderFrame. startPlayInternal turns on display
                // callbacks after render so these events fire.
                onRenderFrame()
            }
        }

        mTalkListener = object : IntercomListener {
            // A change from a non-Stop status to Stop sends error type 2 with the midware code if
            // the stop was caused by an error, and message 105 otherwise. Doing sends 104, and a
            // repeated Stop does nothing.
            override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
                PlayerSDKLog.d(TAG, "oldStatus = ${Utils.getString(oldStatus)}, newStatus = ${Utils.getString(newStatus)}")
                when (newStatus) {
                    is StreamStatus.Stop -> {
                        if (oldStatus !is StreamStatus.Stop) {
                            if (newStatus.byError) {
                                sendError(2, ErrorEntity(newStatus.errorCode, ErrorEnum.OblatixMidWare, null))
                                return
                            }
                            sendMsg(105)
                        }
                    }
                    is StreamStatus.Doing -> {
                        sendMsg(104)
                    }
                    else -> {}
                }
            }
        }

        // first() throws when no match is found, so the first play view must hold at least one
        // container other than mViewContainer. That container becomes the assistant's render
        // target.
        val targetCon = playerParam.playViews.first().ezViewContainers.first {
            it != mViewContainer
        }
        // The success callback leads to onSmoothChangeStreamSuccess. Errors are forwarded with a
        // stillPlaying flag, so the caller can tell whether the old stream survived.
        mAssistantPreviewPlayer = AssistantPreviewPlayer(playerParam,
                targetCon.mainSubView, {
            onSmoothChangeStreamSuccess()
        }, { errorType, error ->
            error.attachment = mapOf<String, Any?>("stillPlaying" to isPlaying())
            sendError(errorType, error)
        })
    }

    /**
     * 开始播放
     */
    override fun startPlay(videoLevel: VideoLevel?, secretKey: String?) {
        if (mIsAbandoned) return
        // Passing false means a normal start: the stream starts first and the device level is set
        // afterwards.
        prepareToPlay(videoLevel, secretKey, false)
    }

    override fun startVoiceTalk(isFullDuplex: Boolean?, operateType: Int) {
        if (mIsAbandoned) return
        startVoiceTalkInternal(fullDuplex = isFullDuplex, operateType = operateType)
    }

    override fun startVoiceTalkWithDevice(isFullDuplex: Boolean?, operateType: Int) {
        if (mIsAbandoned) return
        // Device talk wraps the camera data in DeviceTalkCameraData, and startVoiceTalkInternal
        // then clears isCameraTalk.
        startVoiceTalkInternal(true, isFullDuplex, operateType)
    }

    /**
     * 开始对讲
     */
    private fun startVoiceTalkInternal(isDeviceTalk: Boolean = false, fullDuplex: Boolean? = null, operateType: Int) {
        if (mIsAbandoned) return
        mIsStoppedByUser = false
        // Locking on mViewContainer ensures that concurrent talk starts create at most one
        // intercom controller.
        synchronized(mViewContainer) {
            if (mTalkController == null) {
                // No controller can be built while mPlayInfo is still null (play info not loaded
                // yet). The call then ends in error type 2 with mPlayerNoStartError.
                mPlayInfo?.also {
                    val controller = PlayerManager.intercom(
                            IntercomSource(it.first,
                                    if (isDeviceTalk) DeviceTalkCameraData(it.second) else it.second))
                    ReportParamHelper.addTalkParam(controller.reportExtFields,
                            mPlayInfo?.first?.model, operateType)
                    mTalkController = controller
                }
            }
            mTalkController?.also {
                it.isCameraTalk = !isDeviceTalk
                it.controllerListener = mTalkListener
                // A null fullDuplex uses the controller's no-argument start, so the duplex mode is
                // left to the controller.
                if (fullDuplex == null) it.start() else it.start(fullDuplex)
            } ?: sendError(2, mPlayerNoStartError)
        }
    }

    override fun setVoiceTalkRemoteMute(mute: Boolean) {
        if (mIsAbandoned) return
        // The speaker flag is the inverse of mute. This does nothing when no talk controller
        // exists.
        mTalkController?.voiceTalkSpeaker = !mute
    }

    override fun setVoiceTalkMicrophone(open: Boolean) {
        if (mIsAbandoned) return
        mTalkController?.voiceTalkMicrophone = open
    }

    override fun updateVoiceTalkButtonPressStatus(isPressed: Boolean) {
        if (mIsAbandoned) return
        mTalkController?.voiceTalkButtonPressStatus = isPressed
    }

    override fun stopPlay() {
        if (mIsAbandoned) return
        PlayerSDKLog.d(TAG, "$this stopPlay")
        // The no-argument stop also stops voice talk.
        stopPlay(true)
    }

    override fun stopPlay(stopVoiceTalk: Boolean) {
        if (mIsAbandoned) return
        // Setting this flag makes later startPlayInternal calls, limit callbacks and pending
        // smooth-change callbacks give up until prepareToPlay or a talk start clears it.
        mIsStoppedByUser = true
        stopInternal(true, stopVoiceTalk)
    }

    override fun stopVoiceTalk() {
        if (mIsAbandoned) return
        // Stop, release, then null, so the next talk start builds a fresh controller.
        mTalkController?.stop()
        mTalkController?.release()
        mTalkController = null
    }

    override fun setPlayViewForChange(playView: PlayView) {
        if (mIsAbandoned) return
        super<AbsEzDevicePlayer>.setPlayViewForChange(playView)
        // The assistant's target is recomputed from the new play view, excluding mViewContainer,
        // in the same way as in init.
        mAssistantPreviewPlayer.switchPlayControl(null)
        mAssistantPreviewPlayer.playView = playView.ezViewContainers.first {
            it != mViewContainer
        }.mainSubView
    }

    internal fun prepareToPlay(defaultVideoLevel: VideoLevel?, verifyCode: String?, changeVideoLevelOfOldMode: Boolean) {
        if (mIsAbandoned) return
        // Statistics use the requested level, or the player's current videoLevel when none is
        // given.
        StatisticsReporter.onEzPlayPreStart(this, if (defaultVideoLevel != null) defaultVideoLevel
        else this.videoLevel, false)
        mIsStoppedByUser = false
        mIsChangeVideoLevelOfOldMode = changeVideoLevelOfOldMode
        mLastSecretKey = verifyCode

        // The blocking info fetch and start run in mPlayScope. Any failure is reported with error
        // type 6 during an old-mode level change and type 0 otherwise, with a stillPlaying
        // attachment. Exceptions other than PlayerSDKException become OSCVG000007.
        mPlayScope.launch {
            try {
                preparePlayInfo(true)

                // An explicit level wins. Otherwise the camera's stored level is used, which
                // relies on preparePlayInfo(true) having filled mPlayInfo. A null there surfaces
                // as the generic error.
                val videoLevelCode = if (defaultVideoLevel != null) defaultVideoLevel.evzVideoLevel
                else mPlayInfo!!.second.videoLevel
                checkVideoLevelAndPlay(videoLevelCode, verifyCode, changeVideoLevelOfOldMode)
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is PlayerSDKException) {
                    val errorEntity = ErrorEntity(e.code, null)
                    errorEntity.attachment = mapOf<String, Any?>("stillPlaying" to isPlaying())
                    sendError(if (changeVideoLevelOfOldMode) 6 else 0, errorEntity)
                } else {
                    val errorEntity = ErrorEntity("OSCVG000007", null)
                    errorEntity.attachment = mapOf<String, Any?>("stillPlaying" to isPlaying())
                    sendError(if (changeVideoLevelOfOldMode) 6 else 0, errorEntity)
                }
            }
        }
    }

    @WorkerThread
    private fun checkVideoLevelAndPlay(@Type.EvzVideoLevel videoLevelCode: Int, verifyCode: String?, changeVideoLevelOfOldMode: Boolean) {
        if (mIsAbandoned) return
        mLastSecretKey = verifyCode
        val playInfo = mPlayInfo ?: throw PlayerSDKException("OSCVG000055", "device detail info get failed")
        // The code is stored in the shared camera data that startPlayInternal hands to the play
        // source.
        playInfo.second.videoLevel = videoLevelCode

        if (changeVideoLevelOfOldMode) {
            val startTime = System.currentTimeMillis()
            setDeviceVideoLevel(videoLevelCode, {
                StatisticsReporter.onEzPlayStartEx(this, (System.currentTimeMillis() - startTime).toInt())
                startPlayInternal(playInfo, true)
            }, { errorInfo ->
                sendError(11, errorInfo)
                if (!isNewChangeStream) {
                    StatisticsReporter.onEzPlayStartEx(this, (System.currentTimeMillis() - startTime).toInt())
                    startPlayInternal(playInfo, true)
                }
            })
            return
        }
        StatisticsReporter.onEzPlayStartEx(this, 0)
        startPlayInternal(playInfo, false)
        setDeviceVideoLevel(videoLevelCode, fail = { errorInfo ->
            sendError(11, errorInfo)
        })
    }

    private fun startPlayInternal(playInfo: Pair<DeviceData, CameraData>, changeVideoLevelOfOldMode: Boolean) {
        PlayerSDKLog.d(TAG, this.toString() +
                "  startPlayInternal，通道：${playInfo.first.deviceSerial}-${playInfo.second.channelNo}")
        // Skips when abandoned, stopped by the user, or another start is pending. An old-mode
        // level change may still restart over a pending start. stopInternal clears mIsStarting.
        if (mIsAbandoned || mIsStoppedByUser || (mIsStarting.get() && !changeVideoLevelOfOldMode)) return
        // The lock spans both stopping the old stream and starting the new one. For that reason
        // stopInternal is called with lock=false, since the lock is already held here.
        mStartStopLock.lock()

        try {
            // clearStatisticCache=false keeps the statistics gathered for this start attempt.
            stopInternal(false, false, false) // 停止旧的播放
            // 通道未变时复用已有的播放控制器
            if (mPlayController == null || mLastDeviceSerial != playInfo.first.deviceSerial
                    || mLastChannelNo != playInfo.second.channelNo) {
                if (mPlayController != null) {
                    PlayerSDKLog.d(TAG, " source变了，原通道：${mLastDeviceSerial}-${mLastChannelNo}"
                            + " , 新通道：${playInfo.first.deviceSerial}-${playInfo.second.channelNo}")
                }
                mPlayController = PlayerManager.play(
                        LivePlaySource(playInfo.first, playInfo.second)).apply {
                    // Automatic stream-type switching on unsupported types is turned off for
                    // open-platform accounts.
                    isAutoSwitchStreamTypeWhenUnsupported = !GlobalHolder.isOpenPlatform(accountInfo)
                    this.playTimeoutConfig = playerParam.playTimeoutConfig
                }
                mLastDeviceSerial = playInfo.first.deviceSerial
                mLastChannelNo = playInfo.second.channelNo
            }

            // The window is rebound on every start because stopInternal detaches window 0.
            mPlayController?.setPlayWindow(0, mViewContainer.mainSubView)

            mPlayController?.isAutoDefinitionDetect = mIsAutoDefinitionDetect
            this.mIsChangeVideoLevelOfOldMode = changeVideoLevelOfOldMode

            mPlayController?.apply {
                setHard(isHardDecodeFirst, isHardDecodeForce)
                disableStreamLimit = !mIsEnableStreamLimit
                controllerListener = this@EzDevicePreviewPlayer.mPlayListener
                isDisplayCallbackAfterRender = true
                isEnableSimpleDisplayCallback = true
            }
            // onPlayPreStart is told whether a secret key will be used.
            onPlayPreStart(!mLastSecretKey.isNullOrEmpty())
            val startTime1 = System.currentTimeMillis()
            mIsStarting.set(true)
            mPlayController?.start(mLastSecretKey, playerParam.reportExtParam)
            val endTime1 = System.currentTimeMillis()
            PlayerSDKLog.d(TAG, "start midware cost: ${endTime1 - startTime1}")
            StatisticsReporter.onEzPlayAftStart(this)
        } catch (e: PlayerSDKException) {
            e.printStackTrace()
            sendError(0, ErrorEntity(e.code, null))
        } catch (e1: Exception) {
            e1.printStackTrace()
            sendError(0, ErrorEntity("OSCVG000099", null))
        } finally {
            mStartStopLock.unlock()
        }

        PlayerSDKLog.d(TAG, this.toString() +
                "  startPlayInternal finish")
    }


    /** 切换播放窗口再开始播放 */
    @WorkerThread
    internal fun startSecondStream(videoLevel: VideoLevel, changeVideoLevelCost: Int) {
        // If the assistant would render into the window the current controller uses, it is moved
        // to the first container whose main subview differs. This avoids two streams drawing into
        // one view.
        if (mIsAbandoned) return
        val playWindow = mPlayController?.getPlayWindow(0)
        if (mAssistantPreviewPlayer.playView == playWindow) {
            PlayerSDKLog.d(TAG, "辅助窗口与当前窗口相同" +
                    "（${mAssistantPreviewPlayer.playView}），需要更换")
            mAssistantPreviewPlayer.playView = playerParam.playViews.first()
                    .ezViewContainers.first {
                        it.mainSubView != playWindow
                    }.mainSubView
            PlayerSDKLog.d(TAG, "辅助窗口改成：${mAssistantPreviewPlayer.playView}")
        }

        try {
            // The current play is reported as stopped before the second stream's info is fetched.
            StatisticsReporter.onEzPlayStop(this)
            preparePlayInfo(true)
            val playInfo = mPlayInfo
                    ?: throw PlayerSDKException("OSCVG000055", "device detail info get failed")

            PlayerSDKLog.d(TAG, "startPlay4ChangeVideoLevel @" + this@EzDevicePreviewPlayer)
            // The elapsed time of the level change is passed on so the assistant can include it in
            // its statistics.
            mAssistantPreviewPlayer.startPlay4ChangeVideoLevel(playInfo, videoLevel, mLastSecretKey, changeVideoLevelCost)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is PlayerSDKException) {
                // Every failure here uses error type 6. Non-SDK exceptions map to OSCVG000007.
                sendError(6, ErrorEntity(e.code, null))
            } else {
                sendError(6, ErrorEntity("OSCVG000007", null))
            }
        }
    }


    private fun onSmoothChangeStreamSuccess() {
        if (mIsAbandoned) return
        // Posted to the view's thread because the takeover changes the controller and the views.
        mViewContainer.post {
            if (GlobalHolder.globalService?.debug() == true) {
                mAssistantPreviewPlayer.playTextInfo?.also {
                    PlayerSDKLog.d(TAG, "playTextInfo:$it")
                    this@EzDevicePreviewPlayer.updatePlayTextInfo(it)
                }
            }

            // A zero width or height means the assistant has not reported a size, so the current
            // size is kept.
            if (mAssistantPreviewPlayer.videoWidth != 0 && mAssistantPreviewPlayer.videoHeight != 0) {
                this@EzDevicePreviewPlayer.onVideoSizeChanged(mAssistantPreviewPlayer.videoWidth,
                        mAssistantPreviewPlayer.videoHeight)
            }

            // The assistant receives the current controller and returns the one that becomes
            // current. Its flags and listener are then applied again so that events reach this
            // player.
            mPlayController = mAssistantPreviewPlayer.switchPlayControl(mPlayController)
            mPlayController?.isAutoDefinitionDetect = mIsAutoDefinitionDetect
            mPlayController?.controllerListener = mPlayListener
            mPlayController?.isEnableSimpleDisplayCallback = true
            // The first callback reports start code 103, and the second stops the assistant.
            bringViewToFront(mPlayController?.getPlayWindow(0),
                {
                    onPlayStarted(103)
                }, {
                    mAssistantPreviewPlayer.stopPlay()
                })
        }
    }


    private fun sameWithCurrentStream(videoLevelCode: Int): Boolean {
        // Compares the current controller's stream type with the type the camera derives for the
        // code. When both the controller and play info are null, both sides are null and the
        // result is true.
        return this.mPlayController?.streamType == mPlayInfo?.second?.calculateStreamType(videoLevelCode)
    }

    /**
     * Doing reports a start (103 in an old-mode change, 101 otherwise). Only the first transition
     * into Stop reports a stop, plus error type 0 when caused by an error, flagged by whether the
     * stream had been Doing.
     */
    fun handlePlayStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        if (mIsAbandoned) return
        PlayerSDKLog.d(TAG, "oldStatus = ${Utils.getString(oldStatus)}, newStatus = ${Utils.getString(newStatus)}")
        if (newStatus is StreamStatus.Doing) {
            onPlayStarted(if (mIsChangeVideoLevelOfOldMode) 103 else 101)
            return
        }
        if (newStatus is StreamStatus.Stop && oldStatus !is StreamStatus.Stop) {
            onPlayStopped(oldStatus, newStatus)
            if (newStatus.byError) {
                sendError(0, ErrorEntity(newStatus.errorCode, ErrorEnum.OblatixMidWare, null), oldStatus is StreamStatus.Doing)
            }
        }
    }

    override fun changeVideoLevel(videoLevel: VideoLevel) {
        if (mIsAbandoned) return
        // Delegates as a non-smooth change.
        changeVideoLevel(videoLevel, false)
    }

    override fun changeVideoLevel(videoLevel: VideoLevel, smooth: Boolean, v3Priority: Boolean) {
        if (mIsAbandoned) return
        val videoLevelCode = videoLevel.evzVideoLevel
        // Not playing: the player just starts at the new level. isPlaying() is false here, so old
        // mode is off.
        if (!isPlaying()) {
            prepareToPlay(videoLevel, mLastSecretKey, isPlaying())
            return
        }

        // Non-smooth path: the level is set on the device, then either message 103 is sent (new
        // mode, same stream type, still playing) or playback restarts in old mode with the elapsed
        // time recorded. Errors are sent as 11 only while still playing.
        if (!smooth) {
            StatisticsReporter.onEzPlayPreStart(this, videoLevel, false)
            mPlayInfo?.second?.videoLevel = videoLevelCode

            mPlayScope.launch {
                val setVideoLevelBeginTime = System.currentTimeMillis()
                setDeviceVideoLevel(videoLevelCode, {
                    if (isNewChangeStream && sameWithCurrentStream(videoLevelCode) && isPlaying()) {
                        sendMsg(103)
                    } else {
                        StatisticsReporter.onEzPlayStartEx(this@EzDevicePreviewPlayer,
                                (System.currentTimeMillis() - setVideoLevelBeginTime).toInt())
                        startPlayInternal(mPlayInfo!!, true)
                    }
                }, { errorInfo ->
                    if (isPlaying()) {
                        sendError(11, errorInfo)
                    }
                })
            }

        } else {
            StatisticsReporter.onEzPlayPreStart(mAssistantPreviewPlayer, videoLevel, false)
            // 在更新清晰度前记录目标码流是否与当前码流相同
            val isSameStream = sameWithCurrentStream(videoLevelCode)
            mPlayInfo?.second?.videoLevel = videoLevelCode

            mPlayScope.launch {
                // Shared action: set the device level, then send 103 when the stream type is
                // unchanged in new mode, or else start the second stream. On failure, error 11 is
                // sent, followed by error 6 in new mode, or the second stream is still tried in
                // old mode. Both branches give up after a user stop.
                val switchStreamAction = {
                    val setVideoLevelBeginTime = System.currentTimeMillis()
                    setDeviceVideoLevel(videoLevelCode, {
                        if (mIsStoppedByUser) return@setDeviceVideoLevel
                        if (isNewChangeStream && isSameStream && isPlaying()) {
                            sendMsg(103)
                        } else {
                            startSecondStream(videoLevel, (System.currentTimeMillis() - setVideoLevelBeginTime).toInt())
                        }
                    }, { errorInfo ->
                        if (mIsStoppedByUser) return@setDeviceVideoLevel
                        sendError(11, errorInfo)
                        if (isNewChangeStream) {
                            errorInfo.attachment = mapOf<String, Any?>("stillPlaying" to isPlaying())
                            sendError(6, errorInfo)
                        } else {
                            startSecondStream(videoLevel, (System.currentTimeMillis() - setVideoLevelBeginTime).toInt())
                        }
                    })
                }

                val playInfo = mPlayInfo
                val deviceData = playInfo?.first
                // The V3 path is used only when requested and the device supports automatic video
                // level; success sends 103 with no stream change. A not-supported error falls back
                // to the shared action, or to a fresh start if playback ended. Other errors send 6
                // with stillPlaying.
                if (v3Priority && deviceData?.supportAutoVideoLevel == true) {
                    PlayerSDKLog.d(TAG, "优先使用V3协议切换清晰度")
                    val startSwitchStreamTime = System.currentTimeMillis()
                    setDeviceVideoLevelV3(videoLevelCode, {
                        StatisticsReporter.onSetVideoLevelV3Result(this@EzDevicePreviewPlayer, videoLevel.evzVideoLevel,
                                true, System.currentTimeMillis() - startSwitchStreamTime)
                        sendMsg(103)
                    }, { error ->
                        if (!mIsStoppedByUser) {
                            StatisticsReporter.onSetVideoLevelV3Result(this@EzDevicePreviewPlayer, videoLevel.evzVideoLevel,
                                    false, System.currentTimeMillis() - startSwitchStreamTime, error)
                            if (ErrorUtil.deviceNotSupportForSetVideoLevel(error)) {
                                if (isPlaying()) {
                                    switchStreamAction.invoke()
                                } else {
                                    prepareToPlay(videoLevel, mLastSecretKey, isPlaying())
                                }
                            } else {
                                error.attachment = mapOf<String, Any?>("stillPlaying" to isPlaying())
                                sendError(6, error)
                            }
                        }
                    })
                } else {
                    switchStreamAction.invoke()
                }
            }
        }
    }

    override fun mirrorFlip(command: Int, success: () -> Unit, fail: (ErrorEntity) -> Unit) {
        // Both the abandoned case and a device that is not open fail at once with OSCVG000032.
        if (mIsAbandoned) {
            fail.invoke(ErrorEntity("OSCVG000032"))
            return
        }
        if (!isOpenDevice) {
            fail.invoke(ErrorEntity("OSCVG000032"))
            return
        }
        mPlayScope.launch {
            try {
                // When getRemoteService returns null, the call is skipped and success is still
                // invoked. The success and fail callbacks always run on Main.
                GlobalHolder.getRemoteService(accountInfo)?.mirrorFlip(deviceSerial, channelNo, command, accountInfo)
                withContext(Dispatchers.Main) {
                    success.invoke()
                }
            } catch (e: PlayerSDKException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    fail.invoke(ErrorEntity(e.code))
                }
            }
        }
    }

    override fun recycle() {
        // Unlike the other entry points, this runs even when abandoned. The talk controller and
        // the assistant are released before the base class recycles.
        mTalkController?.release()
        mTalkController = null
        mAssistantPreviewPlayer.recycle()
        super.recycle()
    }

    @WorkerThread
    open fun setDeviceVideoLevel(videoLevel: Int, success: (() -> Unit)? = null, fail: ((ErrorEntity) -> Unit)? = null) {
        try {
            val playInfo = mPlayInfo ?: throw PlayerSDKException("OSCVG000007", null)
            playInfo.first.setVideoLevel(playInfo.second, videoLevel)
        } catch (e: PlayerSDKException) {
            e.printStackTrace()
            fail?.invoke(ErrorEntity(e.code))
            return
        } catch (e: Exception) {
            e.printStackTrace()
            fail?.invoke(ErrorEntity("OSCVG000007", null))
            return
        }
        success?.invoke()
    }

    @WorkerThread
    open fun setDeviceVideoLevelV3(videoLevel: Int, success: (() -> Unit)? = null, fail: ((ErrorEntity) -> Unit)? = null) {
        try {
            val playInfo = mPlayInfo ?: throw PlayerSDKException("OSCVG000007", null)
            playInfo.first.setVideoLevelV3(playInfo.second, videoLevel,
                    GlobalHolder.globalService?.lifecycleId() ?: "", false, true)
        } catch (e: PlayerSDKException) {
            e.printStackTrace()
            fail?.invoke(ErrorEntity(e.code))
            return
        } catch (e: Exception) {
            e.printStackTrace()
            fail?.invoke(ErrorEntity("OSCVG000007", null))
            return
        }
        success?.invoke()
    }

    /**
     * 停止播放
     */
    open fun stopInternal(lock: Boolean = true, stopVoiceTalk: Boolean = true, clearStatisticCache: Boolean = true) {
        // Stops the assistant and clears mIsStarting before taking the lock, then stops talk if
        // asked, reports the stop, stops the controller and detaches its window. The controller is
        // kept, not nulled, so a restart on the same channel can reuse it.
        PlayerSDKLog.d(TAG, "$this stopInternal")
        if (mIsAbandoned) return
        mAssistantPreviewPlayer.stopPlay()
        mIsStarting.set(false)

        if (lock) mStartStopLock.lock()

        try {
            // 停止对讲
            if (stopVoiceTalk) {
                mTalkController?.stop()
            }

            onPlayStopped(clearStatisticCache = clearStatisticCache)
            PlayerSDKLog.d(TAG, "call Controller.stop(), controller:" +
                    "$mPlayController, status: ${mPlayController?.status}")
            mPlayController?.stop()
            mPlayController?.setPlayWindow(0, null)
        } finally {
            if (lock) mStartStopLock.unlock()
        }

        PlayerSDKLog.d(TAG, "$this stopInternal finish")
    }

    override fun setPlayWindowMode(windowMode: Int) {
        if (mIsAbandoned) return
        // Applies only to the controller present now. A controller created later in
        // startPlayInternal does not receive this context, and its trace id is always null.
        mPlayController?.streamContext = object : LivePlayContext {
            override fun getPlayWindowMode() = windowMode

            override fun getTraceId(): String? {
                return null
            }
        }
    }

    override fun setAutoDefinitionDetect(open: Boolean) {
        if (mIsAbandoned) return
        // Stored for future controllers and also applied to the current one.
        mIsAutoDefinitionDetect = open
        mPlayController?.isAutoDefinitionDetect = open
    }

    companion object {
        private const val TAG = "EvzDevicePreview"
    }
}
