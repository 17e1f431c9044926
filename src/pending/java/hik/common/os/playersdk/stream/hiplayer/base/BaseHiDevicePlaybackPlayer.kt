/*
 * Plays back recorded video from a device through a HiPlaybackPlayer and turns the engine's
 * callbacks into numeric messages and errors through sendMsg and sendError. It also asks the
 * listener for free disk space, new record file paths and the next playback fragment. Every start
 * goes through startPlaybackInternal, which resets the stop flags, stores the secret key and
 * quality type, builds a stream with the overridable getDevicePlaybackStream and starts the
 * engine. A seek during playback only stores mSeekTime and stops the engine; the didFinishPlayBack
 * callback can then restart from that time up to mPlayEndTime. Record searches reach RecordSearch
 * only when the parameter is an IPDevicePlayerParam.
 */
package hik.common.os.playersdk.stream.hiplayer.base

import android.annotation.SuppressLint
import android.os.SystemClock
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
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.ErrorUtil
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.param.IPDevicePlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.record.RecordSearch
import hik.common.os.playersdk.stream.hiplayer.abs.AbsHiDevicePlayer

import java.util.Calendar

import org.MediaPlayer.PlayM4.Player

open class BaseHiDevicePlaybackPlayer(playerParam: PlayerParam, val listener: PlaybackListener) :
    AbsHiDevicePlayer(playerParam, listener),IDevicePlaybackPlayer {
    /**
     * Key from the last startPlaybackInternal call, reused when building next-fragment streams and
     * when seek restarts playback.
     */
    private var mLastSecretKey: String? = null
    private val mPlayer: HiPlaybackPlayer by lazy {
        val playerParamFT = playerParam.flutterTexture
        // A single TextureView is used only when the first pair of the flutter texture array holds
        // one as its second value; otherwise every play view's main sub view is passed. The init
        // block reads mPlayer, so the lazy value is in fact built during construction.
        val views = if (playerParamFT != null && playerParamFT.array.isNullOrEmpty().not() && playerParamFT.array?.get(0)?.second != null) {
            val second = playerParamFT.array?.get(0)?.second
            if(second is TextureView){
                val array: Array<TextureView> =arrayOf(second)
                array
            }else{
                playerParam.playViews.map { it.viewContainer.mainSubView }.toTypedArray()
            }
        } else {
            playerParam.playViews.map { it.viewContainer.mainSubView }.toTypedArray()
        }

        HiPlaybackPlayer(views)
    }

    /**
     * End of the current playback range. Seek may change this instance in place, and startPlayback
     * copies only millis into it, so the caller's Calendar is never kept.
     */
    private var mPlayEndTime: Calendar = Calendar.getInstance()

    /**
     * 从正在播放的流中获取到的netsdk的userId，保存下来用
     */
    var mNetSdkUserId = -1

    /**
     * 避免频繁创建对象，需要频繁更新OSD时间的话就用这个
     */
    private val mOSDTime: Calendar by lazy { Calendar.getInstance() }

    init {
        // In every callback below, an error that Utils.isRealError does not treat as real is
        // handled like success.
        mPlayer.setHiPlaybackPlayerCallback(object : IHiPlaybackPlayerCallback {
            override fun didFinishChangeSpeed(player: HiPlaybackPlayer?, error: HiPlayerError?) {
                if (error == null || !Utils.isRealError(error)) {
                    sendMsg(205)
                } else {
                    sendError(
                        7,
                        ErrorUtil.createErrorEntityByHiPlayerError(error)
                    )
                }
            }

            override fun didFinishCloseSycGroup(player: HiPlaybackPlayer?) {

            }

            override fun didFinishOpenSycGroup(
                player: HiPlaybackPlayer?,
                curWindow: TextureView?,
                error: HiPlayerError?
            ) {

            }

            override fun didFinishPause(player: HiPlaybackPlayer?, error: HiPlayerError?) {
                if (error == null || !Utils.isRealError(error)) {
                    sendMsg(203)
                } else {
                    sendError(
                        4,
                        ErrorUtil.createErrorEntityByHiPlayerError(error)
                    )
                }
            }

            // Playback is marked stopped and the netsdk user id is reset before any outcome is
            // reported, so these run even when playback restarts.
            override fun didFinishPlayBack(player: HiPlaybackPlayer?, error: HiPlayerError?) {
                onPlayStop()
                mNetSdkUserId = -1
                if (error != null) {
                    if (Utils.isRealError(error)) {
                        //回放正常结束code=5
                        if (error.errorCode == 5 && error.errorModule == "HiPlayerSDK") {
                            sendMsg(202)
                        } else {
                            sendError(
                                0,
                                ErrorUtil.createErrorEntityByHiPlayerError(error)
                            )
                        }
                        return
                    }
                    // A pending seek is honoured only when the engine ends with a non-real error.
                    // A null error skips this block and just sends 202, leaving mSeekTime set
                    // until the next startPlayback.
                    mSeekTime?.let {
                        //如果结束时间比拖动时间晚说明是连续播放，需要重新start下
                        if (mPlayEndTime > it) {
                            startPlaybackInternal(it, mPlayEndTime, mLastSecretKey)
                        } else {
                            sendMsg(202)
                        }
                        mSeekTime = null
                        return
                    }
                }
                sendMsg(202)
            }

            override fun didFinishResume(player: HiPlaybackPlayer?, error: HiPlayerError?) {
                if (error == null || !Utils.isRealError(error)) {
                    sendMsg(204)
                } else {
                    sendError(
                        5,
                        ErrorUtil.createErrorEntityByHiPlayerError(error)
                    )
                }
            }

            override fun didFinishStart(
                player: HiPlaybackPlayer?,
                window: TextureView?,
                error: HiPlayerError?
            ) {
                if (error == null || !Utils.isRealError(error)) {
                    // The netsdk user id can only be taken when the engine's current stream is a
                    // HiDevicePlaybackStream; for any other stream it stays -1.
                    player?.playingStream.run {
                        if (this is HiDevicePlaybackStream) {
                            mNetSdkUserId = this.userId
                        }
                    }
                    onVideoSizeChanged()
                    onPlayStarted()
                    sendMsg(201, window)
                } else {
                    sendError(
                        0,
                        ErrorUtil.createErrorEntityByHiPlayerError(error)
                    )
                }
            }

            override fun freeDiskSpace(player: HiPlaybackPlayer?): Long {
                return listener.getFreeDiskSpace(this@BaseHiDevicePlaybackPlayer)
            }

            override fun getNextPlayBackStream(player: HiPlaybackPlayer?): HiPlaybackStream? {
                // Returns null when the listener has no further fragment, or when
                // getDevicePlaybackStream gives no stream. Otherwise the new stream keeps the
                // current quality type and the last secret key.
                return listener.getNextIPPlaybackFragment(this@BaseHiDevicePlaybackPlayer)?.run {
                    getDevicePlaybackStream(
                        mQualityType,
                        this.startTime,
                        this.endTime,
                        mLastSecretKey
                    )
                }
            }

            override fun recordErrorOccurred(player: HiPlaybackPlayer?, error: HiPlayerError?) {
                if (error != null && Utils.isRealError(error)) {
                    sendError(
                        1,
                        ErrorUtil.createErrorEntityByHiPlayerError(error)
                    )
                }
            }

            override fun recordNewFile(player: HiPlaybackPlayer?): String {
                return listener.getRecordNewFilePath(this@BaseHiDevicePlaybackPlayer)
            }

        })
    }

    override fun changeSpeed(@Type.PlaybackSpeed speed: Int) {
        // 将播放速度类型转换为HiPlayer的倍速值
        val hiPlayerSpeed = when (speed) {
            2 -> 2
            3 -> -2
            4 -> 4
            5 -> -4
            6 -> 8
            else -> 0
        }
        mPlayer.changePlaySpeed(hiPlayerSpeed)
    }

    /**
     * Returns null here; subclasses override it, and startPlaybackInternal passes the result
     * straight to mPlayer.start.
     */
    @SuppressLint("WrongConstant")
    open fun getDevicePlaybackStream(
        qualityType: Int,
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?
    ): HiPlaybackStream? {
        return null
    }

    override fun getDisplayControl(): HiPlayerDisplayControl? {
        return mPlayer.displayControl
    }

    /**
     * The same mOSDTime instance is returned on every read, so a caller holding it sees its value
     * change on the next read. Null when the player has no display control.
     */
    override val osdTime: Calendar? get() {
        return getDisplayControl()?.let {
            mOSDTime.timeInMillis = it.osdDate.timeStamp
            mOSDTime
        }
    }

    override fun openSyncPlay(groupIndex: Int): Boolean {
        // Returns false without a play port. When the group cannot be set, the play library's last
        // error for that port is stored in ErrorManager with module value 7.
        return playPort?.let {
            if (Player.getInstance().setSycGroup(it.toInt(), groupIndex)) {
                true
            } else {
                val playerSdkLastError = Player.getInstance().getLastError(it.toInt())
                ErrorManager.getInstance()
                    .setLastError(
                        ErrorEntity(
                            playerSdkLastError,
                            7,
                            null
                        )
                    )
                false
            }
        } ?: false
    }

    override fun pause() {
        mPlayer.pause()
    }

    override fun recycle() {
        // Playback is stopped first, so the engine is recycled only after stop has been requested.
        stopPlay()
        mPlayer.recycle()
    }

    override fun resume() {
        mPlayer.resume()
    }

    override fun reversePlay(): Boolean {
        // Same pattern as openSyncPlay: false when there is no play port, and on failure the
        // library error is stored with module value 7.
        return playPort?.let {
            if (Player.getInstance().reversePlay(it.toInt())) {
                true
            } else {
                val playerSdkLastError = Player.getInstance().getLastError(it.toInt())
                ErrorManager.getInstance()
                    .setLastError(
                        ErrorEntity(
                            playerSdkLastError,
                            7,
                            null
                        )
                    )
                false
            }
        } ?: false
    }


    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile> {
        return searchRecord(startTime, endTime, null)
    }


    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        // Non-IP parameters get an empty list, and a null streamId is sent as an empty string.
        return if (this.playerParam is IPDevicePlayerParam) {
            val ipDevicePlayerParam: IPDevicePlayerParam = this.playerParam as IPDevicePlayerParam
            RecordSearch.searchMonthlyRecordFromIPDevice(
                ipDevicePlayerParam.deviceAddress,
                ipDevicePlayerParam.serverPort,
                ipDevicePlayerParam.channelNo,
                ipDevicePlayerParam.userName,
                ipDevicePlayerParam.password, queryMonth, getQualityType(mQualityType), true,
                ipDevicePlayerParam.streamId ?: ""
            )
        } else {
            emptyList()
        }
    }

    private fun startPlaybackInternal(start: Calendar, end: Calendar, secretKey: String?) {
        //防止重复播放时状态不准确
        isMIsStopByUser = false
        isMIsAlreadyStopped = false
        // The quality type is always recomputed from 0 and written to mQualityType, so the
        // next-fragment streams use the same value.
        val type = getQualityType(0)
        mLastSecretKey = secretKey
        mQualityType = type
        val stream = getDevicePlaybackStream(type, start, end, secretKey)
        // onPlayPreStart runs before mPlayer.start, so it always comes before the didFinishStart
        // callback.
        onPlayPreStart()
        mPlayer.start(isHardDecodeFirst, stream)
    }

    override fun seek(seekTime: Calendar, supportSeek: Boolean): Boolean {
        // A display control means the engine is already playing. The seek time is cloned so that
        // later changes to the caller's Calendar cannot move the pending target; the restart
        // happens in didFinishPlayBack.
        return getDisplayControl()?.let {
            mSeekTime = seekTime.clone() as Calendar
            mPlayer.stop()
            true
        } ?: run {
            startPlayback(
                seekTime,
                mPlayEndTime.apply {
                    // When the range ends before the seek time, the end becomes the last
                    // millisecond of the seek's day. Example: a seek at 10:30 on day D goes to
                    // midnight of D, plus one day, minus 1 ms, which is 23:59:59.999 on D.
                    if (mPlayEndTime.before(seekTime)) {
                        timeInMillis = seekTime.timeInMillis
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                        add(Calendar.DATE, 1)
                        add(Calendar.MILLISECOND, -1)
                    }
                },
                null,
                mLastSecretKey
            )
            true
        }
    }

    /**
     * Pending seek target. It is set only by seek while playing, consumed by didFinishPlayBack,
     * and cleared by both startPlayback overloads so that a late stop callback cannot restart an
     * old range.
     */
    private var mSeekTime: Calendar? = null

    override fun startPlayback(
        startTime: Calendar,
        endTime: Calendar,
        currentTime: Calendar?,
        secretKey: String?
    ) {
        mSeekTime = null
        // Only the millis are copied into the shared mPlayEndTime. When seek passes mPlayEndTime
        // itself, this assigns the value to itself.
        mPlayEndTime.timeInMillis = endTime.timeInMillis
        startPlaybackInternal(startTime, endTime, secretKey)
    }

    override fun stopPlay() {
        // The user-stop flag is set before the engine stops; startPlaybackInternal clears it again
        // on the next start.
        isMIsStopByUser = true
        closeElectricZoom()
        mPlayer.stop()
    }

    override fun closeSyncPlay(): Boolean {
        return playPort?.let {
            // Group -1 leaves the sync group. Unlike openSyncPlay, having no play port counts as
            // success.
            if (Player.getInstance().setSycGroup(it.toInt(), -1)) {
                true
            } else {
                val playerSdkLastError = Player.getInstance().getLastError(it.toInt())
                ErrorManager.getInstance()
                    .setLastError(
                        ErrorEntity(
                            playerSdkLastError,
                            7,
                            null
                        )
                    )
                false
            }
        } ?: true
    }

    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar, recordType: Int?): List<RecordFile> {
        return if (this.playerParam is IPDevicePlayerParam) {
            // elapsedRealtime is monotonic, so the search duration sent to StatisticsReporter is
            // not affected by wall-clock changes.
            val start = SystemClock.elapsedRealtime()
            val ipDevicePlayerParam: IPDevicePlayerParam = this.playerParam as IPDevicePlayerParam
            val list = RecordSearch.searchFromIPDevice(
                ipDevicePlayerParam.deviceAddress,
                ipDevicePlayerParam.serverPort,
                ipDevicePlayerParam.channelNo,
                ipDevicePlayerParam.userName,
                ipDevicePlayerParam.password,
                startTime,
                endTime
            )

            StatisticsReporter.uploadSearchRecordDuration(
                0,
                false,
                SystemClock.elapsedRealtime() - start,
            )
            list
        } else {
            emptyList()
        }
    }

    override fun startPlayback(
        fileList: List<RecordFile>,
        currentTime: Calendar?,
        secretKey: String?,
        filter: Boolean
    ) {
        mSeekTime = null
        // An empty list starts nothing and leaves mPlayEndTime as it was. Otherwise the range ends
        // at the last file's end and starts at currentTime, or at the first file's start when
        // currentTime is null.
        if (fileList.isNotEmpty()) {
            mPlayEndTime.timeInMillis = fileList.last().endTime.timeInMillis
            (currentTime ?: fileList.first().startTime)?.let {
                startPlaybackInternal(it, mPlayEndTime, secretKey)
            }
        }

    }

}
