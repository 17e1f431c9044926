/*
 * Plays a live preview of one IP device channel. The playback calls do not touch the session
 * directly: they discard pending operations and queue new ones, and operateHandler runs them one
 * at a time on operateHandlerThread. A start builds an IPDeviceLiveViewStream from mPlayInfo and
 * the requested quality, then either reuses the previous LiveViewSession or creates a new one, and
 * its result arrives later through didFinishStart and didFinishStop. A smooth quality change
 * instead starts a second session synchronously on assistantTextureView and swaps it in only if
 * that start succeeds. Voice talk uses a lazily created IntercomLocalController built from the
 * same mPlayInfo.
 */
package hik.common.os.playersdk.stream.local.v2

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.IPreviewPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.IPDevicePlayerParamV2
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.frame.media.Media
import hik.common.os.playersdk.stream.frame.session.AbsPlaySession
import hik.common.os.playersdk.stream.frame.session.ILiveViewCallback
import hik.common.os.playersdk.stream.frame.session.LiveViewSession
import hik.common.os.playersdk.stream.local.IntercomLocalController
import hik.common.os.playersdk.stream.local.IntercomLocalListener
import hik.common.os.playersdk.stream.local.v2.stream.IPDeviceLiveViewStream

/**
 * IP预览播放器
 */
