package hik.common.os.videoplayer.business

import android.text.TextUtils
import app.core.AppUtils2
import app.core.SimpleCallback
import app.core.ThreadUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.param.CloudStoragePlayerParam
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.IOSVPAiEventRecordSearch
import hik.common.os.videoplayer.callback.RecordSearchParam
import hik.common.os.videoplayer.model.IOSVPIPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPTimeZone
import hik.common.os.videoplayer.model.OSVPAiEventRecordResult
import hik.common.os.videoplayer.model.searchAiEventRecords
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toOffsetDateTime
import hik.common.os.videoplayer.utils.withOffsetSameLocal

import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

open class OSVPPlaybackControl : OSVPBasePlayControl(), IOSVPPlaybackControl, PlaybackListener, DeviceEventControl {

    companion object

    private val aiEventSearchLock = Any()
    private var player: IPlaybackPlayer? = null
    private var deviceSerial: String? = null

    /**
     * AI事件录像查询器
     */
    @Volatile
    private var aiEventRecordSearch: IOSVPAiEventRecordSearch? = null

    /**
     * 当前AI事件录像任务
     */
    @Volatile
    private var playbackTask: StartPlaybackTask? = null

    /**
     * 当前播放信息
     */
    private var curPlaybackInfo: IOSVPPlaybackInfo? = null

    private var curStreamMode: Int = 0

    /**
     * 设备时区
     */
    private var timeZoneInfo: IOSVPTimeZone? = null

