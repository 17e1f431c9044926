/*
 * Plays a local file through the first play view's VideoView and reports status, messages and
 * failures to a LocalFilePlayListener on the main thread. Construction shows every video view,
 * hides its container, then releases the first view and turns its zoom off. startPlay binds a file
 * source and the internal PlayListener, whose status transitions drive the started, stopped and
 * failure reports. Seek, time and record calls depend on a non-negative play port from the view;
 * without one they store a shared "not started" error in ErrorManager and return false or 0.
 * Electronic zoom keeps the last manual zoom width and center, and MP4 conversion runs on an IO
 * thread whose subscription is kept so a new call or recycle can dispose it.
 */
package hik.common.os.playersdk.stream.ez.local

import android.graphics.RectF
import android.view.TextureView
import android.view.View

import com.cydalin.stream.StreamStatus
import com.cydalin.stream.call.Callback
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.source.LocalFilePlaybackSource
import com.cydalin.stream.view.VideoView

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.IFilePlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.LocalFilePlayListener
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.param.FilePlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.ez.device.abs.AbsPlayCtrlWrapper
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.MediaPlayer.PlayM4.Player

/**
 * Every play view is made visible in init, but playback, messages and zoom all use only
 * playViews[0].
 */
internal open class LocalFilePlayer(
    private val filePlayerParam: FilePlayerParam,
    private val filePlayListener: LocalFilePlayListener
) : AbsPlayCtrlWrapper(), IFilePlayer {

    companion object {
        private const val TAG = "FilePlayer"
    }

    /**
     * 视频显示依赖的VideoView。
     */
    private var mVideoView: VideoView = filePlayerParam.playViews[0].videoView

    /**
     * 手动放大时，最近一次手动放大的缩放中心X坐标。
     */
    private var mManualZoomCenterX = 0f

    /**
     * 手动放大时，最近一次手动放大的缩放中心Y坐标。
     */
    private var mManualZoomCenterY = 0f

    /**
     * 手动放大时，最近一次手动放大区域宽度。
     */
    private var mManualZoomWidth = 0f

    /**
     * 转封装MP4任务的订阅。
     */
    private var mTransferFileDisposable: Disposable? = null

    /**
     * 播放器在错误状态下执行非开始播放操作回复的错误码。
     */
    private val mPlayerNoStartError = ErrorEntity(
        2,
        13,
        mapOf(Pair("desc", "player is not started yet."))
    )

    init {
        // Visibility changes go through GlobalHolder.callOnMainThread, while release and zoom
        // disabling below run directly on the constructing thread.
        GlobalHolder.callOnMainThread {
            filePlayerParam.playViews.forEach {
                it.videoView.visibility = View.VISIBLE
                it.viewContainer.visibility = View.GONE
            }
        }
        // Release happens before startPlay assigns a new source, and zoom stays off until
        // enableZoom(true) is called.
        mVideoView.release()
        mVideoView.setZoomEnable(false)
    }

    /**
     * Turns VideoView status transitions into listener callbacks; Pause itself reports nothing.
     */
    private val mPlaybackListener: PlayListener = object : PlayListener {
        override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
            UserSubmitLog.d(
                "OSPS-FilePlayer",
                "oldStatus = ${Utils.getString(oldStatus)}, newStatus = ${Utils.getString(newStatus)}"
            )
            when (newStatus) {
                is StreamStatus.Doing -> {
                    // Doing after Pause is a resume, so the zoom record is not reset and message
                    // 301 is not sent again.
                    if (oldStatus is StreamStatus.Pause) {
                        return
                    }
                    onPlayStarted()
                    sendMsg(301)
                }
                is StreamStatus.Stop -> {
                    // A repeated Stop is ignored so that each stop is reported once.
                    if (oldStatus is StreamStatus.Stop) {
                        return
                    }
                    // An error stop that follows a pause goes to didOperateFail with operate type
                    // 5; otherwise type 0 goes to didPlayFail (see sendError).
                    if (newStatus.byError) {
                        sendError(
                            if (oldStatus is StreamStatus.Pause) 5 else 0,
                            ErrorEntity(newStatus.errorCode, 16, null)
                        )
                    } else {
                        // A normal stop reports 302 before the cleanup hook runs.
                        sendMsg(302)
                        onPlayStop()
                    }
                }
                is StreamStatus.Pause -> { }
                else -> {}
            }
        }

        override fun onVideoSizeChange(width: Int, height: Int) {
            super.onVideoSizeChange(width, height)
            UserSubmitLog.d("OSPS-FilePlayer", "width:$width,height:$height")
        }

    }

    /**
     * Decode preferences are copied from PlayerSDK at construction and reach the view only inside
     * startPlay, so setHardDecode takes effect at the next start.
     */
    private var isHardDecodeFirst = PlayerSDK.isHardDecodeFirst
    private var isHardDecodeForce = PlayerSDK.isHardDecodeForce

    override fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean) {
        this.isHardDecodeFirst = isHardDecodeFirst
        this.isHardDecodeForce = isHardDecodeForce
    }

    /**
     * 播放器开始播放时的初始化操作。
     */
    private fun onPlayStarted() {
        // With the zoom record cleared, the first electricZoom of a new playback is handled as a
        // scale, not a move.
        resetManualZoomParam()
    }

    /**
     * 播放器结束播放时的清理操作。
     */
    private fun onPlayStop() { }

    /**
     * [mManualZoomWidth]，[mManualZoomCenterX]，[mManualZoomCenterY]复位。
     */
    private fun resetManualZoomParam() {
        mManualZoomWidth = 0f
        mManualZoomCenterX = 0f
        mManualZoomCenterY = 0f
    }

    /**
     * 发送信息给外部接口的监听器[LocalFilePlayListener]。
     * @param msgCode 消息码。
     */
    private fun sendMsg(msgCode: Int, subView: TextureView? = null) {
        // The message always names playViews[0] and is posted to the main thread; subView plays no
        // part.
        GlobalHolder.callOnMainThread {
            filePlayListener.didReceivedMessage(this, msgCode, filePlayerParam.playViews[0])
        }
    }

    /**
     * 设置播放器未开始播放的错误。
     */
    private fun setPlayerNotStartError() {
        ErrorManager.getInstance().setLastError(mPlayerNoStartError)
    }

    override fun startPlay(secretKey: String?): Boolean {
        // The start is posted and true is returned at once, so a failed start arrives later as an
        // error Stop in mPlaybackListener.
        GlobalHolder.callOnMainThread {
            mVideoView.source = LocalFilePlaybackSource(filePlayerParam.fileFullPath)
            mVideoView.setHard(isHardDecodeFirst, isHardDecodeForce)
            mVideoView.controllerListener = mPlaybackListener
            mVideoView.start(secretKey)
        }
        return true
    }

    override fun resume(): Boolean {
        // playPort is null whenever the view's port is negative, which means playback has not
        // started.
        playPort ?: run {
            setPlayerNotStartError()
            return false
        }
        mVideoView.resume()
        return true
    }

    override fun pause(): Boolean {
        playPort ?: run {
            setPlayerNotStartError()
            return false
        }
        mVideoView.pause()
        return true
    }

    override fun seek(timeOfSecond: Int): Boolean {
        val port = playPort ?: run {
            setPlayerNotStartError()
            return false
        }
        // Seconds are converted to milliseconds, so 90 becomes 90000. On failure, PlayM4's last
        // error for this port is stored as a PlayCtrl error.
        val result = Player.getInstance().setPlayedTimeEx(port, timeOfSecond * 1000)
        if (!result) {
            ErrorManager.getInstance().setLastError(ErrorEntity(
                Player.getInstance().getLastError(port),
                ErrorEnum.PlayCtrl,
                null
            ))
        }
        return result
    }

    override fun getPlayTime(): Int {
        val playPort = playPort ?: run {
            setPlayerNotStartError()
            return 0
        }
        return Player.getInstance().getPlayedTime(playPort)
    }

    override fun getFileTime(): Int {
        val playPort = playPort ?: run {
            setPlayerNotStartError()
            return 0
        }
        // The file time is divided by 1000 and truncated, so 125500 becomes 125.
        return (Player.getInstance().getFileTime(playPort) / 1000).toInt()
    }

    override fun capturePicture(fileFullName: String, isGlobal: Boolean): Boolean {
        val status = mVideoView.status
        // Capture is allowed while playing or paused, and the snapshot is told whether channel 0
        // is zoomed past 1.0.
        return if (status is StreamStatus.Doing || status is StreamStatus.Pause) {
            snapshot(mVideoView.playPort, fileFullName, mVideoView.getZoomScale(0) > 1.0f)
        } else {
            setPlayerNotStartError()
            false
        }
    }

    override fun transToMp4(destFilePath: String, secretKey: String?) {
        // Any running conversion is disposed before a new one starts, so only the latest one
        // reports.
        mTransferFileDisposable?.dispose()
        mTransferFileDisposable = Observable.create<Int> {
            try {
                // Utils.transToMp4 returns 0 on success; any other code is treated as a failure.
                it.onNext(Utils.transToMp4(filePlayerParam.fileFullPath, destFilePath, secretKey))
                it.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                it.tryOnError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ ret ->
                if (ret == null || ret != 0) {
                    File(destFilePath).delete()
                    sendError(8, ErrorEntity(ret, 15, null))
                } else {
                    sendMsg(401)
                }
            }, { e ->
                e.printStackTrace()
                // If an exception is thrown, the output file is deleted and the exception is
                // printed, with no listener call.
                File(destFilePath).delete()
            })
    }

    override val player: IPlayer
        get() = this

    /**
     * Operate type 0 means playback failed; every other type is passed on to didOperateFail.
     */
    fun sendError(@Type.Operate opType: Int, error: ErrorEntity) {
        GlobalHolder.callOnMainThread {
            if (opType == 0) {
                filePlayListener.didPlayFail(this, error)
            } else {
                filePlayListener.didOperateFail(this, opType, error)
            }
        }
    }

    override fun closePlaySound(): Boolean {
        mVideoView.isSoundOpen = false
        return true
    }

    override fun openPlaySound(): Boolean {
        mVideoView.isSoundOpen = true
        return true
    }

    override fun stopLocalRecord(): Boolean {
        // If nothing is playing or paused there is no recording to stop, and true is returned.
        if (mVideoView.status == StreamStatus.Doing || mVideoView.status is StreamStatus.Pause) {
            return stopRecord(mVideoView.playPort)
        }
        return true
    }

    override fun stopPlay() {
        mVideoView.stop()
    }

    override fun recycle() {
        // Only the conversion is cancelled here; playback is stopped by stopPlay.
        mTransferFileDisposable?.dispose()
        mTransferFileDisposable = null
    }

    override val videoLevel: VideoLevel
        get() = VideoLevel.HD

    override fun electricZoom(originalRect: RectF, targetRect: RectF) {
        if (mVideoView.status is StreamStatus.Doing || mVideoView.status is StreamStatus.Pause) {
            // A zero width would make the zoom ratio divide by zero, so it is rejected with
            // operate type 999.
            if (targetRect.width() == 0f || originalRect.width() == 0f) {
                sendError(999, ErrorEntity("OSCVG000055", null))
                return
            }
            //放大倍率
            val zoom = targetRect.width() / originalRect.width()
            //放大区域宽度改变为缩放，否则为移动。
            if (targetRect.width() != mManualZoomWidth) {
                // For example, original (0,0,100,100) and target (-50,-50,150,150) give
                // scaleFactor 1 and a center of (50,50). If scaleFactor is 0, the center cannot be
                // derived this way, so the target's own center is used.
                val scaleFactor = zoom - 1
                val centerX = if (scaleFactor == 0f) {
                    targetRect.centerX()
                } else {
                    (originalRect.left - targetRect.left) / scaleFactor
                }
                val centerY = if (scaleFactor == 0f) {
                    targetRect.centerY()
                } else {
                    (originalRect.top - targetRect.top) / scaleFactor
                }
                mVideoView.zoomScale(0, zoom, centerX, centerY)
            } else {
                // A pan moves the view by how far the target center has shifted since the last
                // recorded center.
                mVideoView.zoomMove(
                    0,
                    targetRect.centerX() - mManualZoomCenterX,
                    targetRect.centerY() - mManualZoomCenterY
                )
            }

            // Zoom at or below 1 clears the record, so the next call is treated as a fresh scale.
            if (zoom <= 1) {
                resetManualZoomParam()
            } else {
                mManualZoomWidth = targetRect.width()
                mManualZoomCenterX = targetRect.centerX()
                mManualZoomCenterY = targetRect.centerY()
            }
        }
    }

    override fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int) {
        // The public correct mode is converted to the internal one. The callback sends 402 on
        // success or reports operate type 9 on failure.
        mVideoView.fecController?.openFec(Utils.correctModeToInternal(correctMode), placeType, object : Callback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    sendMsg(402)
                } else {
                    sendError(9, ErrorEntity("OSCVG000099", null))
                }
            }

        })
    }

    override fun startLocalRecord(): Boolean {
        // Recording can start only in Doing, not in Pause, although stopLocalRecord accepts both
        // states.
        if (mVideoView.status == StreamStatus.Doing) {
            return startRecord(mVideoView.playPort, filePlayListener)
        }
        setPlayerNotStartError()
        return false
    }

    override val playPort: Int?
        get() = mVideoView.playPort.takeIf { it >= 0 }

    override val param: PlayerParam
        get() = filePlayerParam

    override val streamInfo: StreamInfo? get() = StreamInfo.getFromPort(playPort)

    override fun setCaptureOnStop(captureFilePath: (() -> String?)?) {

    }

    override fun closeFec() {
        mVideoView.fecController?.openFec(-1, 0)
    }

    override fun enableZoom(enable: Boolean) {
        // Repeating the current setting does nothing. Turning zoom off while channel 0 is zoomed
        // in also resets it.
        if (enable == mVideoView.isZoomEnable()) {
            return
        }
        mVideoView.setZoomEnable(enable)
        if (!enable && mVideoView.getZoomScale(0) > 1.0f) {
            mVideoView.zoomReset(0)
        }
    }

    override val fetchStreamType: Int
        get() = 2

    override fun closeElectricZoom() {
        // The view is scaled back to 1 only when playing and zoomed, but the manual zoom record is
        // cleared in every case.
        if ((mVideoView.status is StreamStatus.Doing ||  mVideoView.status is StreamStatus.Pause)
                && mVideoView.getZoomScale(0) > 1.0f) {
            mVideoView.zoomScale(1.0f)
        }
        resetManualZoomParam()
    }
}
