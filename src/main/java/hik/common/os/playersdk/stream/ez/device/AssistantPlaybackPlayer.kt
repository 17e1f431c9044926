/*
 * Plays back a recorded time range from one device camera as a standalone player. startPlayback
 * resets the flags and launches a coroutine on an IO scope that calls startPlaybackInternal. Under
 * mStartStopLock, that method stops and releases any previous controller, builds a condensed or
 * ordinary local playback source from the record files, and starts a new controller drawing into
 * the container's main sub view. Controller callbacks reach handlePlayStatusChange through
 * mPlayListener, which updates isLoading and isReady and calls success or fail. stopPlay sets the
 * user-stop flag first, so a start whose check runs after it returns without playing.
 */
package hik.common.os.playersdk.stream.ez.device

import com.cydalin.PlayerManager
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IPlayController
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.source.LocalCondensedPlaybackSource
import com.cydalin.stream.source.LocalPlaybackSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.ezdevicemgr.cache.DeviceExtCacheInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.IPlayerForStatic
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.EzTextureViewContainer
import hik.common.os.playersdk.view.control.VideoControl
import java.util.Calendar
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation

/**
 * Description: 回放预览独立实例
 */
class AssistantPlaybackPlayer(
    val playerParam: OblatixDevicePlayerParam,
    val viewContainer: EzTextureViewContainer,
    val success: () -> Unit,
    val fail: (error: ErrorEntity?) -> Unit
) : IPlayerForStatic {

    companion object {
        private const val TAG = "AssistantPb"
    }

    /**
     * Fixed values tell the statistics reporter that this player only plays device recordings, not
     * cloud playback or live preview.
     */
    override val isCloudPlayback: Boolean = false
    override val isPreview: Boolean = false

    /**
     * 是否正在加载中
     */
    var isLoading: Boolean = false
        /**
         * Set true by startPlayback, and cleared on a Doing or Stop status or when starting fails.
         */
        private set

    /**
     * 是否正正常运行中
     */
    var isReady: Boolean = false
        /**
         * True only between a Doing status and the next Stop status or resetFlag call.
         */
        private set

    /**
     * 是否已被用户停止
     */
    @Volatile
    private var mIsStoppedByUser = false

    /**
     * Saved by startPlayback and handed to the controller's start.
     */
    private var mLastSecretKey: String? = null
    private var mLocalPlaybackSource: LocalPlaybackSource? = null

    /**
     * The active controller. It is replaced under mStartStopLock in startPlaybackInternal and set
     * to null by stopPlay and by switchPlayView(null).
     */
    private var mPlayController: IPlayController? = null
    /**
     * Set only when the stream stops with an error. resetFlag and startPlayback clear it.
     */
    var playError: ErrorEntity? = null
        private set
    /**
     * The list given to the last startPlaybackInternal call. From startPlayback it is always a
     * single file spanning startTime to endTime.
     */
    var recordFiles: List<RecordFile>? = null
        private set

    /**
     * The view container itself, told before each start and on each stop.
     */
    private var mVideoControl: VideoControl = viewContainer
    var streamInfo = ""
        private set

    /**
     * Stays -1 until the first onVideoSizeChange callback.
     */
    var videoWidth = -1
        private set
    var videoHeight = -1
        private set
    /**
     * Serializes start and stop. startPlaybackInternal already holds it when it stops the old
     * stream, so that nested call passes lock = false.
     */
    private val mStartStopLock = ReentrantLock()

    /**
     * 播放协程作用域
     */
    private val mPlayScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    /**
     * Read once when the player is built, so later changes to the global setting do not affect
     * this instance.
     */
    private val mIsEnableStreamLimit = PlayerSDK.isEnableStreamLimit

    private val mPlayListener = object : PlayListener {
        override fun onPlayInfo(playInfo: String) {
            streamInfo = playInfo
        }

        override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
            handlePlayStatusChange(oldStatus, newStatus)
        }

        override fun onVideoSizeChange(streamId: Int, width: Int, height: Int) {
            videoWidth = width
            videoHeight = height
        }
    }


    /**
     * Prefers the account attached to the device data and falls back to the one in the parameter.
     */
    private fun getAccountInfo(): AccountInfo? {
        return playerParam.deviceCameraData?.first?.account ?: playerParam.accountInfo
    }

    /**
     * Only Doing and Stop are handled. On Stop, onPlayStopped runs before fail, so the failure
     * report and view reset happen before the caller hears of it.
     */
    private fun handlePlayStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        when (newStatus) {
            is StreamStatus.Doing -> {
                //------通知回调------
                isLoading = false
                isReady = true
                success()
            }
            is StreamStatus.Stop -> {
                isLoading = false
                isReady = false
                onPlayStopped(oldStatus, newStatus)
                // fail(null) means the stream stopped without an error. An error code is wrapped
                // under OblatixMidWare and kept in playError.
                if (newStatus.byError) {
                    val error = ErrorEntity(newStatus.errorCode, ErrorEnum.OblatixMidWare, null)
                    playError = error
                    fail(error)
                } else {
                    fail(null)
                }
            }
            else -> {}
        }
    }

    /**
     * 是否优先硬解
     */
    private fun isHardDecodeFirst(): Boolean {
        return PlayerSDK.isHardDecodeFirst
    }

    /**
     * 是否强制硬解
     */
    private fun isHardDecodeForce(): Boolean {
        return PlayerSDK.isHardDecodeForce
    }

    private fun onPlayPreStart(videoLevel: VideoLevel) {
        // The delegate flag is cached per device serial only for open-platform accounts.
        if (GlobalHolder.isOpenPlatform(getAccountInfo())) {
            DeviceExtCacheInfo.instance.saveDelegate(deviceSerial, getAccountInfo()?.isDelegate ?: false)
        }
        mVideoControl.onPlayPreStart()
        StatisticsReporter.onEzPlayPreStart(this, videoLevel, true)
    }

    /**
     * With the default nulls this is a manual stop: no failure is reported, the view is stopped,
     * and statistics are cleared only if clearStatisticCache is true.
     */
    private fun onPlayStopped(
        oldStatus: StreamStatus? = null,
        newStatus: StreamStatus.Stop? = null,
        clearStatisticCache: Boolean = true
    ) {
        //出错停止且未进入播放状态时，上报失败结果
        if (oldStatus != null && oldStatus !is StreamStatus.Doing
            && newStatus != null && newStatus.byError
        ) {
            // A failure is reported only when the error stop arrives before the stream ever
            // reached Doing.
            StatisticsReporter.onEzPlayResult(
                this, false,
                ErrorEntity(newStatus.errorCode, ErrorEnum.OblatixMidWare.type, null)
            )
        }
        mVideoControl.onPlayStop()
        if (clearStatisticCache) {
            StatisticsReporter.onEzPlayStop(this)
        }
    }

    /**
     * 重置标志位
     */
    private fun resetFlag() {
        isLoading = false
        isReady = false
        playError = null
    }

    /**
     * 开始回放
     */
    private fun startPlaybackInternal(
        deviceCameraData: Pair<DeviceData, CameraData>,
        timeFiles: List<RecordFile>,
        timeOffset: Calendar?,
        mutable: Boolean,
        overrideIP: Boolean? = null
    ) {

        // A stopPlay call that ran before this point turns the pending start into a no-op.
        if (mIsStoppedByUser) {
            return
        }

        // The lock is taken outside the try blocks. If stopping or releasing the old controller
        // throws, the lock is freed here and the exception goes back to the caller, because the
        // second try's finally is never entered.
        mStartStopLock.lock()
        //先停止当前的播放
        try {
            stopInternal(false, false)
            mPlayController?.release()
            mPlayController = null
        } catch (e: Exception) {
            mStartStopLock.unlock()
            throw e
        }
        try {
            recordFiles = timeFiles
            // An empty list makes first() throw, which the generic catch turns into fail with the
            // fallback code. Only the first file's type picks the source kind.
            val firstTimeFile = timeFiles.first()
            val recordFileType = firstTimeFile.type

            // Compressed or hybrid-cloud types get a condensed source that carries each file's
            // recordType. Other types get an ordinary source that takes mutable and overrideIP.
            mLocalPlaybackSource =
                if (RecordFile.isCompressType(recordFileType) || RecordFile.isHybridCloudType(recordFileType)) {
                    LocalCondensedPlaybackSource(
                        deviceCameraData.first,
                        deviceCameraData.second,
                        null,
                        null,
                        timeFiles.map { PlaybackFile().apply { startTime = it.startTime.timeInMillis;stopTime = it.endTime.timeInMillis;recordType = it.type } }.toMutableList()
                    )
                } else {
                    LocalPlaybackSource(
                        deviceCameraData.first,
                        deviceCameraData.second,
                        null,
                        null,
                        timeFiles.map { PlaybackFile().apply { startTime = it.startTime.timeInMillis;stopTime = it.endTime.timeInMillis } }
                            .toMutableList(),
                        mutable,
                        overrideIP
                    )
                }
            // The source was just assigned in the branch above.
            mPlayController = PlayerManager.play(mLocalPlaybackSource!!)
            mPlayController?.setPlayWindow(0, viewContainer.mainSubView)
            mPlayController?.run {
                // The SDK setting enables the limit, while the controller flag disables it, so the
                // value is inverted.
                disableStreamLimit = !mIsEnableStreamLimit
                setHard(isHardDecodeFirst(), isHardDecodeForce())
                controllerListener = mPlayListener
                isDisplayCallbackAfterRender = true
            }
            // Pre-start bookkeeping runs before start, so the view and statistics are ready before
            // any status callback.
            onPlayPreStart(VideoLevel.getVideoLevel(deviceCameraData.second.videoLevel))
            mPlayController?.start(mLastSecretKey)
        } catch (e: PlayerSDKException) {
            // The lock is still released by finally, and isLoading is cleared so the caller does
            // not keep waiting.
            isLoading = false
            e.printStackTrace()
            fail(ErrorEntity(e.code, null))
        } catch (e: Exception) {
            isLoading = false
            e.printStackTrace()
            fail(ErrorEntity("OSCVG000099", null))
        } finally {
            mStartStopLock.unlock()
        }
    }

    private fun stopInternal(lock: Boolean = true, clearStatisticCache: Boolean = true) {
        if (lock) {
            mStartStopLock.lock()
        }
        try {
            // The view and statistics are stopped before the controller itself.
            onPlayStopped(clearStatisticCache = clearStatisticCache)
            mPlayController?.stop()
        } finally {
            if (lock) {
                mStartStopLock.unlock()
            }
        }
    }

    override val channelNo: Int get() {
        return playerParam.deviceCameraData?.first?.iChannelNumber ?: playerParam.channelNo
    }

    override val deviceSerial: String get() {
        return playerParam.deviceCameraData?.first?.deviceSerial ?: playerParam.deviceSerial
    }

    override val fetchStreamType: Int get() {
        // Only values 0 through 7 are passed through. A missing controller or any other value,
        // such as 9, yields -1.
        val tempType = mPlayController?.streamFetchType
        return if (tempType == 0 || tempType == 1
            || tempType == 2 || tempType == 3
            || tempType == 4 || tempType == 5
            || tempType == 6 || tempType == 7
        ) {
            mPlayController?.streamFetchType ?: -1
        } else {
            -1
        }
    }

    override val isLocal: Boolean get() {
        // Without device data, an IP device parameter counts as local.
        return playerParam.deviceCameraData?.first?.isLocal ?: (playerParam is OblatixIPDevicePlayerParam)
    }

    override val isOpenDevice: Boolean get() {
        return GlobalHolder.isOpenPlatform(getAccountInfo())
    }

    /**
     * Does nothing when no controller exists.
     */
    fun pause() {
        mPlayController?.pause()
    }

    fun resume() {
        mPlayController?.resume()
    }

    /**
     * 启动回放
     */
    fun startPlayback(
        pair: Pair<DeviceData, CameraData>,
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?
    ) {
        // Reports pre-start with the flag false. onPlayPreStart reports again with true once the
        // controller is built.
        StatisticsReporter.onEzPlayPreStart(
            this,
            VideoLevel.getVideoLevel(pair.second.videoLevel),
            false
        )

        //------start play------//
        mIsStoppedByUser = false
        //1.init
        isLoading = true
        isReady = false
        playError = null
        //2.start
        val block: suspend CoroutineScope.() -> Unit = {
            try {
                // Stored inside the coroutine, so the key is set just before the start it belongs
                // to.
                mLastSecretKey = secretKey
                // Most start errors are caught inside startPlaybackInternal. This catch gets what
                // escapes it, such as an exception rethrown while stopping the old stream.
                startPlaybackInternal(
                    pair, listOf(RecordFile(startTime, endTime)), null,
                    mutable = false,
                    overrideIP = null
                )
            } catch (e: Exception) {
                isLoading = false
                e.printStackTrace()
                if (e is PlayerSDKException) {
                    fail(ErrorEntity(e.code, null))
                } else {
                    fail(ErrorEntity("OSCVG000007", null))
                }
            }
        }
        //在播放协程作用域中启动
        @Suppress("UNCHECKED_CAST")
        mPlayScope.launch(block = block)
    }

    /**
     * The flag is set first so a queued start exits. The listener is detached before stopping, so
     * status changes raised by the stop no longer reach handlePlayStatusChange or the callbacks.
     */
    fun stopPlay() {
        mIsStoppedByUser = true
        resetFlag()
        mPlayController?.controllerListener = null
        stopInternal()
        mPlayController?.release()
        mPlayController = null
    }

    /**
     * 切换播放视图
     *
     * @see mPlayController
     */
    fun switchPlayView(playController: IPlayController?): IPlayController? {
        // Passing null releases the current controller, so null is returned. Otherwise the old
        // controller is returned unreleased and the caller takes ownership of it.
        if (playController == null) {
            mPlayController?.release()
            mPlayController = null
        }
        val temp = mPlayController
        // The adopted controller gets no listener here, so its status changes do not update this
        // player's flags.
        mPlayController = playController
        resetFlag()
        return temp
    }
}