    /**
     * AI事件查询与播放启动流程
     *
     * @property aiTaskId AI事件查询与播放启动ID
     */
    inner class StartPlaybackTask(private val aiTaskId: Long) : SimpleCallback() {

        /**
         * 云存储回放参数，优先使用真实设备序列号与通道号
         */
        private fun cloudPlaybackParam(info: IOSVPPlaybackInfo): CloudStoragePlayerParam {
            // An empty real serial counts as absent, the same as null, so the serial and the
            // channel on the next line always come from the same source.
            val realDeviceSerial = info.realDeviceSerial?.takeIf { it.isNotEmpty() } ?: info.deviceSerial
            val channelNo = if (!TextUtils.isEmpty(info.realDeviceSerial)) info.realChannelNo else info.channelNo
            return CloudStoragePlayerParam(
                realDeviceSerial!!,
                channelNo,
                surfaceViews,
                (info as? IOSVPP2PPlaybackInfo)?.accountInfo
            ).apply {
                isEnableFishEyeCorrect = false
            }
        }

        /**
         * 在主线程提交状态并等待执行完成，返回当前任务是否仍有效
         */
        private fun commitAiState(action: () -> Unit): Boolean {
            // The calling thread blocks until the posted action has run, so state committed on the
            // UI thread is visible before the search continues; the latch is released in finally,
            // so an action that throws still unblocks the caller.
            val latch = CountDownLatch(1)
            ThreadUtils.runOnUiThread {
                try {
                    if (isCurrentAiTask()) {
                        action()
                    }
                } finally {
                    latch.countDown()
                }
            }
            latch.await()
            // Validity is checked again after the action, because another task can replace this
            // one while the caller waits.
            return isCurrentAiTask()
        }

        /**
         * 设备回放参数（P2P或IP直连）
         */
        private fun devicePlaybackParam(info: IOSVPPlaybackInfo): PlayerParam {
            if (info is IOSVPP2PPlaybackInfo) {
                return OblatixDevicePlayerParam(
                    info.deviceSerial,
                    info.channelNo,
                    surfaceViews,
                    info.accountInfo,
                    null
                ).apply {
                    isEnableFishEyeCorrect = true
                }
            }
            if (info !is IOSVPIPPlaybackInfo) {
                throw IllegalArgumentException("Unsupported playback info")
            }
            return OblatixIPDevicePlayerParam(
                info.ipAddress,
                info.ipPort,
                info.userName,
                info.pass,
                info.channelNo,
                surfaceViews,
                info.channelType,
                info.deviceSerial,
                info.streamId,
                info.isUserDeviceData,
                info.channelNo,
                info.byHttps() ?: 2.toByte(),
                null,
                null
            ).apply {
                isEnableFishEyeCorrect = false
            }
        }

        /**
         * 按设备时区格式化AI事件查询时间
         */
        private fun formatAiEventSearchTime(time: Calendar): String {
            val localTime = time.toOffsetDateTime()
            // This keeps the wall-clock fields and swaps in the device offset. For example, a bias
            // of 480 gives 480 * 60 = 28800, so 10:00 stays 10:00 under that offset. Without a
            // time zone, the local offset is used.
            val offsetTime = timeZoneInfo?.let { localTime.withOffsetSameLocal(it.bias * 60) } ?: localTime
            return OSVPTimeUtils.format(offsetTime)
        }

        /**
         * A task is valid only while it is the latest one assigned and AI event playback is still
         * enabled for the client type and play mode.
         */
        private fun isCurrentAiTask(): Boolean {
            return playbackTask === this
                    && OSVPAiEventRecordResult.isEnabled(playParam.clientType, OSVPWindowState.playMode)
        }

        private fun isHcPersonalBatchesRequest(): Boolean {
            return playResource.isBatchesRequest
                    && windowState.playbackState.storageType != 2
                    && HCDevicePlayerParam != null
        }

        /**
         * 查询AI事件录像并创建回放播放器
         */
        private fun prepareAiEventPlayback(
            playResource: IOSVPPlayResource,
            beginTime: Calendar,
            curTime: Calendar,
            endTime: Calendar,
            verifCode: String?,
            error: ErrorEntity
        ): PreparedPlayback? {
            val searcher = playResource.createAiEventRecordSearch()
            if (searcher == null) {
                error.code = "OSCVG000015"
                return null
            }

            // The task check and the searcher registration happen under one lock, so a stale task
            // never publishes its searcher; an orphaned searcher is cancelled here.
            synchronized(aiEventSearchLock) {
                if (!isCurrentAiTask()) {
                    searcher.cancel()
                    return null
                }
                aiEventRecordSearch = searcher
            }

            // 初始化状态
            if (!commitAiState {
                    // 初始化results
                    playbackState.eventRecordResult = OSVPAiEventRecordResult(
                        playbackState.storageType,
                        emptyList(),
                        null,
                        beginTime.timeInMillis,
                        endTime.timeInMillis
                    )
                    // These reset the start flag and bind the search id to this task before any
                    // results arrive.
                    this@OSVPPlaybackControl.playbackState.startExecuted = false
                    this@OSVPPlaybackControl.playbackState.searchTaskId = this.aiTaskId

                    // 初始化搜索状态
                    playbackState.recordSearchStatus.value =
                        RecordSearchState(aiTaskId, playbackState.storageType, beginTime, endTime, 1)
                }) {
                return null
            }

            val beginTimeStr = formatAiEventSearchTime(beginTime)
            val endTimeStr = formatAiEventSearchTime(endTime)
            val curTimeStr = formatAiEventSearchTime(curTime)

            val source = searcher.search(
                RecordSearchParam(-1, beginTimeStr, endTimeStr, 1, curTime = curTimeStr),
                error
            )

            // 查询过程中任务已失效
            if (!isCurrentAiTask()) {
                return null
            }

            // 查询错误后停止搜索
            if (source == null || error.code != "0") {
                // A null source can arrive with code "0", so a failure code is forced here and
                // callers always see a non-zero code on failure.
                if (error.code == "0") {
                    error.code = "OSCVG000001"
                }
                // Status 2 is committed only on a search failure; 1 is committed at start, and 3
                // or 4 when results are ready.
                commitAiState {
                    playbackState.recordSearchStatus.value =
                        RecordSearchState(aiTaskId, playbackState.storageType, beginTime, endTime, 2)
                }
                return null
            }

            // 获取指定的录像文件
            var curPlayer: IPlaybackPlayer? = null
            val searchResults = searchAiEventRecords(source.preferredStorageType, this::isCurrentAiTask) { storageType ->
                // 存储类型2为云存储
                val playbackInfo: IOSVPPlaybackInfo = if (storageType == 2) {
                    requireNotNull(source.cloudPlaybackInfo)
                } else {
                    source.localPlaybackInfo
                }

                // P2P播放唤醒设备
                if (storageType != 2 && playbackInfo is IOSVPP2PPlaybackInfo
                    && !wakeUpForPlayback(playResource, error)
                ) {
                    // Throwing here abandons this storage type without creating a player.
                    throw IllegalStateException("Device wake up failed")
                }

                // Under the same lock, the previous player is recycled before its replacement is
                // created, so this control holds at most one live player, and a task that has
                // become stale creates none.
                val usePlayer = synchronized(aiEventSearchLock) {
                    if (!isCurrentAiTask()) {
                        throw CancellationException()
                    }
                    player?.recycle()
                    val newPlayer: IPlaybackPlayer = if (storageType == 2) {
                        checkNotNull(
                            PlayerSDK.createCloudPlaybackPlayer(
                                cloudPlaybackParam(playbackInfo),
                                this@OSVPPlaybackControl
                            )
                        )
                    } else {
                        checkNotNull(
                            PlayerSDK.createDevicePlaybackPlayer(
                                devicePlaybackParam(playbackInfo),
                                this@OSVPPlaybackControl
                            )
                        )
                    }
                    this@OSVPPlaybackControl.player = newPlayer
                    setPlayCtrl(newPlayer)
                    setPostConfig(newPlayer)
                    newPlayer
                }
                curPlayer = usePlayer
                val files = queryPlaybackRecords(usePlayer, beginTime, endTime)
                // The record query also blocks, so the task is checked again before its files are
                // used.
                if (!isCurrentAiTask()) {
                    throw CancellationException()
                }
                // This keeps only segments with a positive length that overlap [beginTime,
                // endTime). With a range of 10:00–11:00, 09:50–10:05 is kept, while 11:00–11:10
                // and 09:30–10:00 are dropped.
                val segments = files.filter { file ->
                    // 过滤无效及不在查询范围内的录像
                    file.startTime < file.endTime && file.startTime < endTime && file.endTime > beginTime
                }
                cropFiles(beginTime, endTime, segments)
                // 只有云存储有封面
                if (storageType == 2 && segments.isNotEmpty()) {
                    val items = segments.filterIsInstance<CloudRecordFile>()
                    decodeCoverPicUrl(
                        items,
                        verifCode ?: getCloudSecretKey(playbackInfo.deviceSerial, items[0].checkSum)
                    )
                }
                // 本地录像需要合并分段
                val records = (if (storageType != 2) {
                    // Only non-cloud segments are merged. Cloud segments stay separate because
                    // each one carries its own cover data.
                    RecordFileProcessor.mergeRecordSegment(segments)
                } else {
                    segments
                }).sortedWith(compareBy<RecordFile>({ it.startTime.timeInMillis }, { it.endTime.timeInMillis }))

                OSVPAiEventRecordResult(
                    storageType,
                    records,
                    playbackInfo,
                    beginTime.timeInMillis,
                    endTime.timeInMillis
                )
            }

            // curTime is moved to the playback time that the results choose for the requested
            // time.
            curTime.timeInMillis = searchResults.playbackTime(curTime.timeInMillis)

            if (!commitAiState {
                    // 保存搜索结果
                    playbackState.eventRecordResult = searchResults
                    // If no playback info is present, this throws inside the UI action;
                    // commitAiState still releases its latch.
                    val playbackInfo = requireNotNull(searchResults.playbackInfo)
                    curPlaybackInfo = playbackInfo
                    curStreamMode = playbackInfo.playerStreamMode
                    deviceSerial = playbackInfo.deviceSerial
                    playbackState.curPlayTime = device2ClientTime(curTime).timeInMillis
                    // 存储类型变化
                    playbackState.storageTypeData.value = searchResults.storageType
                    playbackState.recordSearchStatus.value =
                        RecordSearchState(
                            aiTaskId,
                            searchResults.storageType,
                            beginTime,
                            endTime,
                            // 无录像为4，否则为3
                            if (searchResults.records.isEmpty()) 4 else 3
                        )
                }) {
                return null
            }

            // Empty results are still committed as status 4 before this branch, so the UI shows
            // the empty search while the caller gets a null result and the attached messages.
            if (searchResults.records.isEmpty()) {
                error.attachment = hashMapOf(
                    "Playback" to AppUtils2.getString(R.string.kOSCVGNoRecord),
                    "EventPlayback" to AppUtils2.getString(R.string.kOSCVGErrorEZSDK395402)
                )
                return null
            }

            // curPlayer is the last player created during the search, and it belongs to the
            // storage type of searchResults.
            return PreparedPlayback(checkNotNull(curPlayer), searchResults)
        }
    }
}
