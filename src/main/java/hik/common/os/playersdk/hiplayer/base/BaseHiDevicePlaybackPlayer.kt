/*
 * Plays back device recordings over a time range through a HiPlaybackPlayer and reports each
 * outcome as a message or error code through the inherited sendMsg and sendError. Every start path
 * sets mPlayEndTime and then calls startPlaybackInternal, which asks the overridable
 * getDevicePlaybackStream for a stream and starts the player. The callbacks registered in init
 * receive the player's asynchronous results and update the play status and user id. Seeking stops
 * the player and restarts it, and mSeekTime marks that stop so it is not reported as the end of
 * playback. Reverse play, sync groups and error skipping call the PlayM4 Player directly on
 * playPort, and only when it is set.
 */
package hik.common.os.playersdk.hiplayer.base

import android.annotation.SuppressLint
import android.view.TextureView

import androidx.annotation.WorkerThread

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hidevicestream.stream.HiDevicePlaybackStream
import hik.common.os.hiplayer.error.HiPlayerError
import hik.common.os.hiplayer.player.sdk.HiPlaybackPlayer
import hik.common.os.hiplayer.player.sdk.HiPlayerDisplayControl
import hik.common.os.hiplayer.player.sdk.IHiPlaybackPlayerCallback
import hik.common.os.hiplayer.player.stream.HiPlaybackStream
import hik.common.os.hiplayer.player.stream.HiStream
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.abs.AbsHiDevicePlayer
import hik.common.os.playersdk.hiplayer.error.ErrorUtil
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile

import java.util.Calendar

import org.MediaPlayer.PlayM4.Player

/**
 * Subclasses supply the actual stream by overriding getDevicePlaybackStream; the base
 * implementation returns null.
 */
