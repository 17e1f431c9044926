/*
 * Drives one live preview through an IPlayController from PlayerManager, drawing into a
 * TextureView and reporting outcomes through the success and fail callbacks and
 * StatisticsReporter. startPlay4ChangeVideoLevel stores the secret key and video level, then
 * startPlayInternal, holding mStartStopLock, stops the current stream and starts again. It reuses
 * the controller while the device serial and channel stay the same, and releases and recreates it
 * when they change. The inner playListener turns controller status changes into success or fail
 * calls. stopPlay marks a user stop so that later or waiting starts return early, and recycle or
 * switchPlayControl release or swap the controller.
 */
package hik.common.os.playersdk.stream.ez.device

import android.view.TextureView

import androidx.annotation.WorkerThread

import com.cydalin.PlayerManager
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IPlayController
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.source.LivePlaySource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.IPlayerForStatic
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

/**
 * 辅助预览播放器
 */
class AssistantPreviewPlayer constructor(
    val playerParam: OblatixDevicePlayerParam,
    var playView: TextureView,
    val success: () -> Unit,
    val fail: (argForEvent: Int, errorEntity: ErrorEntity) -> Unit
) : IPlayerForStatic {
    companion object {
        private const val TAG = "AssistantPreview"
    }

    /**
     * 是否是云回放
     */
    override var isCloudPlayback = false

    /**
     * 播放插件对象，播放器对象
     */
    private var mPlayController: IPlayController? = null

    /**
     * 最近一次的播放信息参数
     */
    @Volatile
    private var mPlayInfo: Pair<DeviceData, CameraData>? = null

    /**
     * 是否用户要求停止的
     */
    @Volatile
    private var mIsStoppedByUser = false

    /**
     * Evz level from the last startPlay4ChangeVideoLevel; null until then, and passed to
     * VideoLevel.getVideoLevel in onPreStart.
     */
    private var mCurrVideoLevel: Int? = null
    /**
     * Key handed to controller start; replaced on every startPlay4ChangeVideoLevel and may be
     * null.
     */
    private var mLastSecretKey: String? = null

    /**
     * Set true just before the controller starts and cleared by stopInternal.
     */
    private var mIsStarting: AtomicBoolean = AtomicBoolean(false)

    //互斥锁，防止开启play和stop命令时序乱掉
    private val mStartStopLock = ReentrantLock()

    //播放的协程scope
    private val mPlayScope: CoroutineScope by lazy {
        // The scope is built on first access, and SupervisorJob keeps one failed child coroutine
        // from cancelling its siblings.
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    /**
     * Source that the current controller was built for; each start compares against these to
     * decide whether the controller must be rebuilt.
     */
    private var mLastDeviceSerial: String = ""
    private var mLastChannelNo = -1

    /**
     * Attached in startPlayInternal and detached before every stop, release or swap, so status
     * changes caused by those calls never reach success or fail.
     */
    private val playListener: PlayListener = object : PlayListener {
        override fun onPlayInfo(playInfo: String) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "onPlayInfo: $playInfo")
            }
            this@AssistantPreviewPlayer.playTextInfo = playInfo

        }

        override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "oldStatus = ${Utils.getString(oldStatus)}, newStatus = ${Utils.getString(newStatus)}"
                )
            }
            // Every entry into Doing reports a successful play and invokes success. A Stop first
            // goes through onPlayStopped, then fail with event 6 only on a move from a non-Stop
            // status into an error Stop. For example, Doing to Stop(byError) calls fail once,
            // while Stop to Stop(byError) calls nothing.
            when (newStatus) {
                is StreamStatus.Doing -> {
                    //播放已经成功
                    StatisticsReporter.onEzPlayResult(this@AssistantPreviewPlayer, true)
                    StatisticsReporter.onEzPlayStop(this@AssistantPreviewPlayer)
                    success.invoke()

                }
                is StreamStatus.Stop -> {
                    onPlayStopped(oldStatus, newStatus)
                    //只有错误才通知外界层
                    if (oldStatus !is StreamStatus.Stop && newStatus.byError) {
                        fail.invoke(
                            6,
                            ErrorEntity(newStatus.errorCode, ErrorEnum.OblatixMidWare, null)
                        )
                    }
                }
                else -> {}
            }

        }

        override fun onVideoSizeChange(streamId: Int, width: Int, height: Int) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "onVideoSizeChange: width = $width, height = $height")
            }
            // Both are reset to 0 before each start, so they hold 0 until the new stream reports a
            // size.
            this@AssistantPreviewPlayer.videoWidth = width
            this@AssistantPreviewPlayer.videoHeight = height
        }
    }
    override val isPreview = true
    var playTextInfo: String? = null
        private set
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    /**
     * Read once at construction, so later changes to PlayerSDK.isEnableStreamLimit do not reach
     * this instance.
     */
    private val mIsEnableStreamLimit = PlayerSDK.isEnableStreamLimit

    /**
     * These getters read PlayerSDK on every access, so each start uses the current decode
     * settings.
     */
    private val isHardDecodeFirst: Boolean
        get() = PlayerSDK.isHardDecodeFirst

    private val isHardDecodeForce: Boolean
        get() = PlayerSDK.isHardDecodeForce

    /**
     * Prefers the account of the device in deviceCameraData and falls back to
     * playerParam.accountInfo; it decides the open-platform checks.
     */
    private fun getAccountInfo(): AccountInfo? =
        playerParam.deviceCameraData?.first?.account ?: playerParam.accountInfo

    /**
     * From the listener both statuses are given: a status other than Doing followed by an error
     * Stop reports a failed play, while Doing to Stop reports none. From stopInternal no statuses
     * are given, so only the optional onEzPlayStop runs.
     */
    private fun onPlayStopped(
        oldStatus: StreamStatus? = null,
        newStatus: StreamStatus.Stop? = null,
        clearStatisticCache: Boolean = true
    ) {
        //未进入播放状态就因错误停止时，上报播放失败
        if (oldStatus != null && oldStatus !is StreamStatus.Doing && newStatus?.byError == true) {
            StatisticsReporter.onEzPlayResult(
                this@AssistantPreviewPlayer,
                false,
                ErrorEntity(newStatus.errorCode, ErrorEnum.OblatixMidWare.type, null)
            )
        }
        if (clearStatisticCache) {
            StatisticsReporter.onEzPlayStop(this@AssistantPreviewPlayer)
        }

    }

    private fun onPreStart() {
        // first() throws on an empty playViews, which the generic catch in startPlayInternal turns
        // into fail. When no container's mainSubView is playView, the pre-start notice is skipped.
        val container = playerParam.playViews.first().ezViewContainers.find {
            it.mainSubView == playView
        }
        container?.onPlayPreStart()

        //埋点内容
        StatisticsReporter.onEzPlayPreStart(
            this@AssistantPreviewPlayer,
            VideoLevel.getVideoLevel(mCurrVideoLevel),
            true
        )
    }

    private fun startPlayInternal(playInfo: Pair<DeviceData, CameraData>) {
        // Checked without the lock and again after it, because stopPlay can set the flag while
        // this thread waits.
        if (mIsStoppedByUser) {
            return
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "startPlayInternal @$this")
        }

        mStartStopLock.lock()
        try {
            if (mIsStoppedByUser) {
                return
            }
            // The lock is already held here, and the previous stream is stopped without calling
            // onEzPlayStop.
            stopInternal(lock = false, clearStatisticCache = false)
            // A new controller falls back to another stream type only for non-open-platform
            // accounts, renders into playView, and fires the display callback after rendering.
            if (mPlayController == null) {
                mPlayController =
                    PlayerManager.play(LivePlaySource(playInfo.first, playInfo.second))
                        .also { controller ->
                            controller.isAutoSwitchStreamTypeWhenUnsupported =
                                !GlobalHolder.isOpenPlatform(getAccountInfo())
                            //绑定view
                            controller.setPlayWindow(playWindow = playView)
                            controller.playTimeoutConfig = playerParam.playTimeoutConfig
                            //渲染之后再进行显示回调
                            controller.isDisplayCallbackAfterRender = true
                        }
            } else if (mLastDeviceSerial != playInfo.first.deviceSerial
                || mLastChannelNo != playInfo.second.channelNo
            ) {
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d(
                        "OSPS-$TAG",
                        " source变了，原通道：$mLastDeviceSerial-$mLastChannelNo , 新通道：${playInfo.first.deviceSerial}-${playInfo.second.channelNo}"
                    )
                }
                // The source changed, so the old controller is released before one is built for
                // the new device and channel.
                mPlayController?.release()
                mPlayController =
                    PlayerManager.play(LivePlaySource(playInfo.first, playInfo.second))
                        .also { controller ->
                            controller.isAutoSwitchStreamTypeWhenUnsupported =
                                !GlobalHolder.isOpenPlatform(getAccountInfo())
                            //绑定view
                            controller.setPlayWindow(playWindow = playView)
                            controller.playTimeoutConfig = playerParam.playTimeoutConfig
                            //渲染之后再进行显示回调
                            controller.isDisplayCallbackAfterRender = true
                        }
            }

            mLastDeviceSerial = playInfo.first.deviceSerial
            mLastChannelNo = playInfo.second.channelNo
            mPlayController?.run {
                // Applied on every start, reused controllers included, so decode and stream-limit
                // settings follow PlayerSDK.
                setHard(isHardDecodeFirst, isHardDecodeForce)

                disableStreamLimit = !mIsEnableStreamLimit
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", disableStreamLimit.toString())
                }

                // Reattached here because stopInternal detached it.
                controllerListener = playListener
            }

            onPreStart()
            val startTime = System.currentTimeMillis()
            mIsStarting.set(true)
            videoWidth = 0
            videoHeight = 0
            // The controller start may block; its duration is logged.
            mPlayController?.start(mLastSecretKey)
            val endTime = System.currentTimeMillis()
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "start midware cost: ${endTime - startTime}")
            }
            StatisticsReporter.onEzPlayAftStart(this@AssistantPreviewPlayer)
        } catch (e: PlayerSDKException) {
            // A PlayerSDKException keeps its own code, and any other exception maps to a fixed
            // code; both report event 6, and the finally block always releases the lock.
            e.printStackTrace()
            fail.invoke(6, ErrorEntity(e.code))
        } catch (e: Exception) {
            e.printStackTrace()
            fail.invoke(
                6, ErrorEntity(
                    "OSCVG000099"
                )
            )
        } finally {
            mStartStopLock.unlock()
        }
    }

    /**
     * Detaches the listener before stopping so the resulting Stop produces no fail. The lock flag
     * is false only when the caller already holds mStartStopLock, and the detach and mIsStarting
     * reset run outside the lock.
     */
    private fun stopInternal(lock: Boolean = true, clearStatisticCache: Boolean = true) {
        mPlayController?.run {

            controllerListener = null
        }
        mIsStarting.set(false)
        if (lock) {
            mStartStopLock.lock()
        }
        try {
            onPlayStopped(clearStatisticCache = clearStatisticCache)
            mPlayController?.stop()
        } finally {
            if (lock) {
                mStartStopLock.unlock()
            }
        }
    }

    /**
     * 释放播放控制器
     */
    fun recycle() {
        // After release the field is null, so the next start builds a fresh controller whatever
        // the last serial and channel were.
        mPlayController?.run {
            controllerListener = null
            release()
            mPlayController = null
        }

    }

    @WorkerThread
    fun startPlay4ChangeVideoLevel(
        playInfo: Pair<DeviceData, CameraData>,
        videoLevel: VideoLevel,
        secretKey: String?,
        setVideoLevelTime: Int
    ) {
        this.mPlayInfo = playInfo
        StatisticsReporter.onEzPlayStartEx(this, setVideoLevelTime)
        // Cleared so that startPlayInternal's early returns do not skip this start.
        mIsStoppedByUser = false

        mLastSecretKey = secretKey
        // The level is also written into the caller's CameraData, mutating the object passed in.
        val newVideoLevel = videoLevel.evzVideoLevel
        mCurrVideoLevel = newVideoLevel

        //播放接口的时候设置码流
        playInfo.second.videoLevel = newVideoLevel
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "startPlay4ChangeVideoLevel: $newVideoLevel @$this"
            )
        }
        // Runs synchronously on the calling thread and can wait on mStartStopLock while a stop is
        // running.
        startPlayInternal(playInfo)

    }

    /**
     * 停止外界预览
     */
    fun stopPlay() {
        mPlayController?.run {
            controllerListener = null
        }
        // Set before stopInternal so that a start waiting on the lock returns without starting.
        mIsStoppedByUser = true
        stopInternal(true)

    }

    /**
     * Fields from deviceCameraData take precedence over the plain param fields, here and in the
     * next two properties.
     */
    override val deviceSerial: String get() =
        playerParam.deviceCameraData?.first?.deviceSerial ?: playerParam.deviceSerial

    override val channelNo: Int get() =
        playerParam.deviceCameraData?.first?.iChannelNumber ?: playerParam.channelNo

    /**
     * Without deviceCameraData, only an OblatixIPDevicePlayerParam counts as local.
     */
    override val isLocal: Boolean get() =
        playerParam.deviceCameraData?.first?.isLocal
            ?: (playerParam is OblatixIPDevicePlayerParam)

    override val isOpenDevice: Boolean get() = GlobalHolder.isOpenPlatform(getAccountInfo())



    /**
     * Only fetch types 0 to 7 pass through; null or any other value gives -1, so 9 yields -1.
     */
    override val fetchStreamType: Int get() {
        val fetchStreamType = mPlayController?.streamFetchType
        return if (fetchStreamType == 0
            || fetchStreamType == 1
            || fetchStreamType == 2
            || fetchStreamType == 3
            || fetchStreamType == 4
            || fetchStreamType == 5
            || fetchStreamType == 6
            || fetchStreamType == 7
        ) {
            mPlayController?.streamFetchType ?: -1
        } else {
            -1
        }
    }

    /**
     * With null, the current controller is detached, released and cleared, and null is returned.
     * With a controller, the old one is swapped out unreleased and returned, leaving it to the
     * caller.
     */
    fun switchPlayControl(playController: IPlayController?): IPlayController? {
        if (playController == null) {
            mPlayController?.run {
                controllerListener = null
            }
            mPlayController?.release()
            mPlayController = null
        }

        val old = mPlayController
        mPlayController = playController

        return old
    }

}
