/*
 * Plays one video stream through a single PlayM4 player port and draws it onto a SurfaceTexture
 * obtained from IMediaCallback. startLiveView or startPlayback takes a port, configures it and
 * calls playEx, setting isStarted; pause, setPlaySpeed, openSycGroup and getOSDTime refuse to act
 * until then, and stopPlay releases the port. The player's callbacks are static and carry only a
 * port number, so a companion map from port to Media routes them back to their instance, and the
 * mPort setter keeps that map in step. Every callback body runs on one shared single-thread
 * executor, so the once-per-start flags are read and written on a single thread. Failures record
 * an ErrorEntity in ErrorManager and return false or null instead of throwing.
 */
package hik.common.os.playersdk.stream.frame.media

import app.device.CommonUtils2.reportError

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs

import org.MediaPlayer.PlayM4.Player
import org.MediaPlayer.PlayM4.PlayerCallBack

/**
 * 播放单元
 */
class Media constructor(
    var textureViewId: Int,
    private val hardDecodePriority: Boolean,
    private val renderPrivateDataState: Int,
    private val callback: IMediaCallback,
) {

    /**
     * -1 means no port is held. The setter moves this instance's registration in mediaMap from the
     * old port to the new one; for example, going from 3 to -1 removes key 3 and adds nothing, and
     * assigning the current value changes nothing.
     */
    var mPort = -1
        private set(value) {
            if (field != value) {
                if (field >= 0) {
                    mediaMap.remove(field)
                }
                if (value >= 0) {
                    mediaMap[value] = this
                }
                field = value
            }
        }

    /**
     * 是否在播放
     * 成功调用startLiveView和startPlayback之后为true，
     * 成功调用stop之后为false
     */
    var isStarted = false
        private set

    /**
     * 是否在暂停状态
     * 调用pause(true)成功后为true,
     * 调用pause(false)成功后为false
     */
    var isPaused = false
        private set

    /**
     * 播放开始后执行 displayCallback 的次数
     */
    private var mDisplayCBCount = 0

    /**
     * 在播放时是否已执行过一次 encryptCallback
     */
    private var mExecutedEncryptTypeCB = false

    /**
     * 在播放时是否已执行过一次 runTimeInfoCallback
     */
    private var mExecutedRunTimeInfoCB = false

    /**
     * 本地回放
     */
    private var mIsFilePlay = false

    /**
     * 停止播放之前回调
     */
    private var mActionOnStop: ((port: Int) -> Unit)? = null

    /**
     * 自定义渲染回调，每显示一帧调用一次
     */
    var onRenderFrameCallback: ((self: Media) -> Unit)? = null

    private val calendar = GregorianCalendar()

    companion object {
        private const val SECRET_KEY_LEN = 128
        private const val DISPLAY_BUF_FRAME_NUM = 10
        private const val PUF_POOL_SIZE = 10485760
        private const val TAG = "Media"

        // 用于管理多个media对象，按通道号索引
        private val mediaMap = ConcurrentHashMap<Int, Media>()

        // Runs every callback body and the flag reset in stopPlay one at a time, in the order they
        // were submitted.
        private val playExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

        // One Player instance is shared by all Media objects; each object is told apart only by
        // its port.
        private val mPlayer: Player by lazy { Player.getInstance() }

        private val errorManager: ErrorManager by lazy { ErrorManager.getInstance() }

        // 运行时信息类型为5时上报播放错误，只处理一次
        private val runTimeInfoCallback: PlayerCallBack.PlayerRunTimeInfoCB =
            PlayerCallBack.PlayerRunTimeInfoCB { port, _, _, _, _, infoType, _, _ ->
                playExecutor.execute {
                    val media = mediaMap[port]
                    // A port with no Media entry, for example after stopPlay, makes the callback
                    // do nothing.
                    if (media != null && !media.mExecutedRunTimeInfoCB) {
                        if (infoType == 5) {
                            // The flag is set before the callback is replaced with null, so
                            // runtime callbacks already queued for this start are skipped. Other
                            // infoType values leave the flag false, so later callbacks are still
                            // checked.
                            media.mExecutedRunTimeInfoCB = true
                            mPlayer.setRunTimeInfoCallBack(
                                port, 1, null
                            )
                            media.callback.didStartPlayErrorOccurred(
                                ErrorEntity(
                                    1,
                                    ErrorEnum.PlayerSDK,
                                    null
                                )
                            )
                        }
                    }
                }
            }

        // Only startPlayback registers this. Clearing isStarted here makes pause, setPlaySpeed and
        // the other controls refuse to act until playback is started again.
        private val playerCallBack: PlayerCallBack.PlayerPlayEndCB =
            PlayerCallBack.PlayerPlayEndCB { port ->
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "playerCallBack port:$port")
                }
                playExecutor.execute {
                    val media = mediaMap[port]
                    if (media != null) {
                        media.isStarted = false
                        media.callback.fileEndCallBack()
                    }
                }
            }

        // 收到加密类型回调后注销该回调，结果为0时上报播放错误
        private val encryptCallback: PlayerCallBack.PlayerEncryptTypeCB =
            PlayerCallBack.PlayerEncryptTypeCB { port, type, isScretKeyInvalid, callbackResult ->
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "encryptCallback port:$port")
                }
                playExecutor.execute {
                    val media = mediaMap[port]
                    if (media != null && !media.mExecutedEncryptTypeCB) {
                        // The first encrypt-type callback of a start is handled whatever its
                        // result; an error is reported only when callbackResult is 0.
                        media.mExecutedEncryptTypeCB = true
                        mPlayer.setEncryptTypeCallBack(port, 0, null)
                        if (callbackResult == 0) {
                            media.callback.didStartPlayErrorOccurred(
                                ErrorEntity(
                                    1,
                                    ErrorEnum.PlayerSDK,
                                    null
                                )
                            )
                        }
                    }
                }
            }

        private val displayCallback: PlayerCallBack.PlayerDisplayCBEx =
            PlayerCallBack.PlayerDisplayCBEx { port, _, _, _, _, _, _, _, _, _, _, _, _, _, _ ->
                playExecutor.execute {
                    val media = mediaMap[port]
                    if (media != null) {
                        // The custom render hook runs for every displayed frame, before the
                        // first-frame check.
                        media.onRenderFrameCallback?.let { it(media) }
                        // The count resets to 0 in stopPlay, so displayCallBack fires once on the
                        // first frame of each start (count 1) and is skipped for every later
                        // frame.
                        media.mDisplayCBCount++
                        if (media.mDisplayCBCount <= 1) {
                            media.callback.displayCallBack(media)
                        }
                    }
                }
            }

    }

    /**
     * 设置停止播放之前的回调
     */
    fun setActionOnStop(action: ((port: Int) -> Unit)?) {
        // Called in stopPlay with the port still valid, before the player is stopped.
        mActionOnStop = action
    }

    /**
     * 关闭同步组
     */
    fun closeSycGroup() {
        // Unlike openSycGroup, this returns quietly when not started and records no error.
        if (!isStarted) {
            return
        }
        mPlayer.setSycGroup(mPort, -1)
    }

    /**
     * 输入数据
     */
    fun inputData(data: ByteArray?): Boolean {
        // A null array is passed to the player with length -1. The player's own error code is
        // stored before returning false.
        if (!mPlayer.inputData(mPort, data, if (data == null) -1 else data!!.size)) {
            errorManager.setLastError(ErrorEntity(
                mPlayer.getLastError(mPort), ErrorEnum.PlayCtrl, null
            ))
            return false
        }
        return true
    }

    /**
     * 开启同步组
     */
    fun openSycGroup(groupIndex: Int): Boolean {
        // Code 32 is recorded when playback has not started, the same value the other control
        // methods use.
        if (!isStarted) {
            errorManager.setLastError(ErrorEntity(
                32, ErrorEnum.PlayCtrl, null
            ))
            return false
        }
        if (!mPlayer.setSycGroup(mPort, groupIndex)) {
            errorManager.setLastError(ErrorEntity(
                mPlayer.getLastError(mPort), ErrorEnum.PlayCtrl, null
            ))
            return false
        }
        return true
    }

    /**
     * 获取当前OSD时间
     */
    fun getOSDTime(): Long? {
        if (!isStarted) {
            errorManager.setLastError(ErrorEntity(
                32, ErrorEnum.PlayCtrl, null
            ))
            return null
        }

        val time = Player.MPSystemTime()
        // MPSystemTime is filled in place by the player. On failure this returns null and leaves
        // the last error unchanged.
        if (!mPlayer.getSystemTime(mPort, time)) {
            return null
        }
        return getTimeStamp(time)
    }

    /**
     * 将播放库时间转换为毫秒时间戳
     */
    @Synchronized
    private fun getTimeStamp(playTime: Player.MPSystemTime): Long {
        calendar.set(Calendar.YEAR, playTime.year)
        // The player's month starts at 1 and Calendar's at 0; for example, month 3 becomes
        // Calendar.MARCH (2).
        calendar.set(Calendar.MONTH, playTime.month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, playTime.day)
        calendar.set(Calendar.HOUR_OF_DAY, playTime.hour)
        calendar.set(Calendar.MINUTE, playTime.min)
        calendar.set(Calendar.SECOND, playTime.sec)
        // All seven fields are written on every call, so nothing is left over from the previous
        // conversion.
        calendar.set(Calendar.MILLISECOND, playTime.ms)
        return calendar.timeInMillis
    }

    /**
     * 暂停播放。
     *
     * @param pause  true表示暂停，false表示继续。
     *
     */
    fun pause(pause: Boolean): Boolean {
        if (!isStarted) {
            errorManager.setLastError(ErrorEntity(
                32, ErrorEnum.PlayCtrl, null
            ))
            return false
        }
        if (!mPlayer.pause(mPort, if (pause) 1 else 0)) {
            errorManager.setLastError(ErrorEntity(
                mPlayer.getLastError(mPort), ErrorEnum.PlayCtrl, null
            ))
            return false
        }
        // isPaused changes only after the player accepts the request.
        this.isPaused = pause
        return true
    }

    /**
     * 记录播放库错误码，关闭流并释放通道
     */
    private fun getErrorAndClose() {
        // The error code is read before closeStream and freePort, because those calls could
        // replace it.
        errorManager.setLastError(ErrorEntity(
            mPlayer.getLastError(mPort), ErrorEnum.PlayCtrl, null
        ))
        mPlayer.closeStream(mPort)
        mPlayer.freePort(mPort)
        // Resetting mPort also removes this instance from mediaMap.
        this.mPort = -1
    }

    /**
     * 回放加速减速
     */
    fun setPlaySpeed(newSpeed: Int, curSpeed: Int): Boolean {
        if (!isStarted) {
            errorManager.setLastError(ErrorEntity(
                32, ErrorEnum.PlayCtrl, null
            ))
            return false
        }
        // The player changes speed one step per fast or slow call. For example, newSpeed 2 and
        // curSpeed -1 give three fast calls, 0 and 2 give two slow calls, and equal speeds give
        // none. The results of these calls are not checked.
        val dTime = newSpeed - curSpeed
        val time = abs(dTime)
        for (i in 0 until time) {
            if (dTime > 0) {
                mPlayer.fast(mPort)
            } else {
                mPlayer.slow(mPort)
            }
        }

        // Speeds of 2 and above pass 1 to setDecodeFrameType and lower speeds pass 0, after the
        // buffer is reset.
        val param = if (newSpeed >= 2) 1 else 0
        mPlayer.resetBuffer(mPort, 0)
        mPlayer.setDecodeFrameType(mPort, param)
        return true
    }

    /**
     * 启动播放
     */
    @Throws(InterruptedException::class)
    fun startLiveView(
        headData: ByteArray, secretKey: String?
    ): Boolean {
        if (headData.size == 0) {
            // No port has been taken yet, so nothing needs releasing.
            reportError("OSCVG000055", errorManager)
            return false
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "startLiveView this: ${hashCode()}")
        }

        // 窗口可能尚未就绪，稍等后再取一次
        val surfaceTexture = callback.getSurfaceTexture(textureViewId)
        if (surfaceTexture == null) {
            // Blocks the calling thread for 100 ms and makes one more attempt; an interrupt during
            // the wait propagates as InterruptedException.
            Thread.sleep(100L)
        }
        val surfaceTexture2 = surfaceTexture ?: callback.getSurfaceTexture(textureViewId)

        if (surfaceTexture2 == null) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", " surfaceTexture == null ")
            }
            errorManager.setLastError(ErrorEntity(
                22, ErrorEnum.PlayCtrl, null
            ))
            return false
        }

        // 获取播放库通道号
        this.mPort = mPlayer.getPort()
        // A negative value from getPort means no port could be obtained; mPort stays negative, so
        // nothing is registered.
        if (this.mPort < 0) {
            errorManager.setLastError(ErrorEntity(
                32, ErrorEnum.PlayCtrl, null
            ))
            return false
        }

        // 设置流播放模式为直播
        if (!mPlayer.setStreamOpenMode(mPort, 0)) {
            // Live mode passes 0 here and playback passes 1. No stream is open yet, so only the
            // port is freed instead of calling getErrorAndClose.
            errorManager.setLastError(ErrorEntity(
                mPlayer.getLastError(mPort), ErrorEnum.PlayCtrl, null
            ))
            // 关闭通道
            mPlayer.freePort(this.mPort)

            this.mPort = -1
            return false
        }

        // secretKey即解码密钥，为空时无需设置
        if (!secretKey.isNullOrEmpty()) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "secretKey: ******")
            }
            // The key bytes come from toByteArray, which encodes as UTF-8, while the length
            // argument is always SECRET_KEY_LEN.
            if (!mPlayer.setSecretKey(
                    mPort, 1, secretKey.toByteArray(), SECRET_KEY_LEN
                )
            ) {
                getErrorAndClose()
                return false
            }
        }

        // Opens the stream from the header bytes with a buffer pool of PUF_POOL_SIZE bytes; every
        // failure from here on goes through getErrorAndClose.
        if (!mPlayer.openStream(this.mPort, headData, headData.size, PUF_POOL_SIZE)) {
            getErrorAndClose()
            return false
        }

        if (!mPlayer.setDisplayCBEx(mPort, displayCallback)) {
            getErrorAndClose()
            return false
        }
        // In live mode the runtime-info callback is registered only when a key is set; playback
        // always registers it.
        if (!secretKey.isNullOrEmpty() && !mPlayer.setRunTimeInfoCallBack(
                mPort, 1, runTimeInfoCallback
            )
        ) {
            getErrorAndClose()
            return false
        }
        if (!mPlayer.setDisplayBuf(mPort, DISPLAY_BUF_FRAME_NUM)) {
            getErrorAndClose()
            return false
        }
        // Only live view registers the encrypt-type callback.
        if (!mPlayer.setEncryptTypeCallBack(
                mPort, 0, encryptCallback
            )
        ) {
            getErrorAndClose()
            return false
        }
        // 优先使用硬解码
        if (hardDecodePriority) {
            // The results of setHardDecode and renderPrivateData are ignored, so neither can fail
            // the start.
            mPlayer.setHardDecode(mPort, 1)
        }
        mPlayer.renderPrivateData(mPort, 111, renderPrivateDataState)
        // Rendering begins here; isStarted becomes true only if this call succeeds.
        if (!mPlayer.playEx(this.mPort, surfaceTexture2)) {
            getErrorAndClose()
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "playEx failed! this: ${hashCode()}")
            }
            return false
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "playEx success! this: ${hashCode()}")
        }
        // 设置播放标志位
        this.isStarted = true
        return true
    }

    /**
     * 开始回放
     */
    fun startPlayback(
        headData: ByteArray, secretKey: String?
    ): Boolean {
        // Unlike startLiveView, playback does not wait and retry when the surface is missing.
        if (headData.size == 0) {
            reportError("OSCVG000055", errorManager)
            return false
        }

        // 获取渲染用的SurfaceTexture
        val surfaceTexture = callback.getSurfaceTexture(textureViewId)
        if (surfaceTexture == null) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", " surfaceTexture == null ")
            }
            errorManager.setLastError(ErrorEntity(
                22, ErrorEnum.PlayCtrl, null
            ))
            return false
        }

        // 获取播放库通道号
        this.mPort = mPlayer.getPort()
        if (this.mPort < 0) {
            errorManager.setLastError(ErrorEntity(
                32, ErrorEnum.PlayCtrl, null
            ))
            return false
        }

        // 设置流播放模式为回放
        if (!mPlayer.setStreamOpenMode(mPort, 1)) {
            // No stream is open yet, so only the port is freed.
            errorManager.setLastError(ErrorEntity(
                mPlayer.getLastError(mPort), ErrorEnum.PlayCtrl, null
            ))
            // 关闭通道
            mPlayer.freePort(this.mPort)
            this.mPort = -1
            return false
        }

        // secretKey设置
        if (!secretKey.isNullOrEmpty()) {
            if (!mPlayer.setSecretKey(
                    mPort, 1, secretKey.toByteArray(), SECRET_KEY_LEN
                )
            ) {
                // 记录播放库错误码，关闭流并释放通道
                getErrorAndClose()
                return false
            }
        }

        if (!mPlayer.openStream(this.mPort, headData, headData.size, PUF_POOL_SIZE)) {
            getErrorAndClose()
            return false
        }

        // 设置显示回调
        if (!mPlayer.setDisplayCBEx(mPort, displayCallback)) {
            getErrorAndClose()
            return false
        }

        // 设置运行时信息回调
        if (!mPlayer.setRunTimeInfoCallBack(mPort, 1, runTimeInfoCallback)) {
            // The runtime-info callback is registered whether or not a key is set.
            getErrorAndClose()
            return false
        }
        // 监听是否到达文件末尾
        if (!mPlayer.setFileEndCB(mPort, playerCallBack)) {
            // The end-of-file callback is registered only for playback; it clears isStarted and
            // calls fileEndCallBack.
            getErrorAndClose()
            return false
        }

        // 设置帧缓冲区个数,用来保存解码之后的数据
        if (!mPlayer.setDisplayBuf(mPort, DISPLAY_BUF_FRAME_NUM)) {
            getErrorAndClose()
            return false
        }

        // 优先使用硬解码
        if (hardDecodePriority) {
            mPlayer.setHardDecode(mPort, 1)
        }

        // 设置私有数据渲染
        mPlayer.renderPrivateData(mPort, 111, renderPrivateDataState)

        // Any failure after the port was taken releases it through getErrorAndClose, so a failed
        // start leaves no port registered.
        if (!mPlayer.playEx(mPort, surfaceTexture)) {
            getErrorAndClose()
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "playEx failed! this: ${hashCode()}")
            }
            return false
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "playEx success! this: ${hashCode()}")
        }
        // 设置播放标志位
        this.isStarted = true
        return true
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "stopPlay, mPort:$mPort  this: ${hashCode()}")
        }
        // Both flags are cleared even when no port is held, so stopPlay can be called more than
        // once.
        this.isStarted = false
        this.isPaused = false
        if (mPort >= 0) {
            // The stop hook runs before stop, while the port can still be used.
            mActionOnStop?.let { it(mPort) }
            mPlayer.stop(this.mPort)
            // mIsFilePlay decides between closeFile and closeStream before the port is freed.
            if (mIsFilePlay) {
                mPlayer.closeFile(mPort)
            } else {
                mPlayer.closeStream(mPort)
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "freePort this: ${hashCode()}")
            }
            mPlayer.freePort(this.mPort)
            // Removing the map entry makes callbacks already queued for this port find no Media
            // and do nothing.
            this.mPort = -1
        }
        // Reset on the callback thread after the entry is dropped, so callbacks already queued
        // for the old start run first and cannot use up the next start's once-only handling.
        playExecutor.execute {
            // Queued even when no port was held, so the next start always begins with fresh
            // once-only flags.
            this.mDisplayCBCount = 0
            this.mExecutedEncryptTypeCB = false
            this.mExecutedRunTimeInfoCB = false
        }
    }

    /**
     * Only halts the player. The port, the stream, the map entry and isStarted are left as they
     * are, so stopPlay is still needed to release them.
     */
    fun stopPlayM4() {
        if (this.mPort >= 0) {
            mPlayer.stop(mPort)
        }
    }
}
