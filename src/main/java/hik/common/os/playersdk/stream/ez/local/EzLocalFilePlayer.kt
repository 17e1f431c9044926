/*
 * Plays one local video file through a stream play controller and reports progress to a
 * LocalFilePlayListener. It also handles MP4 conversion, snapshots, recording, fisheye correction,
 * speed steps and electronic zoom. startPlay builds a fresh controller for the file and attaches
 * mPlaybackListener, whose status transitions become message or error callbacks delivered on the
 * main thread through sendMsg and sendError. Most playback queries resolve the port through
 * playPort; when there is none, they record a shared not-started error in ErrorManager and return
 * false, zero or null. Zoom state lives both in the view container and in the three manual zoom
 * fields, which are cleared when playback starts or zoom is closed.
 */
package hik.common.os.playersdk.stream.ez.local

import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.TextureView

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.cydalin.PlayerManager
import com.cydalin.error.NoException
import com.cydalin.stream.FecCorrectType
import com.cydalin.stream.FecPlaceType
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.call.Callback
import com.cydalin.stream.controller.IPlayController
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.source.LocalFilePlaybackSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import io.reactivex.Observable
import ezpm.builder.Helpers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.IFilePlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.LocalFilePlayListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.FilePlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.EzTextureViewContainer
import hik.common.os.playersdk.view.PlayView
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.File
import java.util.Calendar

import org.MediaPlayer.PlayM4.Player

