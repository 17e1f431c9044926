/*
 * Plays recorded video from an IP device through the network SDK, keeping a current session and a
 * standby session for the following segment. Public calls such as startPlayback, seek,
 * startPlaybackNext and stopPlay do not act directly: they call removeOperate for the listed
 * operation types, then queue a new one with addOperate. operateHandler then runs queueStartPlay,
 * queueSeek, queueStartNext or queueStopPlay on the operate thread. Session results come back
 * through the IPlaybackCallback methods, where didFinishStart and didFinishPlayBack decide when
 * the standby session is paused, resumed or promoted to current. Drag, speed, sync-group and
 * reverse calls act at once on the current session, its SDK handle or the player port, and record
 * searches run in the calling thread.
 */
package hik.common.os.playersdk.stream.local.v2

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock

import androidx.annotation.WorkerThread

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.IPDevicePlayerParamV2
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.record.RecordSearch
import hik.common.os.playersdk.stream.frame.media.Media
import hik.common.os.playersdk.stream.frame.session.AbsPlaySession
import hik.common.os.playersdk.stream.frame.session.IPlaybackCallback
import hik.common.os.playersdk.stream.frame.session.PlaybackSession
import hik.common.os.playersdk.stream.frame.stream.PlaybackStream
import hik.common.os.playersdk.stream.local.v2.stream.IPDevicePlaybackStream
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.Calendar

import org.MediaPlayer.PlayM4.Player