class IPDevicePreviewPlayer(playerParam: IPDevicePlayerParamV2, listener: PreviewListener) :
    AbsIPDevicePlayer(playerParam, listener), IPreviewPlayer, ILiveViewCallback {

    /**
     * Current session, read by media, playSession, getStreamQuality and streamFlow; it is replaced
     * by queueStartPlay and queueChangeStream and set to null by the recycle operation.
     */
    private var mPlaySession: LiveViewSession? = null
    /**
     * Created on the first voice talk and cleared only by queueStopPlay when stopVoiceTalk is
     * true, so the next talk after that builds a fresh controller.
     */
    private var mTalkController: IntercomLocalController? = null

    private val TAG = "IPDeviceLvV2"

    /**
     * 播放线程 sessionHandlerThread
     */
    override val handlerThread: HandlerThread
        get() = sessionHandlerThread

    override val media: Media? get() = mPlaySession?.getMedia()

    override val playSession: AbsPlaySession?
        get() = mPlaySession

    /**
     * 音视频引擎的播放流Handler
     */
    override val operateHandler: Handler by lazy {
        // The cast of obj runs before the switch on what, so every queued message must carry an
        // array in obj, even RECYCLE, which reads nothing from it.
        Handler(operateHandlerThread.looper, Handler.Callback {
            val args = it.obj as Array<*>
            when (it.what) {
                // Argument order matches startPlay's addOperate call: a nullable level first, then
                // the password.
                PLAY_OP_TYPE_START -> queueStartPlay(
                    args[0] as VideoLevel?,
                    args[1] as String?
                )

                // A queued stop always counts as stopped by the user, so didFinishStop will not
                // report an error for it.
                PLAY_OP_TYPE_STOP -> queueStopPlay(args[0] as Boolean, true)

                PLAY_OP_TYPE_CHANGE_STREAM -> queueChangeStream(args[0] as VideoLevel)

                PLAYER_OP_TYPE_SETAUDIO -> {
                    // 无实现
                }
                // Stops the stream and voice talk, then releases and drops the session, so any
                // later start must build a new one.
                PLAYER_OP_TYPE_RECYCLE -> {
                    queueStopPlay(true, true)
                    mPlaySession?.release()
                    mPlaySession = null
                }
                else -> {
                }
            }
            return@Callback true
        })
    }

    /**
     * 获取预览码流
     */
    private fun getDeviceLiveStream(
        deviceData: DeviceData,
        cameraData: CameraData,
        qualityType: Int,
        secretKey: String?
    ): IPDeviceLiveViewStream {
        // Only the transmission mode depends on the quality; every other stream setting comes from
        // playerParam.
        return IPDeviceLiveViewStream(
            deviceData,
            cameraData.channelNo,
            playerParam.channelType,
            qualityType,
            getTransMode(qualityType),
            playerParam.protoType,
            playerParam.timeoutSeconds,
            secretKey
        )
    }

    /**
     * 获取传输方式
     */
    private fun getTransMode(qualityType: Int): Int {
        // Only qualities 2 and 3 can differ: with hiPlayerSDKStreamType == 2 they use 8, and
        // every other case uses playerParam.transMode.
        return if (qualityType == 2
            || qualityType == 3
        ) {
            if (playerParam.hiPlayerSDKStreamType == 2) 8 else playerParam.transMode
        } else {
            playerParam.transMode
        }
    }

    /**
     * 切换码流
     */
    private fun queueChangeStream(videoLevel: VideoLevel) {
        mIsStopByUser = false
        var currentQualityIsEquals = false
        // Shortcut: if the current session is playing at exactly the requested ipVideoLevel, only
        // message 103 is sent to textureView and no session is built.
        if (isPlaying() && mPlaySession != null
            && mPlaySession?.stream != null
            && mPlaySession?.stream?.streamQuality == videoLevel.ipVideoLevel
        ) {
            currentQualityIsEquals = true
            PlayerSDKLog.d(TAG, "need not change stream")
            sendMsg(103, textureView)
        }

        if (!currentQualityIsEquals) {
            if (isPlaying()) {
                // FEC status is saved only if something is playing.
                saveFecStatus()
            }
            onPlayPreStart()

            PlayerSDKLog.d(TAG, "preparePlayInfo")
            preparePlayInfo()

            // Uses the password saved by the last start, or getStreamPassword when none was saved;
            // mPlayInfo!! assumes preparePlayInfo filled it and throws on the operate thread if it
            // did not.
            val liveViewStream = getDeviceLiveStream(
                mPlayInfo!!.first,
                mPlayInfo!!.second,
                videoLevel.ipVideoLevel,
                mLastSecretKey ?: getStreamPassword()
            )
            val oldSession = mPlaySession
            // The new session renders into assistantTextureView, so the old session keeps showing
            // video in the other view while this one starts.
            val session = LiveViewSession(
                assistantTextureView.hashCode(),
                liveViewStream,
                PlayerSDK.isHardDecodeFirst,
                renderPrivateDataState = 0, callback = this
            )
            session.setActionOnStop { it -> actionOnStop(it) }
            PlayerSDKLog.d(TAG, "startSync")
            // Blocks the operate thread until the start finishes, so queued operations wait behind
            // it.
            val ret = session.startSync()
            PlayerSDKLog.d(TAG, "startSync ret: $ret")
            var viewShouldChange = false
            var errorEntity: ErrorEntity? = null
            // On success the sessions are swapped; the old one is detached before it is stopped,
            // so its didFinishStop never reaches this player.
            if (ret) {
                mPlaySession = session
                oldSession?.setCallback(null)
                oldSession?.stop()
                mQualityType = videoLevel.ipVideoLevel
                viewShouldChange = true
            } else {
                // On failure, an existing old session keeps playing and the new one is discarded;
                // with no old session, the failed one is still kept and the view and quality still
                // switch.
                errorEntity = ErrorManager.getInstance().getLastError()
                //超清失败先不释放当前的mPlaySession
                if (oldSession != null) {
                    session.setCallback(null)
                    session.stop()
                } else {
                    mPlaySession = session
                    mQualityType = videoLevel.ipVideoLevel
                    viewShouldChange = true
                }
            }
            // If a start or stop was queued during startSync, that operation will supersede this
            // one, so the view swap and callbacks are skipped; otherwise the thread waits 50 ms
            // before changing the view.
            if (!hasOperate(PLAY_OP_TYPE_START) && !hasOperate(PLAY_OP_TYPE_STOP)) {
                PlayerSDKLog.d(TAG, "viewShouldChange: $viewShouldChange")
                Thread.sleep(50L)
                if (viewShouldChange) {
                    this.bringViewToFront(assistantTextureView)
                }
                if (ret) {
                    onVideoSizeChanged()
                    // Code 103 marks a start caused by a stream change, while 101 in
                    // didFinishStart marks a normal start.
                    onPlayStarted(103)
                    PlayerSDKLog.d(TAG, "onPlayStarted")
                } else {
                    // Reports error code 6 with the engine's last error, or with a fixed
                    // ErrorEntity when none was recorded.
                    sendError(
                        6, errorEntity
                            ?: ErrorEntity("OSCVG000099")
                    )
                }
            }
        }
    }

    /**
     * 开始播放
     */
    private fun queueStartPlay(videoLevel: VideoLevel?, password: String?) {
        //属性预处理
        mIsStopByUser = false
        mIsAlreadyStopped = false
        // A null level means quality 0.
        val quality = videoLevel?.ipVideoLevel ?: 0
        mQualityType = quality
        saveFecStatus()
        onPlayPreStart()

        //信息准备
        preparePlayInfo()
        val liveViewStream =
            getDeviceLiveStream(mPlayInfo!!.first, mPlayInfo!!.second, quality, password)
        //密码保存
        mLastSecretKey = password

        //根据情况装载或新建Session
        val oldSession = mPlaySession
        // The old session is always stopped first. It is reused only if its stream equals the new
        // one, and then it gets the new password and its callback back, because queueStopPlay had
        // cleared the callback. Otherwise mPlaySession is cleared so that a new session is built.
        if (oldSession != null) {
            oldSession.stop()
            if (oldSession.stream == liveViewStream) {
                oldSession.stream.secretKey = password
                oldSession.setCallback(this) //旧session重新设置回调
            } else {
                mPlaySession = null
            }
            //完善session配置
            oldSession.setActionOnStop { it -> actionOnStop(it) }
        }
        if (mPlaySession == null) {
            // New sessions here bind to textureView, unlike queueChangeStream, which uses
            // assistantTextureView.
            mPlaySession = LiveViewSession(
                textureView.hashCode(),
                liveViewStream,
                PlayerSDK.isHardDecodeFirst,
                renderPrivateDataState = 0, callback = this
            ).also {
                it.setActionOnStop { it -> actionOnStop(it) }
            }
        }

        //session最后启动，它的返回也会异步回调引擎
        mPlaySession?.start()
    }


    /**
     * 停止播放
     */
    private fun queueStopPlay(stopVoiceTalk: Boolean, stopByUser: Boolean) {
        PlayerSDKLog.d(TAG, "queueStopPlay, mPlaySession: ${mPlaySession?.hashCode()}")
        // Set before stopping so that state read during the stop already sees a user stop.
        mIsStopByUser = true
        if (stopVoiceTalk) {
            stopVoiceTalk()
            mTalkController = null
        }
        // The callback is cleared before stop, so this stop's didFinishStop is not delivered, and
        // onPlayStop is called directly instead.
        mPlaySession?.setCallback(null)
        mPlaySession?.stop(stopByUser)
        onPlayStop()
    }

    override fun startPlay(videoLevel: VideoLevel?, secretKey: String?) {
        if (mIsAbandoned) return
        // A pending stop is kept, so a stop followed by a start still runs in that order; earlier
        // starts and changes are dropped so that only this start runs.
        removeOperate(
            PLAY_OP_TYPE_START,
            PLAY_OP_TYPE_CHANGE_STREAM,
            PLAYER_OP_TYPE_SETAUDIO,
            PLAYER_OP_TYPE_EXCEPTION
        )
        addOperate(PLAY_OP_TYPE_START, videoLevel, secretKey)
    }

    override fun stopPlay() {
        if (mIsAbandoned) return
        PlayerSDKLog.d(TAG, "stopPlay")
        stopPlay(true)
    }

    override fun stopPlay(stopVoiceTalk: Boolean) {
        if (mIsAbandoned) return
        // All pending operations, including earlier stops, are discarded, so only this stop
        // remains queued.
        removeOperate(
            PLAY_OP_TYPE_START,
            PLAY_OP_TYPE_STOP,
            PLAY_OP_TYPE_CHANGE_STREAM,
            PLAYER_OP_TYPE_SETAUDIO,
            PLAYER_OP_TYPE_EXCEPTION
        )
        addOperate(PLAY_OP_TYPE_STOP, stopVoiceTalk)
    }

    /**
     * Falls back to the last requested quality when no session or stream exists.
     */
    override fun getStreamQuality(): Int =
        mPlaySession?.stream?.streamQuality ?: mQualityType

    /**
     * Returns 0 when there is no session.
     */
    override val streamFlow: Long
        get() = mPlaySession?.getTraffic() ?: 0L

    /**
     * 开始语音对讲回调
     */
    private val mTalkListener: IntercomLocalListener by lazy {
        // Success is reported as message 105; a failure is reported as error 2 with the intercom's
        // own code.
        object : IntercomLocalListener {
            override fun onSuccess() {
                sendMsg(105)
            }

            override fun onError(errorCode: String) {
                sendError(2, ErrorEntity(errorCode))
            }
        }
    }

    private fun startVoiceTalkInternal(isDevice: Boolean = false) {
        if (mIsAbandoned) return
        // Voice talk requires a started play port; otherwise error 2 is sent.
        if (null == this.playPort) {
            sendError(2, mPlayerNoStartError)
            return
        }
        // Runs on the caller's thread rather than the operate thread, so creation and use of the
        // controller are guarded. If mPlayInfo is still null, no controller exists and error 2 is
        // sent.
        synchronized(this) {
            if (null == mTalkController) {
                mTalkController =
                    mPlayInfo?.let {
                        IntercomLocalController(
                            it.first,
                            it.second,
                            getChannelType() == 2
                        )
                    }
            }

            mTalkController?.startIntercom(isDevice, mTalkListener) ?: run {
                sendError(2, mPlayerNoStartError)
            }
        }
    }

    /**
     * Leaves mTalkController in place, so a later startVoiceTalk reuses the same controller.
     */
    override fun stopVoiceTalk() {
        if (mIsAbandoned) return
        mTalkController?.stopIntercom()
    }

    override fun getSurfaceTexture(id: Int): SurfaceTexture? {
        return getTexture(id)
    }

    override fun recycle() {
        // Stops on the operate thread after pending operations are discarded, so the session is
        // only touched from one thread.
        removeOperate(
            PLAY_OP_TYPE_START,
            PLAY_OP_TYPE_STOP,
            PLAY_OP_TYPE_CHANGE_STREAM,
            PLAYER_OP_TYPE_SETAUDIO,
            PLAYER_OP_TYPE_EXCEPTION
        )
        // Voice talk is stopped right away on the calling thread, before the recycle operation is
        // queued.
        stopVoiceTalk()
        addOperate(PLAYER_OP_TYPE_RECYCLE)
        super<AbsIPDevicePlayer>.recycle()
    }

    /**
     * Asynchronous result of start(): an error goes out as code 0; on success the size is
     * refreshed and start code 101 is sent.
     */
    override fun didFinishStart(session: LiveViewSession, windowId: Int, error: ErrorEntity?) {
        error?.let {
            sendError(0, it)
        } ?: run {
            onVideoSizeChanged()
            onPlayStarted(101)
        }
    }

    /**
     * onPlayStop always runs, but an error is reported only for stops the user did not request.
     */
    override fun didFinishStop(session: LiveViewSession, error: ErrorEntity?, stopByUser: Boolean) {
        onPlayStop()
        //用户主动停止不提示
        if (stopByUser) {
            return
        }
        error?.let {
            sendError(0, it, true)
        }
    }

    /**
     * This override and the similar ones below only forward to the IPreviewPlayer default
     * implementations.
     */
    override fun setVoiceTalkMicrophone(microphonePress: Boolean) {
        super<IPreviewPlayer>.setVoiceTalkMicrophone(microphonePress)
    }

    override fun setVoiceTalkRemoteMute(isVoiceTalkRemoteMute: Boolean) {
        super<IPreviewPlayer>.setVoiceTalkRemoteMute(isVoiceTalkRemoteMute)
    }

    override fun updateVoiceTalkButtonPressStatus(isSpeaking: Boolean) {
        super<IPreviewPlayer>.updateVoiceTalkButtonPressStatus(isSpeaking)
    }

    override fun mirrorFlip(type: Int, success: Function0<Unit>, fail: Function1<ErrorEntity, Unit>) {
        super<IPreviewPlayer>.mirrorFlip(type, success, fail)
    }

    override fun setPlayWindowMode(windowMode: Int) {
        super<IPreviewPlayer>.setPlayWindowMode(windowMode)
    }

    /**
     * isFullDuplex and operateType are ignored; both talk entry points differ only in the isDevice
     * flag.
     */
    override fun startVoiceTalk(isFullDuplex: Boolean?, operateType: Int) {
        if (mIsAbandoned) return
        startVoiceTalkInternal()
    }

    override fun startVoiceTalkWithDevice(isFullDuplex: Boolean?, operateType: Int) {
        if (mIsAbandoned) return
        startVoiceTalkInternal(true)
    }

    override fun setAutoDefinitionDetect(detect: Boolean) {
        super<IPreviewPlayer>.setAutoDefinitionDetect(detect)
    }

    /**
     * 改变码流，非平滑切换时重新开始播放
     */
    override fun changeVideoLevel(
        videoLevel: VideoLevel,
        smooth: Boolean,
        v3Priority: Boolean
    ) {
        if (mIsAbandoned) return
        // A non-smooth change restarts through startPlay with the saved password. A smooth change
        // drops any pending start or change, so only the latest requested level is applied.
        if (!smooth) {
            startPlay(videoLevel, mLastSecretKey)
        } else {
            removeOperate(PLAY_OP_TYPE_START, PLAY_OP_TYPE_CHANGE_STREAM)//防止多次切换
            PlayerSDKLog.d(TAG, "changeVideoLevel: $videoLevel")
            addOperate(PLAY_OP_TYPE_CHANGE_STREAM, videoLevel)
        }
    }

    override fun changeVideoLevel(videoLevel: VideoLevel) {
        if (mIsAbandoned) return
        // This overload always takes the non-smooth path.
        startPlay(videoLevel, mLastSecretKey)
    }

    /**
     * Message what codes for operateHandler; EXCEPTION has no branch there and appears only in the
     * lists passed to removeOperate.
     */
    companion object {
        private const val PLAY_OP_TYPE_START = 0
        private const val PLAY_OP_TYPE_STOP = 1
        private const val PLAY_OP_TYPE_CHANGE_STREAM = 2
        private const val PLAYER_OP_TYPE_SETAUDIO = 3
        private const val PLAYER_OP_TYPE_EXCEPTION = 4
        private const val PLAYER_OP_TYPE_RECYCLE = 5
    }

}