class EzLocalFilePlayer internal constructor(
    private val filePlayerParam: FilePlayerParam,
    internal var filePlayListener: LocalFilePlayListener?
) : AbsPlayCtrlWrapper(), IFilePlayer, IPlayer {

    companion object {
        private const val TAG = "FilePlayer"
    }

    /**
     * Controller for the current playback. It is null until the start runnable in startPlay runs,
     * and each later startPlay releases it and replaces it.
     */
    private var mPlayController: IPlayController? = null

    /**
     * Subscription of the running MP4 conversion, kept so that a new transToMp4 call or recycle
     * can dispose the previous one.
     */
    private var mTransferFileDisposable: Disposable? = null

    /**
     * Container of the first play view; all rendering and zoom calls go through it, so playViews
     * must hold at least one entry or construction throws.
     */
    private var mViewContainer: EzTextureViewContainer =
        filePlayerParam.playViews[0].ezViewContainer

    /**
     * Last speed applied by changeSpeed, starting at 1. changeSpeed computes its steps from this
     * value, not from a value read back from the player.
     */
    private var mCurrSpeed = 1

    /**
     * One shared error entity that setPlayerNotStartError records whenever an operation needs a
     * port that does not exist.
     */
    private val mPlayerNoStartError = ErrorEntity(
        2,
        13,
        mapOf("desc" to "player is not started yet.")
    )

    /**
     * Created on first use. The SupervisorJob keeps one failed launch from cancelling the others,
     * and Dispatchers.IO keeps snapshot and speed work off the caller's thread.
     */
    val mPlayScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Runs in declaration order, after the fields above it but before mPlaybackListener and the
     * decode flags below it are initialised.
     */
    init {
        // 显示ez播放容器, 隐藏其它播放容器
        val showEzContainers = Runnable {
            filePlayerParam.playViews.forEach { view ->
                view.ezViewContainer.visibility = android.view.View.VISIBLE
                view.ezViewContainer.bringToFront()
                view.viewContainers.forEach {
                    it.visibility = android.view.View.GONE
                }
            }
        }
        // View visibility and z-order are changed on the main thread: inline when already there,
        // otherwise posted to the main handler.
        if (Helpers.isMainThread(Thread.currentThread())) {
            showEzContainers.run()
        } else {
            GlobalHolder.MAIN_HANDLER.post(showEzContainers)
        }

        mPlayController?.release()
        // Zoom starts disabled; enableZoom only acts when the requested value differs from this
        // flag.
        mIsZoomEnabled = false
    }

    /**
     * Turns controller status transitions into listener callbacks; startPlay attaches it to each
     * new controller.
     */
    private val mPlaybackListener = object : PlayListener {
        override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "oldStatus = ${Utils.getString(oldStatus)}, newStatus = ${Utils.getString(newStatus)}"
                )
            }
            // Entering Doing from anything but Pause counts as a fresh start: zoom fields are
            // reset and message 301 is sent. Returning from Pause sends nothing.
            if (newStatus is StreamStatus.Doing) {
                //播放成功回调
                if (oldStatus !is StreamStatus.Pause) {
                    onPlayStarted()
                    sendMsg(301)
                }
            } else if (
                newStatus is StreamStatus.Stop &&
                oldStatus !is StreamStatus.Stop
            ) {
                // Reached only on the first transition into Stop. An error stop while paused is
                // reported as operation type 5 through didOperateFail, any other error stop as
                // type 0, which sendError routes to didPlayFail. A normal stop sends message 302.
                if (newStatus.byError) {
                    sendError(
                        if (oldStatus is StreamStatus.Pause) 5 else 0,
                        ErrorEntity(newStatus.errorCode, 16, null)
                    )
                } else {
                    sendMsg(302)
                    onPlayStop()
                }
            }
        }

        override fun onVideoSizeChange(streamId: Int, width: Int, height: Int) {
            super.onVideoSizeChange(streamId, width, height)
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "width:$width,height:$height")
            }
        }
    }

    /**
     * The decode preferences are copied from the global PlayerSDK settings at construction and
     * read only when startPlay builds a controller. setHardDecode therefore affects the next
     * start, not the current playback.
     */
    private var isHardDecodeFirst: Boolean = PlayerSDK.isHardDecodeFirst

    private var isHardDecodeForce: Boolean = PlayerSDK.isHardDecodeForce

    private fun onPlayStarted() {
        resetManualZoomParam()
    }

    private fun onPlayStop() {
    }

    /**
     * Converts a speed value into a signed count of single fast or slow steps from normal speed. 1
     * gives 0, even values give speed / 2 (4 → 2), and other odd values give the negated half
     * truncated toward zero (3 → -1, 5 → -2).
     */
    private fun getSpeedTimes(@Type.PlaybackSpeed speed: Int): Int {
        return when {
            speed == 1 -> 0
            speed % 2 == 0 -> speed / 2
            else -> -speed / 2
        }
    }

    /**
     * Delivers messages to the listener on the main thread, inline when already there and posted
     * otherwise, and always reports the first play view.
     */
    private fun sendMsg(msgCode: Int, subView: TextureView? = null) {
        val notify = Runnable {
            filePlayListener?.didReceivedMessage(
                this,
                msgCode,
                filePlayerParam.playViews.first()
            )
        }
        if (Helpers.isMainThread(Thread.currentThread())) {
            notify.run()
        } else {
            GlobalHolder.MAIN_HANDLER.post(notify)
        }
    }

    /**
     * @param opType 具体的业务操作, 参考[Type.Operate]
     */
    fun sendError(@Type.Operate opType: Int, error: ErrorEntity) {
        // Operation type 0 means playback itself failed and goes to didPlayFail; any other type
        // goes to didOperateFail with that type. As in sendMsg, delivery happens on the main
        // thread.
        val notify = Runnable {
            if (opType == 0) {
                filePlayListener?.didPlayFail(this@EzLocalFilePlayer, error)
            } else {
                filePlayListener?.didOperateFail(this@EzLocalFilePlayer, opType, error)
            }
        }
        if (Helpers.isMainThread(Thread.currentThread())) {
            notify.run()
        } else {
            GlobalHolder.MAIN_HANDLER.post(notify)
        }
    }

    @MainThread
    override fun changePlayView(view: PlayView) {
        super<IPlayer>.changePlayView(view)
    }

    /**
     * Returns true as soon as the start is run or scheduled. When called off the main thread, the
     * controller is built later on the main thread, so success or failure arrives only through
     * mPlaybackListener.
     */
    override fun startPlay(secretKey: String?): Boolean {
        val start = Runnable {
            // A repeated call releases the earlier controller before a new one is made for the
            // same file path.
            mPlayController?.release()
            mPlayController = PlayerManager.play(LocalFilePlaybackSource(filePlayerParam.fileFullPath))
            mPlayController?.also { controller ->
                controller.setHard(isHardDecodeFirst, isHardDecodeForce)
                // The listener and window are attached before start(secretKey), so status changes
                // from that start are routed to mPlaybackListener.
                controller.controllerListener = mPlaybackListener
                controller.setPlayWindow(playWindow = mViewContainer.mainSubView)
                controller.start(secretKey)
            }
        }
        if (Helpers.isMainThread(Thread.currentThread())) {
            start.run()
        } else {
            GlobalHolder.MAIN_HANDLER.post(start)
        }
        return true
    }

    /**
     * Stops the controller and detaches its window but keeps the controller object; the next
     * startPlay releases it.
     */
    override fun stopPlay() {
        mPlayController?.stop()
        mPlayController?.setPlayWindow(playWindow = null)
    }

    override fun stopPlay(flag: Boolean) {
        super<IPlayer>.stopPlay(flag)
    }

    /**
     * 暂停播放
     * @return true: 暂停命令执行, false无法暂停
     */
    override fun pause(): Boolean {
        // playPort is null both before any controller exists and while the controller reports a
        // negative port. In either case the shared not-started error is recorded and false is
        // returned.
        playPort ?: run {
            setPlayerNotStartError()
            return false
        }
        mPlayController?.pause()
        return true
    }

    /**
     * 恢复暂停
     * @return true: 恢复命令执行, 则不会立即切换至播放中的状态 (重连或同步)
     * , false:恢复的失败(一般为未进入播放器)
     */
    override fun resume(): Boolean {
        playPort ?: run {
            setPlayerNotStartError()
            return false
        }
        mPlayController?.resume()
        return true
    }

    /**
     * 回放, 跳转到指定时间
     * @param timeOfSecond 从00:00开始的秒
     */
    override fun seek(timeOfSecond: Int): Boolean {
        // The offset is passed to the Player instance in milliseconds (90 s → 90000). On failure,
        // the Player's own error code for the port becomes the last error.
        playPort?.also { portId ->
            val isSet = Player.getInstance().setPlayedTimeEx(portId, timeOfSecond * 1000)
            if (!isSet) {
                ErrorManager.getInstance().setLastError(ErrorEntity(
                    Player.getInstance().getLastError(portId),
                    ErrorEnum.PlayCtrl,
                    null
                ))
            }
            return isSet
        }
        setPlayerNotStartError()
        return false
    }

    override fun startLocalRecord(): Boolean {
        // Recording is allowed only while the status is Doing. A paused file is refused with the
        // not-started error, whereas capturePicture also accepts Pause.
        val isPlaying = mPlayController?.status == StreamStatus.Doing
        if (isPlaying) {
            return startRecord(filePlayListener)
        } else {
            setPlayerNotStartError()
            return false
        }
    }

    /**
     * The provider is wrapped in a lambda, so it is evaluated only when the controller asks for a
     * path; a null provider makes the lambda yield null. Without a controller nothing is
     * registered.
     */
    override fun setCaptureOnStop(captureFilePath: (() -> String?)?) {
        mPlayController?.setCaptureOnStop { captureFilePath?.invoke() }
    }

    override fun stopLocalRecord(): Boolean {
        return stopRecord()
    }

    /**
     * @return 文件播放的总时间
     */
    override fun getFileTime(): Int {
        // Total length for the port as reported by the Player instance, narrowed to Int. Without a
        // port it returns 0 and records the not-started error.
        playPort?.also {
            return Player.getInstance().getFileTime(it).toInt()
        }
        setPlayerNotStartError()
        return 0
    }


    /**
     * Played time for the port from the Player instance. Without a port it returns 0 and records
     * the not-started error.
     */
    override fun getPlayTime(): Int {
        playPort?.also {
            return Player.getInstance().getPlayedTime(it)
        }
        setPlayerNotStartError()
        return 0
    }

    private fun setPlayerNotStartError() {
        ErrorManager.getInstance().setLastError(mPlayerNoStartError)
    }

    override fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean) {
        this.isHardDecodeFirst = isHardDecodeFirst
        this.isHardDecodeForce = isHardDecodeForce
    }

    override val param: PlayerParam
        get() = filePlayerParam

    override val player: IPlayer
        get() = this

    /**
     * 转换为MP4文件, 结果通过消息或错误回调通知
     */
    override fun transToMp4(destFilePath: String, secretKey: String?) {
        // Starting a new conversion disposes the previous subscription, so only the latest
        // conversion reports back.
        mTransferFileDisposable?.dispose()
        mTransferFileDisposable =
            Observable.create<Int> {
                try {
                    it.onNext(
                        Utils.transToMp4(
                            filePlayerParam.fileFullPath, destFilePath,
                            secretKey
                        )
                    )
                    it.onComplete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.tryOnError(e)
                }
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    // A result of 0 means success and sends message 401. Any other value is taken
                    // as an error code: the destination file is deleted and operation type 8 is
                    // reported with that code.
                    if (it == 0) {
                        sendMsg(401)
                    } else {
                        val file = File(destFilePath)
                        file.delete()
                        sendError(
                            8,
                            ErrorEntity(it, 15, null)
                        )
                    }
                }, {
                    // An exception only deletes the destination file; the listener gets no
                    // callback. No observeOn is set, so both branches run on the IO scheduler
                    // thread, and sendMsg and sendError move delivery to the main thread.
                    it.printStackTrace()
                    val file = File(destFilePath)
                    file.delete()
                })
    }

    override fun recycle() {
        mTransferFileDisposable?.dispose()
        mTransferFileDisposable = null
    }

    /**
     * 抓图
     *
     * @return 是否抓图成功
     */
    override fun capturePicture(fileFullName: String, isGlobal: Boolean): Boolean {
        // Snapshots are allowed while playing or paused.
        val status = mPlayController?.status
        val isPlaying = status is StreamStatus.Doing
                || status is StreamStatus.Pause
        if (isPlaying) {
            return snapshotWrap(fileFullName, isGlobal, playPort)
        } else {
            setPlayerNotStartError()
            return false
        }
    }

    override fun capturePictureAsync(
        fileFullName: String,
        isGlobal: Boolean,
        success: (filePath: String)->Unit,
        fail: (error: ErrorEntity)->Unit
    ) {
        // Runs on the IO dispatcher without the status check that capturePicture makes. success
        // and fail are invoked on that background thread, not on the main thread.
        mPlayScope.launch {
            val rst = snapshotWrap(fileFullName, isGlobal, playPort)
            if(rst){
                success(fileFullName)
            }else{
                // Falls back to a generic error entity when ErrorManager holds no last error.
                val error = ErrorManager.getInstance().getLastError()?: ErrorEntity("OSCVG000099", null)
                fail(error)
            }
        }
    }

    /**
     * 通知sdk，view的pos发生变化
     */
    override fun setPlayViewForChange(view: PlayView) {
        super<IPlayer>.setPlayViewForChange(view)
    }

    /**
     * 通知sdk，view的pos发生变化
     * 单组合画面使用
     */
    override fun removeControlForChange() {
        super<IPlayer>.removeControlForChange()
    }

    /**
     * 设置数字通道播放视图, 小视图. ([startPlay]主视图)
     */
    override fun setSecondFecView(playView: PlayView?) {
        // 本地文件播放不做处理
    }

    override fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int) {
        // Uses window index 0. The callback sends message 402 on success and reports operation
        // type 9 on failure. Without a controller or fec controller nothing happens and no
        // callback is sent.
        mPlayController?.fecController?.openFec(
            0,
            Utils.placeModeToInternal(placeType),
            Utils.correctModeToInternal(correctMode),
            fecParam = null,
            defaultFecParam = null,
            callback = object : Callback<Boolean, NoException>() {
                override fun onResult(result: Boolean) {
                    if (result) {
                        sendMsg(402)
                        return
                    }
                    sendError(9, ErrorEntity("OSCVG000099", null))
                }
            }
        )
    }

    override fun closeFec() {
        // Closing reopens with NULL place and correct types and passes no callback, so no message
        // is sent.
        mPlayController?.fecController?.openFec(0, FecPlaceType.NULL, FecCorrectType.NULL)
    }

    // //////////////////////////////////////////////////////
    //                  系统调用模块
    // //////////////////////

    /**
     * 切换播放速度。
     */
    override fun changeSpeed(speed: Int) {
        // Runs on the IO dispatcher under this player's monitor, so concurrent calls apply their
        // step counts one after another against the latest mCurrSpeed.
        mPlayScope.launch {
            synchronized(this@EzLocalFilePlayer) {
                playPort?.also { portId ->
                    val changeValue =
                        getSpeedTimes(speed) - getSpeedTimes(mCurrSpeed)
                    // Steps the player by the difference of step counts. From 1 to 4 gives 2 - 0 =
                    // 2 fast calls; from 4 to 3 gives -1 - 2 = -3, so three slow calls. Without a
                    // port nothing changes, mCurrSpeed stays and no message is sent.
                    Math.abs(changeValue).also {
                        for (index in 0 until it) {
                            if (changeValue > 0) {
                                Player.getInstance().fast(portId)
                                continue
                            }
                            Player.getInstance().slow(portId)
                        }
                    }
                    // The buffer is reset after stepping and before message 205 is sent.
                    // mCurrSpeed is updated without checking the results of the individual fast or
                    // slow calls.
                    Player.getInstance().resetBuffer(portId, 0)
                    mCurrSpeed = speed
                    sendMsg(205)
                }
            }
        }
    }

    /**
     * 获取回放播放速度。
     */
    override fun playSpeed(): Int = mCurrSpeed


    override val fetchStreamType: Int
        get() = 2

    override val videoLevel: VideoLevel
        get() = VideoLevel.HD


    //图像放大步长
    private var mManualZoomWidth: Float = 0.toFloat()
    //图像放大中心x坐标
    private var mManualZoomCenterX: Float = 0.toFloat()
    //图像放大中心y坐标
    private var mManualZoomCenterY: Float = 0.toFloat()

    /**
     * A width of 0 makes the next electricZoom take the scale branch, because zero-width targets
     * are rejected before the pan test.
     */
    private fun resetManualZoomParam() {
        mManualZoomWidth = 0f
        mManualZoomCenterX = 0f
        mManualZoomCenterY = 0f
    }

    /**
     * @param originalRect 手势操作前放大部分的Rect
     * @param targetRect 手势操作后放大部分的Rect
     */
    override fun electricZoom(originalRect: RectF, targetRect: RectF) {
        val isPlaying =
            (mPlayController?.status is StreamStatus.Doing
                    || mPlayController?.status is StreamStatus.Pause)
        if (isPlaying.not()) {
            return
        }

        // A zero width would make the ratio divide by zero, so it is rejected with operation type
        // 999 through didOperateFail.
        if (targetRect.width() == 0f || originalRect.width() == 0f) {
            sendError(999, ErrorEntity("OSCVG000055", null))
            return
        } else {
            //缩放倍数（1表示不放大，大于1才有效）
            val ratioWidth = targetRect.width() / originalRect.width()
            // When the target width equals the stored zoomed width, the gesture is treated as a
            // pan, and the view moves by the change of the rect centre since the last call.
            if (targetRect.width() == mManualZoomWidth) {
                mViewContainer.zoomMove(
                    0, targetRect.centerX() - mManualZoomCenterX,
                    targetRect.centerY() - mManualZoomCenterY
                )
            } else {
                // Example: original left 0, target left -50 and widths 100 → 200 give ratioWidth
                // 2, overZoomRatio 1 and xRatio (0 - -50) / 1 = 50, passed with the ratio to
                // zoomScale. At a ratio of exactly 1, the target centre is used instead of
                // dividing by zero.
                val overZoomRatio = ratioWidth - 1
                val xRatio =
                    if (overZoomRatio == 0f) targetRect.centerX() else (originalRect.left - targetRect.left) / overZoomRatio
                val yRatio =
                    if (overZoomRatio == 0f) targetRect.centerY() else (originalRect.top - targetRect.top) / overZoomRatio
                mViewContainer.zoomScale(0, ratioWidth, xRatio, yRatio)
            }

            // A ratio of 1 or less clears the stored state, so the next gesture scales again.
            // Above 1, the target rect is kept for the pan test.
            if (ratioWidth <= 1f) {
                resetManualZoomParam()
            } else {
                mManualZoomWidth = targetRect.width()
                mManualZoomCenterX = targetRect.centerX()
                mManualZoomCenterY = targetRect.centerY()
            }
        }
    }

    override fun enableZoom(enable: Boolean) {
        // Only a real change is applied. Turning zoom off also resets the container when it is
        // currently scaled above 1.
        if (enable != mIsZoomEnabled) {
            mIsZoomEnabled = enable
            if (!enable && mViewContainer.getZoomScale(0) > 1f) {
                mViewContainer.zoomReset(0)
            }
        }
    }

    override fun zoomMove(deltaX: Float, deltaY: Float) {
        mViewContainer.zoomMove(0, deltaX, deltaY)
    }

    override fun zoomScale(scale: Float, centerX: Float, centerY: Float) {
        mViewContainer.zoomScale(0, scale, centerX, centerY)
    }

    /**
     * 关闭电子放大
     */
    override fun closeElectricZoom() {
        // When playback is neither Doing nor Pause, only the stored gesture state is cleared and
        // the view is left untouched.
        val isPlaying =
            (mPlayController?.status is StreamStatus.Doing
                    || mPlayController?.status is StreamStatus.Pause)
        if (isPlaying.not()) {
            resetManualZoomParam()
            return
        }

        // Unlike enableZoom, this resets through the controller's zoomScale(1), not through the
        // view container.
        if (mViewContainer.getZoomScale(0) > 1) {
            mPlayController?.zoomScale(scale = 1f)
        }

        resetManualZoomParam()
    }

    override fun closeZoomIfOpen() {
        closeElectricZoom()
    }

    /**
     * 本地文件播放不支持, 始终返回false
     */
    override fun oneByOne(startOrStop: Boolean, forward: Boolean): Boolean = false

    /**
     * @return 返回当前播放帧的OSD时间
     */
    override val osdTime: Calendar? get() {
        // Reported only while the status is Doing; paused or stopped playback yields null. The
        // controller's play time is set as epoch milliseconds, with 0 when it is missing.
        return if (mPlayController?.status == StreamStatus.Doing)
            Calendar.getInstance().also {
                it.timeInMillis = mPlayController?.playTime ?: 0
            } else null
    }

    /**
     * Same condition as osdTime, but returns the raw play time.
     */
    override val osdTimeMillis: Long? get() {
        return if (mPlayController?.status == StreamStatus.Doing)
            mPlayController?.playTime else null
    }


    /**
     * @return 返回码流类型
     */
    override val streamType: Int
        get() = super<IPlayer>.streamType

    override val playStatus: Int
        get() = super<IPlayer>.playStatus

    override val streamFlow: Long
        get() = super<IPlayer>.streamFlow

    /**
     * 设置audio ANR
     */
    override fun setAudioANR(value: Int) = super<IPlayer>.setAudioANR(value)

    /**
     * 设置降噪等级
     *
     * @param level 降噪等级
     * */
    override fun setNoiseReduceLevel(level: Int): Boolean {
        return super<IPlayer>.setNoiseReduceLevel(level)
    }

    /**
     * 用于设置字幕的显隐
     *
     * @param enable *true* 表示显示, *false* 表示隐藏
     */
    override fun setSubText(enable: Boolean) = super<IPlayer>.setSubText(enable)

    /**
     * 设置支持或者不支持VTDU拉流
     *
     * @param isSupport *true* 表示支持, *false* 表示不支持
     */
    override fun forceStreamTypeVtdu(isSupport: Boolean) {
        super<IPlayer>.forceStreamTypeVtdu(isSupport)
    }


    override fun getCapacitySupport(item: SupportItem): Boolean = super<IPlayer>.getCapacitySupport(item)
    override val isHardDecode: Boolean get() {
        return super<IPlayer>.isHardDecode
    }

    override val deviceData: DeviceData? get() {
        return super<IPlayer>.deviceData
    }

    /**
     * Negative ports are mapped to null, so every playPort-gated method treats them as not
     * started.
     */
    override val playPort: Int? get() {
        val port = mPlayController?.playPort ?: return null
        return if (port >= 0) port else null
    }

    /**
     * Returns true even when there is no controller and the flag is therefore not set anywhere.
     */
    override fun openPlaySound(): Boolean {
        mPlayController?.isSoundOpen = true
        return true
    }

    override fun closePlaySound(): Boolean {
        mPlayController?.isSoundOpen = false
        return true
    }

    override val streamInfo: StreamInfo? get() {
        return StreamInfo.getFromPort(playPort)
    }


    /**
     * 获取当前可以显示的主窗口大小
     * 按照 pair（宽，高）方式返回
     */
    override fun getMainPlayWndSize(): Pair<Int, Int> {
        return mViewContainer.getMainPlayWndSize()
    }

    /**
     * 获取播放主窗口的surfaceTexture
     */
    override fun getMainPlayWndTexture(): SurfaceTexture? {
        return mViewContainer.mainSubView.surfaceTexture
    }

    /**
     * @param red     红色
     * @param green   绿色
     * @param blue    蓝色
     * @param alpha   透明度
     */
    override fun setPosBGRectColor(red: Int, green: Int, blue: Int, alpha: Int) =
        super<IPlayer>.setPosBGRectColor(red, green, blue, alpha)

    /**
     * 设置字体的路径
     *
     * @param fontPath    字体文件路径
     */
    override fun setOverlayFontPath(fontPath: String) = super<IPlayer>.setOverlayFontPath(fontPath)

    /**
     * 设置水印信息
     */
    override fun setWatermarkFontDisplayControl(
        watermarkFontArray: Array<String>,
        watermarkFontLengthArray: IntArray,
        watermarkFontNum: Int,
        fontSpace: Float,
        nR: Int,
        nG: Int,
        nB: Int,
        nAlpha: Int,
        nFontHeight: Int,
        nFontWidth: Int,
        fRotateAngle: Int
    ): Boolean {
        // Watermarking needs a port and goes to the port-taking overload; without a port, the
        // not-started error is recorded.
        val port = playPort
        if (port != null) {
            return setWatermarkFontDisplayControl(
                port, watermarkFontArray, watermarkFontLengthArray, watermarkFontNum, fontSpace,
                nR, nG, nB, nAlpha, nFontHeight, nFontWidth, fRotateAngle
            )
        }
        setPlayerNotStartError()
        return false
    }

    override fun renderPrivateData(enable: Boolean, @Type.RENDER vararg types: Int): Boolean =
        super<IPlayer>.renderPrivateData(enable, *types)

    override fun renderPrivateDataEx(enable: Boolean, @Type.RENDER type: Int, value: Int): Boolean =
        super<IPlayer>.renderPrivateDataEx(enable, type, value)

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(calendar: Calendar): List<DateRecord> =
        super<IPlayer>.searchMonthlyRecord(calendar)

    override fun updatePlayTextInfo(text: String) = super<IPlayer>.updatePlayTextInfo(text)

    /**
     * 本地录像开始
     *
     * @return 是否操作成功
     */
    override fun startLocalRecord(filePathName: String): Boolean = super<IPlayer>.startLocalRecord(filePathName)

}