open class BaseHiDevicePlaybackPlayer(
    playerParam: PlayerParam,
    playbackListener: PlaybackListener?
) : AbsHiDevicePlayer(playerParam, playbackListener),
    IDevicePlaybackPlayer {

    private val TAG = "BHDPb"

    /**
     * Built on first access, which is the init block below, so the player and its view exist once
     * construction finishes.
     */
    val mPlayer: HiPlaybackPlayer by lazy {
        buildPlayer(playerParam)
    }

    /**
     * Holds the stream from the latest start, seek or next-fragment request.
     */
    private var mStream: HiPlaybackStream? = null

    /**
     * End bound of the current playback. It is mutated in place, reused by seek, and may be pushed
     * to the end of the seek day.
     */
    private val mPlayEndTime = Calendar.getInstance()

    /**
     * Saved at every start so that the next-fragment callback and seek can build streams with the
     * same key.
     */
    private var mLastSecretKey: String? = null

    /**
     * User id of the playing HiDevicePlaybackStream. It is -1 when the stream is of another type,
     * and it is reset to -1 when playback finishes.
     */
    var mNetSdkUserId = -1

    /**
     * Non-null from a seek until the next start or a playback-finished callback with a zero error
     * code, which clears it.
     */
    private var mSeekTime: Calendar? = null

    private val mOSDTime: Calendar by lazy {
        buildOsdTime()
    }

    /**
     * Current skip-error setting; see skipErrorData for how it is saved and applied.
     */
    private var skipErrorData = 1

    /**
     * Value of skipErrorData before the last call that was not marked isBeforeDrag, kept so it can
     * be restored.
     */
    var skipErrorDataBeforeDrag = 1

    /**
     * These callbacks fire when the player finishes its asynchronous operations. In every one of
     * them, an error whose code is 0 counts as success.
     */
    init {
        mPlayer.hiPlaybackPlayerCallback = object : IHiPlaybackPlayerCallback {

            // Asks the listener for the next fragment and builds a stream for its range with the
            // last secret key. The callback returns null when there is no listener or no fragment,
            // and mStream keeps its old value in that case.
            override fun getNextPlayBackStream(player: HiPlaybackPlayer?): HiPlaybackStream? {
                playbackListener?.getNextIPPlaybackFragment(this@BaseHiDevicePlaybackPlayer)
                    ?.let {
                        mStream = getDevicePlaybackStream(it.startTime, it.endTime, mLastSecretKey)
                        return mStream
                    }

                return null
            }

            // Returns 0 when no listener is set.
            override fun freeDiskSpace(player: HiPlaybackPlayer?): Long {
                return playbackListener?.getFreeDiskSpace(this@BaseHiDevicePlaybackPlayer) ?: 0L
            }

            // Returns an empty path when no listener is set.
            override fun recordNewFile(player: HiPlaybackPlayer?): String {
                return playbackListener?.getRecordNewFilePath(this@BaseHiDevicePlaybackPlayer)
                    ?: ""
            }

            override fun recordErrorOccurred(
                player: HiPlaybackPlayer?,
                error: HiPlayerError?
            ) {
                // Recording failures are reported with code 1, and playback state is left
                // unchanged.
                error?.takeIf { hiPlayerError -> hiPlayerError.errorCode != 0 }?.let {
                    sendError(1, ErrorUtil.createErrorEntityByHiPlayerError(it))
                }
            }

            override fun didFinishStart(
                player: HiPlaybackPlayer?,
                playWindow: TextureView?,
                error: HiPlayerError?
            ) {
                // A failed start is reported with code 0, and the callback returns before the view
                // or the status is touched.
                error?.takeIf { hiPlayerError -> hiPlayerError.errorCode != 0 }?.let {
                    sendError(
                        0,
                        ErrorUtil.createErrorEntityByHiPlayerError(it)
                    )
                    return
                }

                // On success a null playWindow throws here.
                bringViewToFront(playWindow!!)
                mNetSdkUserId = (player?.playingStream as? HiDevicePlaybackStream)?.userId ?: -1
                onVideoSizeChanged()
                // Same success sequence as didFinishSeek, plus bringing the view to the front.
                onPlayStarted(201)
            }

            override fun didFinishPause(
                player: HiPlaybackPlayer?,
                error: HiPlayerError?
            ) {

                // A failed pause is reported with code 4. On success the status becomes 3 and
                // message 203 is sent.
                error?.takeIf { hiPlayerError -> hiPlayerError.errorCode != 0 }?.let {
                    sendError(
                        4,
                        ErrorUtil.createErrorEntityByHiPlayerError(it)
                    )
                    return
                }
                mPlayStatus = 3
                sendMsg(203)
            }

            override fun didFinishResume(
                player: HiPlaybackPlayer?,
                error: HiPlayerError?
            ) {
                // A failed resume is reported with code 5. On success the status becomes 2 and
                // message 204 is sent.
                error?.takeIf { hiPlayerError -> hiPlayerError.errorCode != 0 }?.let {
                    sendError(
                        5,
                        ErrorUtil.createErrorEntityByHiPlayerError(it)
                    )
                    return
                }
                mPlayStatus = 2
                sendMsg(204)
            }

            override fun didFinishSeek(
                player: HiPlaybackPlayer?,
                error: HiPlayerError?,
            ) {
                // A failed seek is reported with code 0. Success refreshes the user id and video
                // size and sends the started notice.
                error?.takeIf { hiPlayerError -> hiPlayerError.errorCode != 0 }?.let {
                    sendError(
                        0,
                        ErrorUtil.createErrorEntityByHiPlayerError(it)
                    )
                    return
                }

                mNetSdkUserId = (player?.playingStream as? HiDevicePlaybackStream)?.userId ?: -1
                onVideoSizeChanged()
                onPlayStarted(201)
            }

            override fun didFinishOpenSycGroup(
                player: HiPlaybackPlayer?,
                playWindow: TextureView?,
                error: HiPlayerError?
            ) {
            }

            override fun didFinishDownload(
                player: HiPlaybackPlayer?,
                error: HiPlayerError?
            ) {
            }

            override fun didFinishPlayBack(
                player: HiPlaybackPlayer?,
                error: HiPlayerError?
            ) {
                // Runs whatever the error is, so stop handling and the user-id reset happen before
                // any report.
                onPlayStop()
                mNetSdkUserId = -1
                // Outcomes: code 5 from module HiPlayerSDK gives 202; any other nonzero code gives
                // sendError(0); code 0 with mSeekTime set clears it and reports nothing; code 0
                // without a pending seek, or a null error, gives 202.
                error?.run {
                    if (errorCode != 0) {
                        //HiPlayerSDK 的 5 号错误按播放结束处理
                        if (errorCode == 5 && errorModule == "HiPlayerSDK") {
                            sendMsg(202)
                            return
                        }

                        sendError(
                            0,
                            ErrorUtil.createErrorEntityByHiPlayerError(this)
                        )
                        return
                    }

                    //seek 引起的停止不上报播放结束
                    if (mSeekTime != null) {
                        mSeekTime = null
                        return
                    }
                }

                sendMsg(202)
            }

            override fun didFinishCloseSycGroup(
                player: HiPlaybackPlayer?
            ) {

            }

            override fun didFinishChangeSpeed(
                player: HiPlaybackPlayer?,
                error: HiPlayerError?
            ) {
                // A failed speed change is reported with code 7, and success sends 205.
                error?.takeIf { hiPlayerError -> hiPlayerError.errorCode != 0 }?.let {
                    sendError(
                        7,
                        ErrorUtil.createErrorEntityByHiPlayerError(it)
                    )
                    return
                }
                sendMsg(205)
            }
        }
    }


    /**
     * Returning null here means mQualityType becomes 0 and the player is started with a null
     * stream.
     */
    @SuppressLint("WrongConstant")
    open fun getDevicePlaybackStream(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?
    ): HiPlaybackStream? =
        null


    /**
     * The stop flags are cleared and the key is saved before the stream is built. Quality is read
     * from the new stream, and onPlayPreStart runs before the player starts.
     */
    private fun startPlaybackInternal(startTime: Calendar, endTime: Calendar, secretKey: String?) {
        mIsStopByUser = false
        mIsAlreadyStopped = false
        mLastSecretKey = secretKey
        mStream = getDevicePlaybackStream(startTime, endTime, secretKey)
        mQualityType = mStream?.streamQuality ?: 0
        onPlayPreStart()
        mPlayer.start(isHardDecodeFirst, mStream)
    }

    override fun addRecords(list: List<RecordFile>) {
        super<IDevicePlaybackPlayer>.addRecords(list)
    }

    override fun pause() {
        if (mIsAbandoned) return
        mPlayer.pause()
    }

    override fun resume() {
        if (mIsAbandoned) return
        mPlayer.resume()
    }

    override fun recycle() {
        if (mIsAbandoned) return
        stopPlay()
        mPlayer.recycle()
    }

    /**
     * An empty list is rejected with error OSCVG000055. Otherwise playback runs from currentTime,
     * or from the first file's start, to the last file's end, taken in list order.
     */
    override fun startPlayback(
        fileList: List<RecordFile>,
        currentTime: Calendar?,
        secretKey: String?,
        filter: Boolean,
        forceNewOrOldProtocol: Boolean?
    ) {
        if (mIsAbandoned) return
        mSeekTime = null
        if (fileList.isEmpty()) {
            sendError(0, ErrorEntity("OSCVG000055", null))
            return
        }

        // Only the instant is copied; mPlayEndTime keeps its own time zone.
        mPlayEndTime.timeInMillis = fileList.last().let { recordFile ->
            recordFile.endTime.timeInMillis
        }
        if (currentTime != null) startPlaybackInternal(
            startTime = currentTime,
            endTime = mPlayEndTime,
            secretKey = secretKey
        ) else startPlaybackInternal(
            startTime = fileList.first().let { recordFile -> recordFile.startTime },
            endTime = mPlayEndTime,
            secretKey = secretKey
        )
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(
        startTime: Calendar,
        endTime: Calendar
    ): List<RecordFile> {
        // Delegates to the three-argument overload, which returns an empty list in this class.
        if (mIsAbandoned) return emptyList()
        return searchRecord(startTime, endTime, null)
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecordOfSubDevice(
        searchDate: Calendar,
        startTime: Calendar,
        @Type.Record recordFileType: Int?
    ): List<RecordFile> {
        return super<IDevicePlaybackPlayer>.searchRecordOfSubDevice(
            searchDate,
            startTime,
            recordFileType
        )
    }

    override fun seek(seekTime: Calendar): Boolean {
        return super<IDevicePlaybackPlayer>.seek(seekTime)
    }

    override fun seek(seekTime: Calendar, secretKey: String?) {
        super<IDevicePlaybackPlayer>.seek(seekTime, secretKey)
    }

    override fun setStreamType(streamType: Int) {
        super<IDevicePlaybackPlayer>.setStreamType(streamType)
    }

    override fun startPlaybackNext(
        searchDate: Calendar,
        startTime: Calendar,
        uuid: String?,
        secretKey: String?
    ) {
        super<IDevicePlaybackPlayer>.startPlaybackNext(searchDate, startTime, uuid, secretKey)
    }

    override fun searchRecord(
        startTime: Calendar,
        endTime: Calendar,
        recordType: Int?
    ): List<RecordFile> {
        // This class returns an empty list in every case.
        if (mIsAbandoned) return emptyList()
        return emptyList()
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        // This class returns an empty list in every case.
        if (mIsAbandoned) return emptyList()
        return emptyList()
    }

    override fun startPlayback(
        startTime: Calendar,
        endTime: Calendar,
        currentTime: Calendar?,
        secretKey: String?,
        forceNewOrOldProtocol: Boolean?
    ) {
        if (mIsAbandoned) return
        mSeekTime = null
        // Instant and zone are copied into the owned Calendar, so later changes to the caller's
        // endTime do not move the bound.
        mPlayEndTime.timeInMillis = endTime.timeInMillis
        mPlayEndTime.timeZone = endTime.timeZone
        startPlaybackInternal(startTime, endTime, secretKey)
    }

    override fun startDrag(
        startDate: Calendar,
        endDate: Calendar
    ): Boolean {
        return super<IDevicePlaybackPlayer>.startDrag(startDate, endDate)
    }

    override fun drag(date: Calendar): Boolean {
        return super<IDevicePlaybackPlayer>.drag(date)
    }

    override fun stopDrag(date: Calendar): Boolean {
        return super<IDevicePlaybackPlayer>.stopDrag(date)
    }

    override fun seek(seekTime: Calendar, supportSeek: Boolean): Boolean {
        if (mIsAbandoned) return false
        // The time is cloned so that later changes by the caller cannot alter the pending-seek
        // marker. The marker must be set before stop so that the resulting playback-finished
        // callback is suppressed.
        mSeekTime = seekTime.clone() as Calendar
        saveFecStatus()
        //使用停止而不是暂停
        mPlayer.stop()
        //seek 时间超出结束时间时，把结束时间延到 seek 当天的最后一毫秒
        if (mPlayEndTime.before(seekTime)) {
            // Example: the end is 10:00, and the seek is to 14:30 on the same day. The fields are
            // zeroed to midnight, one day is added, and one millisecond is subtracted, giving
            // 23:59:59.999 of that day.
            mPlayEndTime.timeInMillis = seekTime.timeInMillis
            mPlayEndTime[Calendar.HOUR_OF_DAY] = 0
            mPlayEndTime[Calendar.MINUTE] = 0
            mPlayEndTime[Calendar.SECOND] = 0
            mPlayEndTime[Calendar.MILLISECOND] = 0
            mPlayEndTime.add(Calendar.DATE, 1)
            mPlayEndTime.add(Calendar.MILLISECOND, -1)
            mPlayEndTime.timeZone = seekTime.timeZone
        }
        // Restarts from the seek time with the last secret key. The method returns true even
        // though the restart finishes asynchronously.
        startPlaybackInternal(seekTime, mPlayEndTime, mLastSecretKey)
        return true
    }

    override fun playSpeed(): Int {
        // Maps the player's signed speed to the Type speed code: negative values give odd codes
        // and positive values give even codes, for example -4 gives 5 and 8 gives 6. Unknown
        // values and 0 give 1.
        return when (mPlayer.playSpeed) {
            -8 -> 7
            -4 -> 5
            -2 -> 3
            0 -> 1
            2 -> 2
            4 -> 4
            8 -> 6
            else -> 1
        }
    }

    override fun changeSpeed(@Type.PlaybackSpeed speed: Int) {
        if (mIsAbandoned) return
        // Inverse of playSpeed. For example, code 5 gives -4 and code 6 gives 8, while 1 and any
        // unlisted code give 0, so a round trip returns the same code.
        mPlayer.changePlaySpeed(
            when (speed) {
                2 -> 2
                3 -> -2
                4 -> 4
                5 -> -4
                6 -> 8
                7 -> -8
                else -> 0
            }

        )
    }

    override fun reversePlay(): Boolean {
        if (mIsAbandoned) return false
        // Returns false without a play port. On failure, the PlayM4 error for that port is stored
        // in ErrorManager before false is returned.
        playPort?.let { port ->
            val flag: Boolean = Player.getInstance().reversePlay(port.toInt())
            if (!flag) {
                ErrorManager.getInstance().setLastError(
                    ErrorEntity(Player.getInstance().getLastError(port.toInt()), 7, null))
            }
            return flag
        }
        return false
    }


    override fun openSyncPlay(groupIndex: Int): Boolean {
        if (mIsAbandoned) return false
        // Joins the given sync group on the current port. A failure is recorded the same way as in
        // reversePlay.
        playPort?.let { port ->
            val flag: Boolean = Player.getInstance().setSycGroup(port.toInt(), groupIndex)
            if (!flag) {
                ErrorManager.getInstance().setLastError(
                    ErrorEntity(Player.getInstance().getLastError(port.toInt()), 7, null))
            }
            return flag
        }
        return false
    }

    override fun closeSyncPlay(): Boolean {
        // Unlike openSyncPlay, this returns true when abandoned or when no port is set. Group -1
        // is passed to leave the group.
        if (mIsAbandoned) return true
        playPort?.let { port ->
            val flag: Boolean = Player.getInstance().setSycGroup(port.toInt(), -1)
            if (!flag) {
                ErrorManager.getInstance().setLastError(
                    ErrorEntity(Player.getInstance().getLastError(port.toInt()), 7, null))
            }
            return flag
        }
        return true
    }

    companion object {
        private fun buildOsdTime() = Calendar.getInstance()

        //优先使用 Flutter 纹理中的第一个 TextureView，没有则使用第一个播放视图
        private fun buildPlayer(playerParam: PlayerParam): HiPlaybackPlayer {
            // Takes the second element of the first Flutter texture entry as the view. Without
            // one, playViews.first() throws if the list is empty.
            val flutterView = playerParam.flutterTexture?.array?.firstOrNull()?.second as TextureView?
            return if (flutterView == null) {
                HiPlaybackPlayer(playerParam.playViews.first().getTextureView())
            } else
                HiPlaybackPlayer(flutterView)
        }
    }

    override val playingStream: HiStream? get() = mPlayer.playingStream

    override fun stopPlay() {
        // The stop flag is set and electric zoom is closed before the player is stopped.
        mIsStopByUser = true
        closeElectricZoom()
        mPlayer.stop()
    }

    override fun getDisplayControl(): HiPlayerDisplayControl? = mPlayer.displayControl


    /**
     * 设置跳过错误数据
     */
    fun skipErrorData(skipErrdata: Int, isBeforeDrag: Boolean = false) {
        // Unless the call is marked isBeforeDrag, the old value is saved first. Example: the
        // current value is 1, and skipErrorData(0) saves 1 and sets 0; a later skipErrorData(1,
        // true) sets 1 and leaves the saved 1 alone.
        if (!isBeforeDrag) {
            skipErrorDataBeforeDrag = skipErrorData
        }
        skipErrorData = skipErrdata
        // Without a play port the value is only stored, not applied to the player.
        playPort?.apply {
            Player.getInstance().skipErrorData(toInt(), skipErrdata)
        }
    }
}