open class IPDevicePlaybackPlayer(playerParam: IPDevicePlayerParamV2, listener: PlaybackListener) :
        AbsIPDevicePlayer(playerParam, listener), IDevicePlaybackPlayer, IPlaybackCallback {

    /**
     * Created once, under a lock, on first use and bound to operateHandlerThread's looper, so
     * every queued operation runs in order on that single thread.
     */
    override val operateHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(operateHandlerThread.looper) { msg ->
            val paramList = msg.obj as Array<*>
            when (msg.what) {
                // Arguments are [startTime, endTime, secretKey, streamId], as queued by
                // startPlaybackInternal.
                PLAY_OP_TYPE_START -> {
                    val startTime = paramList[0] as Calendar
                    val endTime = paramList[1] as Calendar
                    val secretKey = paramList[2] as String?
                    val streamId = paramList[3] as String?
                    queueStartPlay(startTime, endTime, secretKey, streamId)
                }
                // The single argument is the stop-by-user flag, and stopPlay always queues true.
                PLAY_OP_TYPE_STOP -> {
                    val isStoppedByUser = paramList[0] as Boolean
                    queueStopPlay(isStoppedByUser)
                }
                // Same argument layout as a start, queued by startPlaybackNext.
                PLAY_OP_TYPE_START_NEXT -> {
                    val startTime = paramList[0] as Calendar
                    val endTime = paramList[1] as Calendar
                    val secretKey = paramList[2] as String?
                    val streamId = paramList[3] as String?
                    queueStartNext(startTime, endTime, secretKey, streamId)
                }
                // seekTime plus an optional streamId; seek(Calendar, Boolean) puts null in the
                // second slot.
                PLAY_OP_TYPE_SEEK -> {
                    val seekTime = paramList[0] as Calendar
                    val streamId = paramList[1] as String?
                    queueSeek(seekTime, streamId)
                }
            }
            // Returns true so the message counts as handled, including any type not listed above.
            true
        }
    }

    /**
     * Only this session drives pause, resume, drag, speed and media queries, and sdkHandle and
     * getStreamQuality read from it.
     */
    private var mPlaySession: PlaybackSession? = null// 当前播放流
    /**
     * Built by queueStartNext on assistantTextureView and started at once. It is promoted by
     * changeToAssistant, or stopped and cleared by queueStartPlay, queueStopPlay and an error on
     * the current session.
     */
    private var mAssistantPlaySession: PlaybackSession? = null// 辅助播放流，用于切下一段的时候使用
    /**
     * Set by didFinishStart when the standby fails to start, and read when the current session
     * ends without error, so the failure is only reported at that point; any later didFinishStart
     * clears it.
     */
    private var mAssistantPlayError: ErrorEntity? = null// 辅助播放流播放错误
    /**
     * Shared end time for queued starts, which queueSeek extends when the seek target lies past
     * it.
     */
    private var mPlayEndTime: Calendar = Calendar.getInstance()// 当前的播放结束时间

    /**当前跳过错误数据的设置**/
    private var skipErrorData = 1
    /**
     * Written only when skipErrorData is called with isDragged, which startDrag does, and read
     * back by stopDrag.
     */
    private var skipErrorDataBeforeDrag = 1//保存拖动前的skipData值

    /**切换到辅助播放流**/
    private fun changeToAssistant() {
        // Does nothing without a standby session. Callers reach this after the current session's
        // playback ended, or while the current session's status is 0.
        val newSession = mAssistantPlaySession ?: return
        if (newSession.playStatus == 2) {
            setPlayStatus(newSession)
        }
        mPlaySession = newSession
        mAssistantPlaySession = null

        //确保当前播放的View在最上面
        bringViewToFront(assistantTextureView)
    }

    companion object {
        private const val TAG = "IPDevicePbV2"

        /**
         * Message what codes read by operateHandler; removeOperate and addOperate take the same
         * codes.
         */
        private const val PLAY_OP_TYPE_START = 0
        private const val PLAY_OP_TYPE_STOP = 1
        private const val PLAY_OP_TYPE_START_NEXT = 2
        private const val PLAY_OP_TYPE_SEEK = 3
    }

    /**
     * Builds the network stream for one time range. Without an explicit streamId it falls back to
     * playerParam.cvrStreamID; transport mode, timeout, conversion parameters and the device-date
     * setting also come from playerParam.
     */
    private fun getDevicePlaybackStream(
            deviceData: DeviceData,
            cameraData: CameraData,
            qualityType: Int,
            startTime: Calendar,
            endTime: Calendar,
            secretKey: String?,
            streamId: String? = null
    ): IPDevicePlaybackStream {
        return IPDevicePlaybackStream(
                deviceData,
                qualityType,
                startTime,
                endTime,
                cameraData.channelNo,
                streamId ?: playerParam.cvrStreamID,
                playerParam.useDeviceDate,
                transMode = playerParam.transMode,
                timeoutSec = playerParam.timeoutSeconds,
                convertStreamParam = playerParam.convertStreamParam,
                secretKey = secretKey
        )
    }

    /** 当前播放流对应的SDK回放句柄，没有时为-1 */
    private val sdkHandle: Int
        get() = (mPlaySession?.stream as? IPDevicePlaybackStream)?.sdkHandle ?: -1

    /**
     * Exposes only the current session to the base class; the standby session is not returned
     * here.
     */
    override val playSession: AbsPlaySession?
        get() = mPlaySession

    /**
     * Results from the standby session are ignored, and any other session's result goes to the
     * listener as error 7 or message 205.
     */
    override fun didFinishChangeSpeed(session: PlaybackSession, error: ErrorEntity?) {
        if (session == mAssistantPlaySession) {
            return
        }
        if (error != null) {
            this@IPDevicePlaybackPlayer.sendError(7, error)
        } else {
            this@IPDevicePlaybackPlayer.sendMsg(205)
        }
    }

    /**
     * Sync playback open and close results are not acted on.
     */
    override fun didFinishOpenSynchronousPlayBack(
            session: PlaybackSession,
            windowId: Int,
            error: ErrorEntity?
    ) {
    }

    override fun didFinishCloseSynchronousPlayBack(session: PlaybackSession) {
    }

    /**
     * Only the current session's pause counts. On success the player's own status becomes 3, which
     * didFinishResume sets back to 2.
     */
    override fun didFinishPause(session: PlaybackSession, error: ErrorEntity?) {
        if (session != mPlaySession) {
            return
        }
        if (error != null) {
            this@IPDevicePlaybackPlayer.sendError(4, error)
        } else {
            mPlayStatus = 3
            this@IPDevicePlaybackPlayer.sendMsg(203)
        }
    }

    /**
     * Mirrors didFinishPause for resume, reporting error 5 or message 204.
     */
    override fun didFinishResume(session: PlaybackSession, error: ErrorEntity?) {
        if (session != mPlaySession) {
            return
        }
        if (error != null) {
            this@IPDevicePlaybackPlayer.sendError(5, error)
        } else {
            this@IPDevicePlaybackPlayer.mPlayStatus = 2
            this@IPDevicePlaybackPlayer.sendMsg(204)
        }
    }

    /**
     * Both sessions report here. The session identity picks the branch, and a session that matches
     * neither reference is ignored.
     */
    override fun didFinishStart(
            session: PlaybackSession,
            windowId: Int,
            error: ErrorEntity?
    ) {
        // Cleared for every start result, so an older standby failure does not outlive a newer
        // start; the standby branch below may set it again.
        mAssistantPlayError = null
        when (session) {
            mPlaySession -> {
                if (error != null) {
                    this@IPDevicePlaybackPlayer.sendError(0, error)
                } else {
                    onVideoSizeChanged()
                    this@IPDevicePlaybackPlayer.onPlayStarted(201)
                }
            }
            mAssistantPlaySession -> {
                if (error != null) {
                    mAssistantPlayError = error
                } else {
                    // 辅助播放流已开始，根据当前会话状态决定暂停等待或直接切换
                    val playStatus = mPlaySession?.playStatus
                    // When the current session is at status 2, the standby is paused to wait.
                    // didFinishPlayBack resumes it when it later sees status 3.
                    if (playStatus == 2) {
                        session.pause(false)
                    } else if (playStatus == 0) {
                        changeToAssistant()
                        onVideoSizeChanged()
                        this@IPDevicePlaybackPlayer.onPlayStarted(201)
                    } else {
                        if (UserSubmitLog.isLogOpen()) {
                            UserSubmitLog.d(
                                    "OSPS-$TAG",
                                    "上一个会话状态无法处理：playStatus: ${mPlaySession?.playStatus}"
                            )
                        }
                    }

                }
            }
        }
    }

    override fun didFinishPlayBack(
        session: PlaybackSession,
        error: ErrorEntity?,
        stopByUser: Boolean
    ) {
        // A user stop ends playback whichever session reports it.
        if (stopByUser) {
            onPlayStop()
            return
        }
        when (session) {
            mPlaySession -> {
                // An error on the current session ends the whole playback and also stops and drops
                // the standby, so no later segment takes over.
                if (error != null) {
                    onPlayStop()
                    sendError(0, error, true)
                    mAssistantPlaySession?.stop()
                    mAssistantPlaySession = null
                } else {
                    // 播放完成时，先检查是否有辅助播放流
                    val secondSessionPlayStatus = mAssistantPlaySession?.playStatus
                    val secondPlayError = mAssistantPlayError
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d(
                                "OSPS-$TAG",
                                "secondSessionPlayStatus: $secondSessionPlayStatus, secondPlayError: $secondPlayError"
                        )
                    }
                    when {
                        // The standby's status decides the hand-off. At 3 it is resumed with
                        // resume(false) and then promoted; at 2 it is promoted as is; at 1 it is
                        // promoted and message 207 is sent. Any other value, including no standby
                        // at all, ends playback.
                        secondSessionPlayStatus == 3 -> {
                            mAssistantPlaySession?.resume(false)
                            changeToAssistant()
                        }
                        secondSessionPlayStatus == 2 -> {
                            changeToAssistant()
                        }
                        secondSessionPlayStatus == 1 -> {
                            changeToAssistant()
                            sendMsg(207)
                        }
                        else -> {
                            // With no usable standby, a stored start failure is reported in place
                            // of message 202.
                            if (secondPlayError != null) {
                                onPlayStop()
                                mAssistantPlayError = null
                                sendError(0, secondPlayError)
                            } else {
                                onPlayStop()
                                this@IPDevicePlaybackPlayer.sendMsg(202)
                            }
                        }
                    }
                }
            }
            // A standby that finishes before promotion is only logged and stays in
            // mAssistantPlaySession.
            mAssistantPlaySession -> {
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "mAssistantPlaySession play finished")
                }
            }
        }
    }

    private fun queueSeek(seekTime: Calendar, streamId: String?) {
        if (mIsAbandoned) {
            return
        }

        saveFecStatus()

        // The end moves only when the seek goes past it, and then to the last millisecond of the
        // seek day in mPlayEndTime's time zone. Seeking to 10:15 on day D gives midnight after D
        // minus 1 ms, that is D 23:59:59.999.
        if (mPlayEndTime.before(seekTime)) {
            mPlayEndTime.timeInMillis = seekTime.timeInMillis
            mPlayEndTime[Calendar.HOUR_OF_DAY] = 0
            mPlayEndTime[Calendar.MINUTE] = 0
            mPlayEndTime[Calendar.SECOND] = 0
            mPlayEndTime[Calendar.MILLISECOND] = 0

            mPlayEndTime.add(Calendar.DAY_OF_MONTH, 1)
            mPlayEndTime.add(Calendar.MILLISECOND, -1)
        }
        // Reuses the last secret key. A seek is a full restart from seekTime, so queueStartPlay
        // also stops the standby session.
        queueStartPlay(seekTime, mPlayEndTime, mLastSecretKey, streamId)
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile> {
        if (mIsAbandoned) {
            return emptyList()
        }

        // preparePlayInfo has to fill mPlayInfo with the device and camera before the !! reads
        // below.
        preparePlayInfo()

        // Only the search itself is timed; if the search throws, no duration is uploaded.
        val startInvokeTime = SystemClock.elapsedRealtime()
        val list = RecordSearch.searchFromIPDevice(
                mPlayInfo!!.first,
                mPlayInfo!!.second,
                startTime,
                endTime,
                useDeviceDate = playerParam.useDeviceDate,
                streamId = playerParam.cvrStreamID
        )
        StatisticsReporter.uploadSearchRecordDuration(
                0,
                false,
                SystemClock.elapsedRealtime() - startInvokeTime
        )

        return list
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        if (mIsAbandoned) {
            return emptyList()
        }

        // 按清晰度映射查询用的码流类型
        val streamType = when (mQualityType) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        // Unlike searchRecord, this uses the connection fields of playerParam directly, without
        // preparePlayInfo.
        return RecordSearch.searchMonthlyRecordFromIPDevice(
                playerParam.deviceAddress,
                playerParam.serverPort,
                playerParam.channelNo,
                playerParam.userName,
                playerParam.password,
                queryMonth,
                streamType,
                playerParam.useDeviceDate
        )
    }

    override val media: Media?
        get() = mPlaySession?.getMedia()

    /**
     * Returns null; this class queues follow-on segments through startPlaybackNext.
     */
    override fun getNextPlayBackStream(session: PlaybackSession): PlaybackStream? {
        return null
    }

    override fun getSurfaceTexture(id: Int): SurfaceTexture? {
        return getTexture(id)
    }

    /**
     * Sessions run on sessionHandlerThread, which is separate from the operate thread that handles
     * queued requests.
     */
    override val handlerThread: HandlerThread
        get() = sessionHandlerThread

    override fun getStreamQuality(): Int {
        // Falls back to the requested quality while no session exists.
        return mPlaySession?.stream?.streamQuality ?: mQualityType
    }

    override val streamFlow: Long get() {
        // 0 when there is no current session.
        return mPlaySession?.getTraffic() ?: 0L
    }

    /**
     * Not queued: the call acts on the current session right away, and the outcome returns in
     * didFinishChangeSpeed. pause and resume below work the same way, with didFinishPause and
     * didFinishResume.
     */
    override fun changeSpeed(@Type.PlaybackSpeed speed: Int) {
        if (mIsAbandoned) {
            return
        }
        mPlaySession?.changePlaySpeed(speed)
    }

    override fun pause() {
        if (mIsAbandoned) {
            return
        }
        mPlaySession?.pause()
    }

    override fun resume() {
        if (mIsAbandoned) {
            return
        }
        mPlaySession?.resume()
    }

    override fun reversePlay(): Boolean {
        // Needs the player port. A failure stores the player library's last error for that port
        // with code 7, while a missing port returns false without recording anything.
        val port = playPort
        if (port != null) {
            if (Player.getInstance().reversePlay(port)) {
                return true
            }

            ErrorManager.getInstance().setLastError(
                    ErrorEntity(
                            Player.getInstance().getLastError(port), 7, null
                    )
            )
        }

        return false
    }

    /**
     * Leaves the sync group by setting group -1. Without a port there is nothing to leave, so it
     * returns true, unlike openSyncPlay.
     */
    override fun closeSyncPlay(): Boolean {
        val port = playPort
        if (port != null) {
            if (Player.getInstance().setSycGroup(port, -1)) {
                return true
            }

            ErrorManager.getInstance().setLastError(
                    ErrorEntity(
                            Player.getInstance().getLastError(port), 7, null
                    )
            )
            return false
        }
        return true
    }

    /**
     * Joins group groupIndex on the player port, and stores errors the same way as reversePlay.
     */
    override fun openSyncPlay(groupIndex: Int): Boolean {
        val port = playPort
        if (port != null) {
            if (Player.getInstance().setSycGroup(port, groupIndex)) {
                return true
            }

            ErrorManager.getInstance().setLastError(
                    ErrorEntity(
                            Player.getInstance().getLastError(port), 7, null
                    )
            )
        }
        return false
    }

    override fun playSpeed(): Int {
        // 1 when there is no current session.
        return mPlaySession?.playSpeed ?: 1
    }

    override fun drag(currTime: Calendar): Boolean {
        if (mIsAbandoned) {
            return false
        }

        val port = playPort ?: return false
        // The port's source buffer is reset before the handle check, so buffered data is dropped
        // even when there is no SDK handle and false is returned.
        Player.getInstance().resetSourceBuffer(port)
        val handle = sdkHandle
        if (handle < 0) {
            return false
        }

        val time = NetSdkUtil.getNetDVRTimeEx(currTime)
        // write() copies the JNA structure into native memory before its pointer is passed to the
        // SDK.
        time.write()
        return NetSdkUtil.netsdk.NET_DVR_PlayBackControl_V40(
                handle, 38, time.pointer, time.size(), null, null
        )
    }

    override fun startDrag(startTime: Calendar, endTime: Calendar): Boolean {
        if (mIsAbandoned) {
            return false
        }

        // Pairs with stopDrag: skipping of error data is set to 0 for the drag, and the previous
        // value is kept for stopDrag.
        skipErrorData(0, isDragged = true)
        val handle = sdkHandle
        if (handle < 0) {
            return false
        }

        val startTimeEx = NetSdkUtil.getNetDVRTimeEx(startTime)
        val stopTimeEx = NetSdkUtil.getNetDVRTimeEx(endTime)
        // Start and end are packed into one structure for the control call.
        val params = HCNetSDKByJNA.NET_DVR_TIME_EX_DOUBLE()
        params.startTime = startTimeEx
        params.endTime = stopTimeEx
        params.write()
        val ret = NetSdkUtil.netsdk.NET_DVR_PlayBackControl_V40(
                handle, 40, params.pointer, params.size(), null, null
        )

        // Smooth mode 2 is set whether or not the control call succeeded.
        playPort?.let {
            Player.getInstance().setSmoothMode(it, 2)
        }
        return ret
    }

    override fun stopDrag(currTime: Calendar) : Boolean {
        if (mIsAbandoned) {
            return false
        }

        //恢复拖动前的skipErrorData值
        skipErrorData(skipErrorDataBeforeDrag, isDragged = false)

        val handle = sdkHandle
        if (handle < 0) {
            return false
        }

        val time = NetSdkUtil.getNetDVRTimeEx(currTime)
        time.write()
        return NetSdkUtil.netsdk.NET_DVR_PlayBackControl_V40(
                handle, 39, time.pointer, time.size(), null, null
        )
    }

    override fun recycle() {
        // All pending operations are removed first, so none runs against the released sessions;
        // super.recycle runs last.
        removeOperate(PLAY_OP_TYPE_START, PLAY_OP_TYPE_START_NEXT, PLAY_OP_TYPE_SEEK, PLAY_OP_TYPE_STOP)

        mPlaySession?.release()
        mPlaySession = null
        mAssistantPlaySession?.release()
        mAssistantPlaySession = null
        super.recycle()
    }

    override fun startPlaybackNext(
            startTime: Calendar,
            endTime: Calendar,
            secretKey: String?,
            streamId: String?
    ) {
        if (mIsAbandoned) {
            return
        }

        // A next request removes pending start, next and seek requests but leaves a pending stop
        // in place.
        removeOperate(PLAY_OP_TYPE_START, PLAY_OP_TYPE_START_NEXT, PLAY_OP_TYPE_SEEK)
        addOperate(PLAY_OP_TYPE_START_NEXT, startTime, endTime, secretKey, streamId)
    }

    private fun queueStartNext(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?,
        streamId: String?
    ) {
        if (mIsAbandoned) {
            return
        }

        // End time, stop flags, key and quality are updated as in queueStartPlay, but the current
        // session keeps playing.
        mPlayEndTime.timeInMillis = endTime.timeInMillis
        mPlayEndTime.timeZone = endTime.timeZone
        mIsStopByUser = false
        mIsAlreadyStopped = false

        val targetQualityType = playerParam.videoLevel.ipVideoLevel
        this@IPDevicePlaybackPlayer.mLastSecretKey = secretKey
        mQualityType = targetQualityType

        preparePlayInfo()
        // An earlier standby is stopped before the new one replaces it.
        mAssistantPlaySession?.stop(true)

        val stream = getDevicePlaybackStream(
                mPlayInfo!!.first,
                mPlayInfo!!.second,
                targetQualityType,
                startTime,
                endTime,
                secretKey,
                streamId
        )
        val useLocalPlayer = PlayerSDK.isHardDecodeFirst
        // The standby renders on assistantTextureView and starts immediately; didFinishStart then
        // pauses or promotes it.
        mAssistantPlaySession = PlaybackSession(
            assistantTextureView.hashCode(), stream, useLocalPlayer, 0, this
        ).apply {
            setActionOnStop(this@IPDevicePlaybackPlayer::actionOnStop)
            start()
        }
    }

    override fun startPlayback(
            fileList: List<RecordFile>,
            currentTime: Calendar?,
            secretKey: String?,
            filter: Boolean,
            forceNewOrOldProtocol : Boolean?
    ) {
        if (mIsAbandoned) {
            return
        }

        if (fileList.isEmpty()) {
            // 录像列表为空时发送错误
            this.sendError(
                0,
                ErrorEntity("OSCVG000055", null)
            )
            return
        }

        // 只播放第一个录像文件的开始时间（或指定的当前时间）到最后一个录像文件的结束时间
        val endTime = (fileList.last().endTime.clone() as Calendar)
        if (currentTime != null) {
            startPlaybackInternal(currentTime, endTime, secretKey)
        } else {
            startPlaybackInternal(fileList.first().startTime, endTime, secretKey)
        }
    }

    override fun startPlayback(startTime: Calendar, endTime: Calendar, currentTime: Calendar?, secretKey: String?, forceNewOrOldProtocol: Boolean?) {
        if (mIsAbandoned) {
            return
        }
        // When currentTime is given it replaces startTime as the start, and the end stays endTime.
        startPlaybackInternal(currentTime ?: startTime, endTime, secretKey)
    }

    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar, recordType: Int?): List<RecordFile> {
        if (mIsAbandoned) {
            return emptyList()
        }


        // check recordType
        if (recordType == null || recordType == 0)  {
            return searchRecord(startTime = startTime, endTime = endTime)
        } else {
            // filter recordType by searchRecord
            val searchResult = searchRecord(startTime = startTime, endTime = endTime)
            val result = ArrayList<RecordFile>()
            for(r in searchResult) {
                if (r.type == recordType) {
                    result.add(r)
                }
            }
            return result
        }
    }

    /**
     * 开启录像播放，把开始操作放入操作队列
     */
    private fun startPlaybackInternal(
            startTime: Calendar,
            endTime: Calendar,
            secretKey: String?,
            streamId: String? = null
    ) {
        if (mIsAbandoned) {
            return
        }
        // Pending start, next and seek requests are removed so that only this start runs; a queued
        // stop is kept.
        removeOperate(PLAY_OP_TYPE_START, PLAY_OP_TYPE_START_NEXT, PLAY_OP_TYPE_SEEK)
        addOperate(PLAY_OP_TYPE_START, startTime, endTime, secretKey, streamId)
    }

    /**
     * 在操作线程中开始播放：按码流清晰度创建回放流，流相同时复用当前会话
     */
    private fun queueStartPlay(
            startTime: Calendar,
            endTime: Calendar,
            secretKey: String?,
            streamId: String?
    ) {
        if (mIsAbandoned) {
            return
        }

        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "queueStartPlay")
        }

        // 关闭辅助播放
        mAssistantPlaySession?.stop(true)
        mAssistantPlaySession = null

        // Only the instant and the time zone are copied. mPlayEndTime stays the same object, which
        // queueSeek may pass back in as endTime.
        mPlayEndTime.timeInMillis = endTime.timeInMillis
        mPlayEndTime.timeZone = endTime.timeZone
        mIsStopByUser = false
        mIsAlreadyStopped = false

        val targetQualityType = playerParam.videoLevel.ipVideoLevel
        this@IPDevicePlaybackPlayer.mLastSecretKey = secretKey
        mQualityType = targetQualityType

        preparePlayInfo()

        onPlayPreStart()

        val stream = getDevicePlaybackStream(
                mPlayInfo!!.first,
                mPlayInfo!!.second,
                targetQualityType,
                startTime,
                endTime,
                secretKey,
                streamId
        )

        // 流相同时复用会话，只更新秘钥和回调
        if (mPlaySession != null) {
            // The comparison uses the stream's equals. A different stream stops the old session
            // with stop(true), and a new one is then built on textureView.
            if (mPlaySession?.stream != stream) {
                mPlaySession?.stop(true)
                mPlaySession = null
            } else {
                mPlaySession?.stream?.secretKey = secretKey
                mPlaySession?.setCallback(this)
            }
        }
        if (mPlaySession == null) {
            val useLocalPlayer = PlayerSDK.isHardDecodeFirst
            mPlaySession = PlaybackSession(textureView.hashCode(), stream, useLocalPlayer, 0, this).apply {
                setActionOnStop(this@IPDevicePlaybackPlayer::actionOnStop)
            }
        }

        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "mPlaySession?.start()")
        }
        // start() is called on a reused session as well as on a new one.
        mPlaySession?.start()
    }

    override fun stopPlay() {
        // Removes every queued operation, an earlier stop included, and queues a single stop
        // marked as a user stop.
        removeOperate(PLAY_OP_TYPE_START, PLAY_OP_TYPE_START_NEXT, PLAY_OP_TYPE_SEEK, PLAY_OP_TYPE_STOP)
        addOperate(PLAY_OP_TYPE_STOP, true)
    }

    override fun seek(seekTime: Calendar, supportSeek: Boolean): Boolean {
        if (mIsAbandoned) {
            return false
        }
        removeOperate(PLAY_OP_TYPE_START, PLAY_OP_TYPE_START_NEXT, PLAY_OP_TYPE_SEEK)
        // supportSeek is not consulted. The true result only means the seek was queued, and it
        // runs with a null streamId.
        addOperate(PLAY_OP_TYPE_SEEK, seekTime, null)
        return true
    }

    override fun seek(seekTime: Calendar, streamId: String?) {
        if (mIsAbandoned) {
            return
        }
        removeOperate(PLAY_OP_TYPE_START, PLAY_OP_TYPE_START_NEXT, PLAY_OP_TYPE_SEEK)
        addOperate(PLAY_OP_TYPE_SEEK, seekTime, streamId)
    }

    /**
     * 停止播放
     *
     * @param isStoppedByUser 是否是用户手动停止的
     */
    private fun queueStopPlay(isStoppedByUser: Boolean) {
        // The user-stop flag is set to true whatever isStoppedByUser is; the argument is only
        // passed on to the sessions' stop calls.
        this@IPDevicePlaybackPlayer.mIsStopByUser = true

        // Callbacks are detached before stopping, and both references are dropped afterwards.
        mPlaySession?.setCallback(null)
        mAssistantPlaySession?.setCallback(null)

        mPlaySession?.stop(isStoppedByUser)
        mPlaySession = null
        mAssistantPlaySession?.stop(isStoppedByUser)
        mAssistantPlaySession = null

        onPlayStop()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun setPlayStatus(session: PlaybackSession) {

    }

    /**
     * 设置播放库的跳过错误数据参数，拖动时先保存原来的值
     */
    private fun skipErrorData(skipData : Int, isDragged : Boolean = false){
        // Only drag calls record the previous value. startDrag passes isDragged so the value
        // from before the drag is kept for stopDrag to restore.
        if (isDragged) {
            //保留拖动前的skipData值
            skipErrorDataBeforeDrag = skipErrorData
        }

        skipErrorData = skipData

        // The new value is stored even without a port, but it only reaches the player library when
        // playPort exists.
        val port = playPort
        if (port != null) {
            Player.getInstance().skipErrorData(port, skipData)
        }
    }
}
