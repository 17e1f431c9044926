package hik.common.os.videoplayer.business

import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import app.core.AppUtils2
import app.core.FileUtils2
import app.core.SimpleCallback
import app.core.ThreadUtils
import com.bumptech.glide.Glide
import ezpm.camera2.SwitchRunnable
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.ICloudPlaybackPlayer
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.model.FecInfo
import hik.common.os.playersdk.param.CloudStoragePlayerParam
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.AnalyticsManager
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.analytics.playtrack.PlayTaskType
import hik.common.os.videoplayer.analytics.playtrack.PlayTrackingHelper
import hik.common.os.videoplayer.callback.IOSVPAiEventRecordSearch
import hik.common.os.videoplayer.callback.RecordEventParam
import hik.common.os.videoplayer.callback.RecordLabelParam
import hik.common.os.videoplayer.callback.RecordSearchParam
import hik.common.os.videoplayer.callback.VcaSearchParam
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.constant.TimeOutError
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.IOSVPIPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPTimeZone
import hik.common.os.videoplayer.model.OSVPAiEventRecordResult
import hik.common.os.videoplayer.model.OSVPDateRecord
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.model.searchAiEventRecords
import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache
import hik.common.os.videoplayer.state.EventSearchState
import hik.common.os.videoplayer.state.OSVPPlaybackState
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.utils.stackTrace
import hik.common.os.videoplayer.utils.toCalendar
import hik.common.os.videoplayer.utils.toOffsetDateTime
import hik.common.os.videoplayer.utils.withOffsetSameInstant
import hik.common.os.videoplayer.utils.withOffsetSameLocal
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.palybackpanel.IOSVPInitSdcardControl
import hik.common.os.videoplayer.view.palybackpanel.extType
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.playview.IOSVPPlayWindow
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.speed.controller.OSVPPlaySpeed
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControl
import hik.common.os.videoplayer.view.tools.setLocalOperationLoading
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomController
import hik.common.os.videoplayer.view.troubleshooting.ITroubleShootingCompControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

/**
 * <pre>
 *     desc  : 回放业务控制
 * </pre>
 *
 * Playback-side window control. It searches device records, events and labels for a time range,
 * caches the results per range and publishes search progress through playbackState.
 */
open class OSVPPlaybackControl constructor(
    playResource: IOSVPPlayResource,
    playWindow: OSVPPlayWindow,
    playParam: PlayParam
) : OSVPBasePlayControl(playResource, playWindow, playParam),
    IOSVPPlaybackControl, PlaybackListener, DeviceEventControl {
    /**
     * CUSTOM_ERR_KEY and CUSTOM_EVENT_ERR_KEY hold the same strings, "Playback" and
     * "EventPlayback", that the search methods in this class use as keys of ErrorEntity.attachment
     * when they report that nothing was found.
     */
    companion object {
        const val TAG = "PlaybackControl"
        const val CUSTOM_ERR_KEY = "Playback"
        const val CUSTOM_EVENT_ERR_KEY = "EventPlayback"

        /**
         * Event id that seek passes to recordEvent just before it asks the player to seek.
         */
        private const val EVENT_SEEK_PLAY = "400107"

        /**
         * Event id that stopPlay records when it stops a player whose previous playState was 1, 2
         * or 4.
         */
        private const val EVENT_STOP_PLAY = "400103"


        /**
         * Sends a path captured when playback stopped to the control's window as its local cover
         * picture; being internal, it lets code outside the class route such a path through a
         * given control.
         */
        internal fun onCaptureOnStopCallback(control: OSVPPlaybackControl, path: String?) {
            control.playWindow.loadLocalCoverPic(
                256, path
            )
        }
    }

    /**
     * Kind of start now in progress. onPlaybackStart reads it to run didFinishSeek after a seek
     * and didFinishStart otherwise; startPlay sets PlayBack and seek sets Seek.
     */
    enum class PlayBackType {
        PlayBack,   //播放

        Seek,       //拖动位置

        Convert,    //倍数变化

        Quality     //清晰度切换
    }

    /**
     * Inside instance members this property shadows the companion's TAG, so logs written from this
     * class and its inner task classes carry "OSVP_PBCtl"; transformErrorMsg reaches it through
     * playbackControl.TAG.
     */
    private val TAG = "OSVP_PBCtl"

    /**
     * Serial of the device being played. The start paths set it from the resource or from the
     * resolved playback info, and smart-search requests send it as their device serial, or an
     * empty string while it is still null.
     */
    var deviceSerial: String? = null
        get() = field

    /**
     * 当前AI事件录像任务
     */
    @Volatile
    private var playbackTask: StartPlaybackTask? = null

    /**
     * Last CheckStreamTask submitted by onPlayTimeTick.
     */
    private var getStreamTask: CheckStreamTask? = null

    /**
     * Last smart-search task started by startSmartSearch; stopSmartSearch cancels it.
     */
    private var vcaSearchTask: SmartSearchTask? = null

    /**
     * State of the latest record search, set by requestCloudRecordSegment,
     * requestDeviceRecordSegment or the batched path's onSearchStateCreated. transformErrorMsg
     * uses its storage type and range to pick which cached result decides whether a timeout means
     * no record.
     */
    private var recordSearchResult: RecordSearchState? = null

    /**
     * 是否触发了倍速切换
     */
    private var speedChangeLoading = false

    /**
     * Stream mode of the current playback info, copied when the info is resolved and reported with
     * the play-success and play-failure tracking.
     */
    private var curStreamMode = 0

    /**
     * 当前播放信息
     */
    private var curPlaybackInfo: IOSVPPlaybackInfo? = null

    /**
     * SDK player bound to the window. Callbacks compare their player argument with it and ignore
     * any other, so once it is replaced the old player's late callbacks change nothing.
     */
    private var player: IPlaybackPlayer? = null

    //是否在恢复播放中
    var isResuming = false

    /**
     * 设备时区
     */
    private var timeZoneInfo: IOSVPTimeZone? = null

    /**
     * Wall-clock time of the last seek, or Long.MIN_VALUE when none is pending. seek sets it, and
     * the first of statisticSeekPlayTime or statisticSeekPlayFailed to run reports once and resets
     * it.
     */
    private var lastSeekPlayTime = Long.MIN_VALUE

    /**
     * 云回放类型，在同一天中，直接调用 startPlayback
     */
    private var lastPlaybackDate: Calendar? = null

    /**
     * AI事件录像查询器
     */
    @Volatile
    private var aiEventRecordSearch: IOSVPAiEventRecordSearch? = null

    /**
     * Guards playbackTask, aiEventRecordSearch, the AI path's timeZoneInfo assignment and the AI
     * player swap, so cancellation and a task's validity checks see one consistent state.
     */
    private val aiEventSearchLock = Any()

    /**
     * Detaches the current AI-event playback task and search under the lock, then cancels both
     * outside it, so their cancel code never runs while the lock is held. A playbackTask that does
     * not use AI event search is left in place for stopPlay and stopPlayOnError to cancel.
     */
    private fun cancelAiEventRecordSearch() {
        val (task, search) = synchronized(aiEventSearchLock) {
            val playbackTask = playbackTask.takeIf { it?.useAiEventSearch == true }
                .also { if (it != null) playbackTask = null }
            // The search is detached even when no AI task was, so a searcher registered by a task
            // that has already been replaced is still cancelled.
            val aiEventRecordSearch = aiEventRecordSearch.also { aiEventRecordSearch = null }
            playbackTask to aiEventRecordSearch
        }
        task?.cancel()
        search?.cancel()
    }

    /**
     * Set when a countdown starts and cleared when onPlayTimeTick submits a CheckStreamTask, so
     * the service is asked about the stream limit at most once per countdown.
     */
    private var isNeedCheck = true

    private var playBackType = PlayBackType.PlayBack

    /**
     * Read through windowState on every access, so a playback state object replaced on the window
     * is picked up at once.
     */
    private val playbackState: OSVPPlaybackState
        get() = windowState.playbackState

    /**
     * Batched device playback (startLocalVideoPlayback, requestDeviceEventBatches and stop) is
     * forwarded to this delegate, built from the same playParam.
     */
    private val deviceEventDelegate = DeviceEventControlImpl(playParam)

    /**
     * Changes speed in three ways. silent stores the speed and updates the speed control without a
     * loading indicator. Otherwise, with a player present, the loading indicator is turned on and
     * stays until message 205 reports the new speed or operation type 7 fails. realAction false
     * skips the SDK call. Example: changeSpeed(-4) on a live player shows loading and calls
     * player.changeSpeed(5), the value transferSpeed gives for -4.
     */
    private fun changeSpeed(
        @OSVPConstant.PlaybackSpeed speed: Int,
        silent: Boolean = false,
        realAction: Boolean = true,
    ) {
        // A speed with no matching OSVPPlaySpeed is shown on the speed control as RATE_0, while
        // playbackState keeps the raw value.
        if (silent) {
            windowState.playbackState.speed = speed
            (getComponentControl(ComponentKey.SPEED) as OSVPSpeedControl?)?.onSpeedChange(
                OSVPPlaySpeed.values().firstOrNull { it.speed == speed } ?: OSVPPlaySpeed.RATE_0
            )
        } else if (realAction && player != null) {
            setSpeedChangeLoading(true)
        }
        if (realAction) {
            player?.changeSpeed(transferSpeed(speed))
        }
    }

    /**
     * 将跳转时间限制在录像范围内
     */
    private fun checkSeekTime(seekTime: Calendar): Calendar {
        // Clamps a seek target against the cached record files. With startTime 10:00 and the
        // latest file ending 11:00, a 10:30 target stays 10:30, an 11:30 target becomes 10:59:55
        // (5 s before the last end), and a 09:00 target becomes 10:00 because targets before
        // startTime leave playTime at startTime. The result is also written to curPlayTime. With
        // no cached files the target is returned unchanged and curPlayTime is left alone.
        var newSeekTime = seekTime
        val recordFileCache = playbackState.recordFileCache
        if (!recordFileCache.isNullOrEmpty()) {
            var playTime = playbackState.startTime.timeInMillis
            val lastEndTime = recordFileCache.maxByOrNull { it.endTime.timeInMillis }!!.endTime.timeInMillis
            val seekTimeInMillis = seekTime.timeInMillis
            if (seekTimeInMillis >= playTime) {
                playTime = if (seekTimeInMillis >= lastEndTime) lastEndTime - 5000 else seekTimeInMillis
            }
            // The new Calendar holds the same instant; setting its zone to Asia/Shanghai changes
            // only what its date fields read, not timeInMillis.
            newSeekTime = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                timeInMillis = playTime
            }
            playbackState.curPlayTime = playTime
        }
        return newSeekTime
    }

    /**
     * Converts a client-side time to the device clock before it goes to the player. Without
     * timeZoneInfo it returns a new Calendar with the same millis, so callers may change the
     * result freely. With it and timeType 0 the time goes through withOffsetSameInstant with bias
     * * 60 and then withOffsetSameLocal; other timeType values skip that step. device2ClientTime
     * calls the same pair in the opposite order.
     */
    private fun client2DeviceTime(calendar: Calendar): Calendar {
        if (timeZoneInfo == null) {
            return Calendar.getInstance().apply { timeInMillis = calendar.timeInMillis }
        }
        var time = calendar.toOffsetDateTime()
        if (playParam.timeType == 0) {
            time = time.withOffsetSameInstant(timeZoneInfo!!.bias * 60).withOffsetSameLocal()
        }
        return time.toCalendar()
    }

    /**
     * Non-zero record types become 1 and zero becomes 2; for example 5 gives 1 and 0 gives 2.
     */
    private fun convertRecordType(type: Int): Int {
        if (type != 0) {
            return 1
        }
        return 2
    }

    /**
     * Clamps each event's begin and end to the search window by writing the window bounds into its
     * beginTime and endTime. Events are not removed here, so callers drop unwanted ones first.
     * Example: an event from 09:50 to 10:20 in a 10:00–11:00 window becomes 10:00–10:20.
     */
    private fun cropEvents(searchBeginTime: Calendar, searchEndTime: Calendar, list: List<OSVPRecordEvent>) {
        if (!AppUtils2.isEmpty(list)) {
            for (event in list) {
                if (event.beginTime < searchBeginTime) {
                    event.beginTime.timeInMillis = searchBeginTime.timeInMillis
                }
                if (event.endTime > searchEndTime) {
                    event.endTime.timeInMillis = searchEndTime.timeInMillis
                }
            }
        }
    }

    /**
     * Same clamping as cropEvents for record files; the search paths run it on fresh results
     * before merging or caching them.
     */
    private fun cropFiles(searchBeginTime: Calendar, searchEndTime: Calendar, list: List<RecordFile>) {
        if (!AppUtils2.isEmpty(list)) {
            for (file in list) {
                if (file.startTime < searchBeginTime) {
                    file.startTime.timeInMillis = searchBeginTime.timeInMillis
                }
                if (file.endTime > searchEndTime) {
                    file.endTime.timeInMillis = searchEndTime.timeInMillis
                }
            }
        }
    }

    /**
     * Rewrites every cloud file's coverPic through getValidCoverPicUrl with the key. Cached lists
     * come back through here, so when the first file's URL already contains "decodekey" the list
     * is taken as done and left as it is. A null or empty key changes nothing. files[0] is read
     * when a key is given, so the list must not be empty then.
     */
    private fun decodeCoverPicUrl(files: List<CloudRecordFile>, secretKey: String?) {
        if (!secretKey.isNullOrEmpty()) {
            // 封面地址已带解密参数时不再处理
            val coverPic = files[0].coverPic
            if (!coverPic.isNullOrEmpty() && files[0].coverPic!!.contains("decodekey")) {
                return
            }
            for (file in files) {
                file.coverPic = file.getValidCoverPicUrl(secretKey)
            }
        }
    }

    /**
     * Turns a device-clock time back into client time, with a new Calendar holding the same millis
     * when no time zone is known; the AI path uses it to store its chosen position as curPlayTime.
     */
    private fun device2ClientTime(calendar: Calendar): Calendar {
        if (timeZoneInfo == null) {
            return Calendar.getInstance().apply { timeInMillis = calendar.timeInMillis }
        }
        var time = calendar.toOffsetDateTime()
        if (playParam.timeType == 0) {
            time = time.withOffsetSameLocal(timeZoneInfo!!.bias * 60).withOffsetSameInstant()
        }
        return time.toCalendar()
    }

    /**
     * Runs when a seek has produced video. It reopens audio if it was on and, with synchronous
     * playback enabled, joins the group: if the key window is in playState 0 this window becomes
     * the key window; otherwise, when the key window is in state 4 and this one in state 2, this
     * window is paused to match, then it takes the group speed and turns sync play on.
     */
    private fun didFinishSeek(player: IPlayer, view: PlayView) {
        LogUtils.d(TAG, playInfo() + "  player=" + player.hashCode() + " didFinishSeek")
        if (windowState.isAudioOpen) {
            openAudio()
        }
        // Any finished seek first clears the group's paused flag, so the group is paused again
        // only by the key-window check below.
        val synchronousState = OSVPWindowState.synchronousState
        if (synchronousState.isOpen) {
            synchronousState.isPaused = false
        }
        if (synchronousState.isOpen) {
            val keyWindowStruct = synchronousState.keyWindowStruct
            if (keyWindowStruct != null) {
                if (keyWindowStruct.playControl?.windowState?.playState == 0) {
                    synchronousState.keyWindowStruct = playWindow as OSVPPlayWindow
                } else {
                    if (keyWindowStruct.playControl?.windowState?.playState == 4 && windowState.playState == 2) {
                        pauseOrResume(true)
                        if (!synchronousState.isPaused) {
                            synchronousState.isPaused = true
                        }
                    }
                    changeSpeed(synchronousState.speed)
                    this.player?.openSyncPlay(0)
                }
            } else {
                synchronousState.keyWindowStruct = playWindow as OSVPPlayWindow
            }
        }
        // The stop-capture path is registered with the play controller again after each seek, the
        // same way didFinishStart does after a fresh start.
        val captureFilePathOnStop = windowState.playResource.getCaptureFilePathOnStop(OSVPWindowState.playMode)
        if (captureFilePathOnStop != null) {
            playCtrl?.setCaptureOnStop { captureFilePathOnStop }
        }
    }

    /**
     * Runs once a fresh start (not a seek) shows video. It closes the progress indicator, clears a
     * pending secret-key request, turns on private-data rendering when the param names any types,
     * joins the sync group (becoming its key window when there is none), reapplies a stored
     * non-zero speed and marks the end of the playback-show timing.
     */
    private fun didFinishStart(player: IPlayer, view: PlayView) {
        LogUtils.d(TAG, playInfo() + "  player=" + player.hashCode() + "  didFinishStart")
        updateStartProgress(true)
        if (windowState.isNeedSecretKey) {
            windowState.isNeedSecretKey = false
        }
        if (playParam.privateDataType.isNotEmpty()) {
            renderPrivateData(true, playParam.privateDataType)
        }
        val synchronousState = OSVPWindowState.synchronousState
        if (synchronousState.isOpen) {
            if (synchronousState.keyWindowStruct == null) {
                synchronousState.keyWindowStruct = playWindow as OSVPPlayWindow
            }
            openSyncGroup()
        }
        // The new player is told any stored non-zero speed. This changeSpeed call is not silent,
        // so the speed control shows loading until message 205 confirms the speed.
        if (windowState.playbackState.speed != 0) {
            changeSpeed(windowState.playbackState.speed)
        }
        val captureFilePathOnStop = windowState.playResource.getCaptureFilePathOnStop(OSVPWindowState.playMode)
        if (captureFilePathOnStop != null) {
            playCtrl?.setCaptureOnStop { captureFilePathOnStop }
        }
        VideoAnalytics.playbackVideoShowEndTime()
    }

    /**
     * True only for a timeout error code on storage type 2 whose record search status is not the
     * state 1 that searches post when they begin, that is, a timeout that arrived after the search
     * left its starting state.
     */
    private fun isSupportTransform(entity: ErrorEntity, playbackControl: OSVPPlaybackControl) =
        TimeOutError.TIMEOUT_ERROR_CODES.contains(entity.code) && playbackControl.windowState.playbackState.storageType == 2 && playbackControl.windowState.playbackState.recordSearchStatus.value?.state != 1

    /**
     * Replaces a timeout message with the no-record text when the search that matters found
     * nothing. In VCA search mode it checks the VCA cache for startTime; otherwise, for the last
     * record search, it checks the AI event result when one exists, else the memory cache for
     * async non-cloud searches, else the per-day file cache. Any other error, or a non-empty
     * result, keeps the message from ErrorManager.
     */
    private fun transformErrorMsg(
        playbackControl: OSVPPlaybackControl, errorEntity: ErrorEntity, errorMsg: String?
    ): String? {
        var message: String? = errorMsg
        if (isSupportTransform(errorEntity, playbackControl)) {
            // 没有检索结果时按无录像处理
            var isEmpty = true
            if (playbackControl.windowState.playbackState.vcaSearchMode) {
                val vcaFiles = playbackControl.playbackState.getVcaRecordCache(playbackControl.playbackState.startTime)
                isEmpty = vcaFiles.isNullOrEmpty()
                LogUtils.d(
                    playbackControl.TAG,
                    playbackControl.playInfo() + " transformErrorMsg TimeOutError vcaSearchMode isEmpty=$isEmpty, startTime=${playbackControl.playbackState.startTime.time}"
                )
            } else {
                playbackControl.recordSearchResult?.let { searchResult ->
                    val playbackState = playbackControl.playbackState
                    val eventRecordResult = playbackState.eventRecordResult
                    val files: List<CloudRecordFile>? = if (eventRecordResult != null) {
                        if (eventRecordResult.storageType == searchResult.storageType &&
                            eventRecordResult.covers(searchResult.beginTime.timeInMillis, searchResult.endTime.timeInMillis)
                        ) {
                            // The AI result counts only with the same storage type and covering
                            // the whole searched range; otherwise files stays null and the timeout
                            // becomes the no-record message.
                            eventRecordResult.records.filterIsInstance<CloudRecordFile>()
                        } else {
                            null
                        }
                    } else if (playbackState.isASyncSearch && playbackState.storageType != 2) {
                        OSVPPlaybackMemoryCache.instance.getRecordCache(
                            playbackState.playResource.deviceSerial,
                            playbackState.playResource.channelNo,
                            searchResult.beginTime
                        )?.filterIsInstance<CloudRecordFile>().also {
                            LogUtils.d("OSVPPlaybackState", "2:cacheSize = ${it?.size}")
                        }
                    } else {
                        // Same "storageType_yyyyMMdd" key that requestCloudRecordSegment and
                        // requestDeviceRecordSegment use for the per-day file cache.
                        val key = "${searchResult.storageType}_${
                            OSVPTimeUtils.format(
                                searchResult.beginTime.timeInMillis, "yyyyMMdd"
                            )
                        }"
                        playbackState.recordFilesCache[key]?.filterIsInstance<CloudRecordFile>()
                    }
                    isEmpty = files.isNullOrEmpty()
                }
            }
            if (isEmpty) {
                message = AppUtils2.getString(R.string.kOSCVGNoRecord)
            }
        }
        LogUtils.d(
            playbackControl.TAG, "${playbackControl.playInfo()} transformErrorMsg errorCode=${errorEntity.code}, errorMsg=$message"
        )
        return message
    }

    // Clips the events to the record files; an event running past a file's end is split
    // and its remainder is queued again in begin-time order.
    private fun handleRecordEvent(
        events: List<OSVPRecordEvent>,
        recordFiles: List<RecordFile>
    ): List<OSVPRecordEvent> {
        // Example: files 10:00–10:10 and 10:20–10:30 with one event 10:05–10:25. The event
        // overlaps the first file and runs past its end, so it is cut to 10:05–10:10 and a
        // remainder 10:10–10:25 is queued. The remainder begins at the first file's end, so the
        // file pointer advances; against the second file its begin is raised to 10:20, giving
        // 10:20–10:25. Events that touch no file are dropped, and an empty record list returns an
        // empty result.
        if (recordFiles.isEmpty()) {
            return emptyList()
        }
        // Events are sorted into a new list so remainders can be inserted without changing the
        // caller's list, but the entries are the same event objects, and their beginTime and
        // endTime are written to below.
        val tmpLocalEvents = events.sortedBy { it.beginTime.timeInMillis }.toMutableList()
        val sortedRecordFiles = recordFiles.sortedBy { it.startTime.timeInMillis }
        val finalEvents = mutableListOf<OSVPRecordEvent>()
        var eventIndex = 0
        var fileIndex = 0
        // Two-pointer walk over lists sorted by start: an event ending at or before the file start
        // is passed over, a file ending at or before the event begin is passed over, and anything
        // else overlaps. Because both are sorted, each pointer only moves forward.
        while (eventIndex < tmpLocalEvents.size && fileIndex < sortedRecordFiles.size) {
            val currentEvent = tmpLocalEvents[eventIndex]
            val currentFile = sortedRecordFiles[fileIndex]
            if (currentEvent.endTime.timeInMillis <= currentFile.startTime.timeInMillis) {
                eventIndex++
            } else if (currentEvent.beginTime.timeInMillis >= currentFile.endTime.timeInMillis
            ) {
                fileIndex++
            } else {
                // The overlap runs past the file end: the part inside the file is kept, with its
                // begin raised to the file start when earlier, and a new event with the same
                // targetType from the file end to the old event end is queued for later files.
                if (currentEvent.endTime.timeInMillis > currentFile.endTime.timeInMillis) {
                    if (currentEvent.beginTime.timeInMillis < currentFile.startTime.timeInMillis) {
                        currentEvent.beginTime.timeInMillis = currentFile.startTime.timeInMillis
                    }
                    val firstBeginTime = Calendar.getInstance().apply {
                        timeInMillis = currentFile.endTime.timeInMillis
                    }
                    val firstEndTime = Calendar.getInstance().apply {
                        timeInMillis = currentEvent.endTime.timeInMillis
                    }
                    val extType = currentEvent.targetType
                    val secondEvent = OSVPRecordEvent(firstBeginTime, firstEndTime, extType)

                    currentEvent.endTime.timeInMillis = currentFile.endTime.timeInMillis
                    finalEvents.add(currentEvent)

                    // Inserts the remainder before the first queued event that begins at or after
                    // it, searching from the current index, so the queue stays sorted by begin;
                    // with none found it goes at the end. The current event begins before the file
                    // end, so the remainder always lands after it.
                    var insertIndex = eventIndex
                    while (insertIndex < tmpLocalEvents.size) {
                        if (secondEvent.beginTime.timeInMillis <= tmpLocalEvents[insertIndex].beginTime.timeInMillis
                        ) {
                            tmpLocalEvents.add(insertIndex, secondEvent)
                            break
                        }
                        insertIndex++
                    }
                    if (insertIndex == tmpLocalEvents.size) {
                        tmpLocalEvents.add(secondEvent)
                    }
                } else {
                    if (currentEvent.beginTime.timeInMillis < currentFile.startTime.timeInMillis) {
                        currentEvent.beginTime.timeInMillis = currentFile.startTime.timeInMillis
                    }
                    finalEvents.add(currentEvent)
                }
                eventIndex++
            }
        }
        return finalEvents
    }

    /**
     * True when nothing would be shown after applying recordFilterTypes to the cached record files
     * plus the cached events and labels turned into records. A filter list containing -1 means no
     * filtering, so only total emptiness counts; otherwise items are kept when their extType is in
     * the list. Example: filters [2] with only extType 1 items cached gives true.
     */
    private fun isFilteredRecordFileEmpty(): Boolean {
        val finalRecordFiles = ArrayList<RecordFile>()

        windowState.playbackState.recordFileCache?.let { finalRecordFiles.addAll(it) }
        windowState.playbackState.getEventCache().let { events ->
            finalRecordFiles.addAll(events?.map { it.toRecord() } ?: emptyList())
        }
        windowState.playbackState.getLabelCache().let { labels ->
            finalRecordFiles.addAll(labels?.map { it.toRecord() } ?: emptyList())
        }
        val filterType = windowState.playbackState.recordFilterTypes

        return if (!filterType.contains(-1)) {
            val filteredRecordFiles = finalRecordFiles.filter {
                filterType.contains(it.extType)
            }
            filteredRecordFiles.isEmpty()
        } else {
            finalRecordFiles.isEmpty()
        }
    }

    /**
     * True when the resource reports stream limit type 3; a null type counts as false. In that
     * mode onPlayTimeOver does nothing and CheckStreamTask decides whether playback stops.
     */
    private fun isStreamLimitAuto(): Boolean {
        return playResource.getStreamLimitType()?.let { it == 3 } ?: false
    }

    /**
     * Adds the events, turned into records, to the record files and lets
     * RecordFileProcessor.mergeRecordSegment merge the segments into the list handed to
     * startPlayback.
     */
    private fun mergeEventAndBuildPlayRecord(
        records: List<RecordFile>,
        events: List<OSVPRecordEvent>
    ): List<RecordFile> {
        val finalRecords = mutableListOf<RecordFile>()
        finalRecords.addAll(records)
        finalRecords.addAll(events.map { it.toRecord() })
        return RecordFileProcessor.mergeRecordSegment(finalRecords)
    }

    /**
     * Label counterpart of mergeEventAndBuildPlayRecord, used by the P2P paths when a label filter
     * is active.
     */
    private fun mergeLabelAndBuildPlayRecord(
        records: List<RecordFile>,
        labels: List<OSVPRecordLabel>
    ): List<RecordFile> {
        val finalRecords = mutableListOf<RecordFile>()
        finalRecords.addAll(records)
        finalRecords.addAll(labels.map { it.toRecord() })
        return RecordFileProcessor.mergeRecordSegment(finalRecords)
    }

    /**
     * Applies a start or seek reported by the player: copies the stream info, sets playState 2,
     * updates the window and listeners, resets zoom, binds the reported play view, starts the
     * play-time countdown and then runs the seek or start follow-up. playView!! throws if the
     * player reported no view.
     */
    private fun onPlaybackStart(player: IPlayer, playView: PlayView?) {
        LogUtils.d(
            TAG,
            playInfo() + "  player=" + player.hashCode() + "  onPlaybackStart"
        )
        // playCtrl!! throws when no play controller is set; the start paths in this class assign
        // playCtrl when they create the player.
        windowState.streamInfo = playCtrl!!.streamInfo
        isResuming = false
        windowState.playState = 2
        playWindow.setPlayState(windowState.playState, "")
        dispatchPlayState(windowState.playState)
        updateStartProgress(true)
        resetEnlarge()
        playWindow.setCurPlayView(playView!!)
        // Play limit from the resource for the stream type: a positive value is passed to the
        // countdown as it is; a negative one uses the settings' streamPlayTime in minutes, e.g. 5
        // gives 5 * 60 * 1000 = 300000 ms; zero starts no countdown. isNeedCheck is armed again
        // for the negative case, and for the positive case only in auto-limit mode.
        val currentMaxTime = playResource.getPlayLimitTime(player.fetchStreamType)
        if (currentMaxTime > 0) {
            playLimitTime = currentMaxTime
            countDownTool!!.startByCustomTime(playLimitTime)
            if (isStreamLimitAuto()) {
                isNeedCheck = true
            }
        } else if (currentMaxTime < 0) {
            isNeedCheck = true
            val activity = HiFrameworkApplication.getInstance().currentActivity
            playLimitTime =
                OSVPSettingConfig.get(activity).streamPlayTime * 60 * 1000L
            countDownTool!!.startByCustomTime(playLimitTime)
        }
        windowState.playbackState.isPlaybackFinished = false
        if (playBackType == PlayBackType.Seek) {
            didFinishSeek(player, playView)
        } else {
            didFinishStart(player, playView)
        }
    }

    /**
     * Calls searchRecord on whichever player interface the player implements, since each interface
     * declares its own; any other player type throws IllegalArgumentException.
     */
    private fun queryPlaybackRecords(
        sdkPlayer: IPlaybackPlayer,
        begin: Calendar,
        end: Calendar
    ): List<RecordFile> =
        when (sdkPlayer) {
            is ICloudPlaybackPlayer -> sdkPlayer.searchRecord(begin, end)
            is IDevicePlaybackPlayer -> sdkPlayer.searchRecord(begin, end)
            else -> throw IllegalArgumentException("Unsupported playback player")
        }

    /**
     * Sends an analytics event through playParam's eventStatisticDelegate when one is set. The map
     * uses short keys for the error code (the text "null" when there is no error), device serial,
     * channel, play type, window play mode, current time and the hash of the first surface view.
     */
    private fun recordEvent(
        eventId: String,
        error: ErrorEntity? = null
    ) {
        val deviceSerial = playResource.deviceSerial
        val channelNo = playResource.channelNo.toString()
        val playType = playType.toString()
        val previewMode = OSVPWindowState.playMode.toString()
        val currentTime = System.currentTimeMillis().toString()

        val firstView = surfaceViews.firstOrNull()?.hashCode()?.toString() ?: "null"
        playParam.eventStatisticDelegate?.recordEvent(
            eventId, mapOf(
                "e" to (error?.code ?: "null"),
                "s" to deviceSerial,
                "c" to channelNo,
                "t" to playType,
                "m" to previewMode,
                "t" to currentTime,
                "p" to firstView
            )
        )
    }

    /**
     * Finds cloud record files for a range. When an AI event result is set it is the only source:
     * its cloud records if it is storage type 2 and covers the range, otherwise an empty list, and
     * no status is posted. Otherwise a new search id is published with status 1, the caches are
     * tried, and then the player is asked. A cache hit posts 3; an SDK failure copies its code
     * into error and posts 2; an empty answer posts 4 with no-record attachments; fresh files are
     * cropped, cover-decoded, cached and posted as 3.
     */
    private fun requestCloudRecordSegment(
        deviceSerial: String,
        player: ICloudPlaybackPlayer?,
        beginTime: Calendar,
        endTime: Calendar,
        verifCode: String?,
        error: ErrorEntity
    ): List<CloudRecordFile> {

        playbackState.eventRecordResult?.let { cached ->
            return if (cached.storageType == 2 &&
                cached.covers(beginTime.timeInMillis, endTime.timeInMillis)
            ) {
                cached.records.filterIsInstance<CloudRecordFile>()
            } else {
                emptyList()
            }
        }

        // The millisecond clock serves as the search id; it is stored in
        // playbackState.searchTaskId and carried in every RecordSearchState this search posts.
        val taskId = System.currentTimeMillis()
        playbackState.searchTaskId = taskId
        val searchState = RecordSearchState(taskId, 2, beginTime, endTime, 1)
        recordSearchResult = searchState
        playbackState.recordSearchStatus.postValue(searchState)

        var cacheRecordFiles: List<CloudRecordFile>? = null
        playbackState.eventRecordResult?.let { cached ->
            if (cached.storageType == searchState.storageType &&
                cached.covers(searchState.beginTime.timeInMillis, searchState.endTime.timeInMillis)
            ) {
                cacheRecordFiles = cached.records.filterIsInstance<CloudRecordFile>()
            }
        } ?: run {
            if (playbackState.isASyncSearch && playbackState.storageType != 2) {
                val cacheRecords = OSVPPlaybackMemoryCache.instance.getRecordCache(
                    playbackState.playResource.deviceSerial, playbackState.playResource.channelNo,
                    searchState.beginTime
                )
                cacheRecordFiles = cacheRecords?.filterIsInstance<CloudRecordFile>()

                LogUtils.d("OSVPPlaybackState","2:cacheSize = ${cacheRecordFiles?.size}")
            } else {
                val day = OSVPTimeUtils.format(
                    searchState.beginTime.timeInMillis, "yyyyMMdd"
                )
                val cacheKey = searchState.storageType.toString() + "_" + day
                val fileCache = playbackState.recordFilesCache[cacheKey]

                cacheRecordFiles = fileCache?.filterIsInstance<CloudRecordFile>()
            }
        }

        // Files from the per-day cache were cropped before saveRecordFileCache stored them, so
        // only the cover URLs are run through decodeCoverPicUrl, which leaves already decoded URLs
        // as they are.
        if (cacheRecordFiles != null && !cacheRecordFiles!!.isNullOrEmpty()) {
            decodeCoverPicUrl(cacheRecordFiles!!, verifCode ?: getCloudSecretKey(deviceSerial, cacheRecordFiles!!.get(0).checkSum))
            searchState.state = 3
            playbackState.recordSearchStatus.postValue(searchState)
            return cacheRecordFiles!!
        }

        var recordFiles = mutableListOf<CloudRecordFile>()
        // player!! throws NullPointerException, which is not caught here; only PlayerSDKException
        // becomes status 2, with the SDK code copied into error.code.
        try {
            recordFiles = queryPlaybackRecords(
                player!!,
                beginTime,
                endTime
            ).filterIsInstance<CloudRecordFile>()
                .toMutableList()
        } catch (e: PlayerSDKException) {
            searchState.state = 2
            playbackState.recordSearchStatus.postValue(searchState)
            error.code = e.code
            return ArrayList()
        }

        // The attachment carries both messages; StartPlaybackTask.onSuccess shows the "Playback"
        // one and sets playState 5.
        if (AppUtils2.isEmpty(recordFiles)) {
            searchState.state = 4
            playbackState.recordSearchStatus.postValue(searchState)
            error.attachment = HashMap<String, Any>().apply {
                put("Playback", AppUtils2.getString(R.string.kOSCVGNoRecord))
                put("EventPlayback", AppUtils2.getString(R.string.kOSCVGErrorEZSDK395402))
            }
            return ArrayList()
        }

        // Files are cropped to the requested range before caching, so later cache hits for this
        // day return cropped files. For the covers, the verification code takes precedence over
        // the secret key looked up by the first file's checkSum.
        cropFiles(beginTime, endTime, recordFiles)

        decodeCoverPicUrl(recordFiles, verifCode ?: getCloudSecretKey(deviceSerial, recordFiles.get(0).checkSum))

        playbackState.saveRecordFileCache(searchState, recordFiles)

        searchState.also {
            it.state = 3
            playbackState.recordSearchStatus.postValue(it)
        }

        return recordFiles
    }

    /**
     * Searches events for a range and returns those passing eventFilterTypes. An empty filter list
     * or one containing 1 means all events; otherwise only types 2, 3, 5 and 99 serve as filters,
     * so [2, 7] becomes [2] and [7] becomes an empty list that matches nothing. Fresh events are
     * dropped when zero-length, cropped to the range, clipped to targetRecordList by
     * handleRecordEvent and cached unfiltered for beginTime, so a later filter change can be
     * answered from the cache. Status 1 is posted first, then 4 when nothing remains, else 3.
     */
    private fun requestDeviceEvent(
        taskId: Long,
        beginTime: Calendar,
        endTime: Calendar,
        targetRecordList: List<RecordFile>
    ): List<OSVPRecordEvent> {
        val targetEventState = 1
        val eventSearchStatus = EventSearchState(taskId, beginTime, endTime, targetEventState)
        playbackState.eventSearchStatus.postValue(eventSearchStatus)
        val deviceEventList = arrayListOf<OSVPRecordEvent>()
        val filterEventList = arrayListOf<OSVPRecordEvent>()
        val cacheEvents = playbackState.getEventCache(beginTime)
        // recordEventType
        val filterEventType: MutableList<Int> = ArrayList()
        // 全部事件
        if (windowState.playbackState.eventFilterTypes.isEmpty() ||
            windowState.playbackState.eventFilterTypes.contains(1)) {
            filterEventType.add(1)
            // 筛选几种互相组合的类型
        } else {
            windowState.playbackState.eventFilterTypes.forEach { filterType ->
                when (filterType) {
                    2, 3, 5, 99 -> {
                        filterEventType.add(filterType)
                    }
                }
            }
        }
        LogUtils.d(TAG, "<requestDeviceEvent> filterEventType=[${filterEventType.joinToString()}]")
        if (cacheEvents.isNullOrEmpty()) {
            val eventParam = RecordEventParam(
                1,
                OSVPTimeUtils.format(beginTime.timeInMillis),
                OSVPTimeUtils.format(endTime.timeInMillis)
            )
            LogUtils.d(
                TAG,
                "<requestDeviceEvent> start requestEvents, ${playResource.deviceSerial}-${playResource.channelNo}, ${eventParam.beginTime}-${eventParam.endTime}."
            )
            val allEventList = mutableListOf<OSVPRecordEvent>()
            // Events come from the record delegate when the resource has one, else from the
            // resource itself. Any exception counts as no events, so a failed request and an empty
            // one both end with status 4.
            val events = try {
                if (playResource.recordDelegate != null) {
                    playResource.recordDelegate!!.getEventsSync(eventParam)
                } else {
                    playResource.getEvent(eventParam)
                }
            } catch (e: Exception) {
                emptyList()
            }
            allEventList.addAll(events)
            if (allEventList.isEmpty()) {
                eventSearchStatus.state = 4
                playbackState.eventSearchStatus.postValue(eventSearchStatus)
                return emptyList()
            }
            LogUtils.d(TAG, "<requestDeviceEvent> searchEvent raw size=${allEventList.size}")
            allEventList.forEachIndexed { index, recordEvent ->
                LogUtils.d(TAG, "<requestDeviceEvent> searchEvent[$index]: $recordEvent")
            }
            LogUtils.d(TAG, "<requestDeviceEvent> targetRecordList size=${targetRecordList.size}")
            targetRecordList.forEachIndexed { index, recordFile ->
                LogUtils.d(TAG, "<requestDeviceEvent> targetRecord[$index]: $recordFile")
            }
            LogUtils.d(TAG, "<requestDeviceEvent> start cropEvents")
            // 丢弃起止时间相同的事件
            val validEvents = allEventList.filterNot { it.beginTime.timeInMillis == it.endTime.timeInMillis }
            cropEvents(beginTime, endTime, validEvents)
            LogUtils.d(TAG, "<requestDeviceEvent> cropped event size: ${allEventList.size}")
            val handledEvents = handleRecordEvent(validEvents, targetRecordList)
            LogUtils.d(TAG, "<requestDeviceEvent> handled event size: ${handledEvents.size}")
            handledEvents.forEachIndexed { index, recordEvent ->
                LogUtils.d(TAG, "<requestDeviceEvent> handledEvent[$index]: $recordEvent")
            }
            // 得到所有事件类型
            deviceEventList.addAll(handledEvents)
            playbackState.saveEventCache(beginTime, deviceEventList)
        } else {
            LogUtils.d(TAG, "<requestDeviceEvent> getCacheEvents >>>>>>")
            deviceEventList.addAll(cacheEvents)
            LogUtils.d(TAG, "<requestDeviceEvent> getCacheEvents <<<<<<")
        }
        // 根据事件类型筛选展示的事件数据
        if (filterEventType.firstOrNull { it == 1 } != null) {
            filterEventList.addAll(deviceEventList)
        } else {
            // 按照筛选结果进行过滤
            val filteredEvents = deviceEventList.filter { deviceEvent ->
                filterEventType.contains(deviceEvent.targetType)
            }
            filterEventList.addAll(filteredEvents)
        }
        LogUtils.d(TAG, "<requestDeviceEvent> filterEvent final size=${filterEventList.size}")
        filterEventList.forEachIndexed { index, recordEvent ->
            LogUtils.d(TAG, "<requestDeviceEvent> filterEvent[$index]: $recordEvent")
        }
        // Also reached when cached events exist but none pass the filter; the cache itself is
        // kept.
        if (filterEventList.isNullOrEmpty()) {
            LogUtils.d(TAG, "<requestDeviceEvent> filtered events is empty.")
            eventSearchStatus.state = 4
            playbackState.eventSearchStatus.postValue(eventSearchStatus)
            return emptyList()
        }
        eventSearchStatus.state = 3
        playbackState.eventSearchStatus.postValue(eventSearchStatus)
        return filterEventList
    }

    /**
     * Label counterpart of requestDeviceEvent. A non-empty labelFilterTypes without 0 keeps only
     * types 1 and 2; otherwise 0 stands for all labels. Example: [1, 5] filters to type 1, while
     * [5] leaves an empty filter list, so every label is filtered out and status 4 is posted.
     * Labels are fetched only through the record delegate; without one the result is empty. Fresh
     * labels are dropped when zero-length, cropped to the range and to the record files, then
     * cached for beginTime before filtering.
     */
    private fun requestDeviceLabel(
        taskId: Long,
        beginTime: Calendar,
        endTime: Calendar,
        targetRecordList: List<RecordFile>
    ): List<OSVPRecordLabel> {
        val targetLabelState = 1
        val labelSearchStatus = EventSearchState(taskId, beginTime, endTime, targetLabelState)
        playbackState.labelSearchStatus.postValue(labelSearchStatus)
        val deviceLabelList = arrayListOf<OSVPRecordLabel>()
        val filterLabelList = arrayListOf<OSVPRecordLabel>()
        val cacheLabels = playbackState.getLabelCache(beginTime)
        val filterLabelType: MutableList<Int> = ArrayList()
        if (windowState.playbackState.labelFilterTypes.isNotEmpty() &&
            !windowState.playbackState.labelFilterTypes.contains(0)) {
            // 筛选几种互相组合的类型
            windowState.playbackState.labelFilterTypes.forEach { filterType ->
                when (filterType) {
                    1, 2 -> {
                        filterLabelType.add(filterType)
                    }
                }
            }
        } else {
            filterLabelType.add(0)
        }
        LogUtils.d(TAG, "<requestDeviceLabel> filterLabelType=[${filterLabelType.joinToString()}]")
        if (cacheLabels.isNullOrEmpty()) {
            val labelParam = RecordLabelParam(
                0,
                windowState.playbackState.storageType,
                OSVPTimeUtils.format(beginTime.toOffsetDateTime()),
                OSVPTimeUtils.format(endTime.toOffsetDateTime())
            )
            LogUtils.d(
                TAG,
                "<requestDeviceLabel> start requestLabels, ${playResource.deviceSerial}-${playResource.channelNo}, ${labelParam.beginTime}-${labelParam.endTime}."
            )
            val allLabels = mutableListOf<OSVPRecordLabel>()
            val labels = try {
                if (playResource.recordDelegate != null) {
                    playResource.recordDelegate!!.getLabelsSync(labelParam)
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
            allLabels.addAll(labels)
            if (allLabels.isEmpty()) {
                labelSearchStatus.state = 4
                playbackState.labelSearchStatus.postValue(labelSearchStatus)
                return emptyList()
            }
            LogUtils.d(TAG, "<requestDeviceLabel> start cropLabels")
            val validLabels = allLabels.filterNot { it.beginTime.timeInMillis == it.endTime.timeInMillis }.toMutableList()
            RecordFileProcessor.cropLabels(
                beginTime,
                endTime,
                validLabels)
            LogUtils.d(TAG, "<requestDeviceLabel> cropped label size: ${allLabels.size}")
            deviceLabelList.addAll(RecordFileProcessor.cropLabelsByRecords(validLabels, targetRecordList))
            playbackState.saveLabelCache(beginTime, deviceLabelList)
        } else {
            LogUtils.d(TAG, "<requestDeviceLabel> getCacheLabels >>>>>>")
            deviceLabelList.addAll(cacheLabels)
            LogUtils.d(TAG, "<requestDeviceLabel> getCacheLabels <<<<<<")
        }
        // 根据标签类型筛选展示的标签数据
        val containAll = filterLabelType.firstOrNull { it == 0 } != null
        if (containAll) {
            filterLabelList.addAll(deviceLabelList)
        } else {
            // 按照筛选结果进行过滤
            val filteredLabels = deviceLabelList.filter { label ->
                filterLabelType.contains(label.labelType)
            }
            filterLabelList.addAll(filteredLabels)
        }
        if (filterLabelList.isNullOrEmpty()) {
            labelSearchStatus.state = 4
            playbackState.labelSearchStatus.postValue(labelSearchStatus)
            return emptyList()
        }
        labelSearchStatus.state = 3
        playbackState.labelSearchStatus.postValue(labelSearchStatus)
        return filterLabelList
    }

    /**
     * Finds local record files for a range on a device player and returns them cropped and merged.
     * Results are cached through saveRecordFileCache and published as status updates. An SDK
     * exception posts status 2 and returns empty without touching error; an empty remote answer
     * posts 4 and sets the no-record attachments.
     */
    private fun requestDeviceRecordSegment(
        taskId: Long,
        player: IDevicePlaybackPlayer?,
        beginTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity,
    ): List<RecordFile> {
        // With an AI event result present only that result is consulted: storage type 1 covering
        // the range returns its records, anything else returns empty, and no status is posted
        // either way.
        playbackState.eventRecordResult?.let { existEventRecord ->
            if (existEventRecord.storageType != 1) {
                return emptyList()
            }

            return if (existEventRecord.covers(
                    beginTime.timeInMillis,
                    endTime.timeInMillis
                )
            ) {
                existEventRecord.records
            } else {
                emptyList()
            }
        } ?: run {
            val recordSearchState = RecordSearchState(
                taskId,
                1,
                beginTime,
                endTime,
                1
            )
            this@OSVPPlaybackControl.recordSearchResult = recordSearchState
            playbackState.recordSearchStatus.postValue(recordSearchState)

            // Cached records: AI event result first, then the async memory cache, then the per-day file cache
            val eventRecordResult = playbackState.eventRecordResult
            val cacheRecord =
                if (eventRecordResult != null) {
                    if (eventRecordResult.storageType == recordSearchState.storageType &&
                        eventRecordResult.covers(
                            recordSearchState.beginTime.timeInMillis,
                            recordSearchState.endTime.timeInMillis
                        )
                    ) {
                        eventRecordResult.records.filterIsInstance<RecordFile>()
                    } else {
                        null
                    }
                } else if (playbackState.isASyncSearch && playbackState.storageType != 2) {
                    OSVPPlaybackMemoryCache.instance.getRecordCache(
                        playbackState.playResource.deviceSerial,
                        playbackState.playResource.channelNo,
                        recordSearchState.beginTime
                    )?.filterIsInstance<RecordFile>().apply {
                        LogUtils.d("OSVPPlaybackState", "2:cacheSize = ${this?.size}")
                    }
                } else {
                    playbackState.recordFilesCache[recordSearchState.storageType.toString() + "_" + OSVPTimeUtils.format(
                        recordSearchState.beginTime.timeInMillis,
                        "yyyyMMdd"
                    )]?.filterIsInstance<RecordFile>()
                }
            // A cache hit is returned even when isFilteredRecordFileEmpty finds that the active
            // record filter leaves nothing; that only changes the posted status to 4 instead of 3.
            if (cacheRecord != null && cacheRecord.isNotEmpty()) {
                if (isFilteredRecordFileEmpty()) {
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> record from cache is empty."
                    )
                    recordSearchState.state = 4
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                } else {
                    recordSearchState.state = 3
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> getRecord from cache [${beginTime.time}-${endTime.time}]"
                    )
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> getRecord from cache records >>>>>>"
                    )
                    cacheRecord.forEach { recordFile ->
                        LogUtils.d(
                            TAG,
                            "<requestDeviceRecordSegment> [$recordFile]"
                        )
                    }
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> getRecord from cache  records <<<<<<"
                    )
                }
                return cacheRecord
            } else {
                val remoteRecordList: List<RecordFile>
                try {
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> request start [${beginTime.time}-${endTime.time}]"
                    )
                    // The record delegate runs the search itself only when it asks to, the
                    // resource reports ability 0 and the window is not in the combination of
                    // isModeB with play mode 4097; that request also carries the current play
                    // time. Otherwise the player searches.
                    val isSupportRecordList =
                        playResource?.getAbility(0) == true
                    val isA = playResource.isModeB() &&
                            OSVPWindowState.playMode == 4097
                    remoteRecordList = if (playResource.recordDelegate?.getSearchRecordBySelf() == true &&
                        isSupportRecordList && !isA
                    ) {
                        playResource.recordDelegate!!.searchRecord(
                            player!!,
                            RecordSearchParam(
                                beginTime = OSVPTimeUtils.format(beginTime.timeInMillis),
                                endTime = OSVPTimeUtils.format(endTime.timeInMillis),
                                playbackTime = OSVPTimeUtils.format(playbackState.curPlayTime)
                            )
                        )
                    } else {
                        queryPlaybackRecords(player!!, beginTime, endTime)
                    }
                } catch (e: PlayerSDKException) {
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> record request failed, reason: $e"
                    )
                    recordSearchState.state = 2
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                    return emptyList()
                }

                if (AppUtils2.isEmpty(remoteRecordList)) {
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> record from remote is empty."
                    )
                    recordSearchState.state = 4
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                    val map = HashMap<String, Any>()
                    map["Playback"] = AppUtils2.getString(R.string.kOSCVGNoRecord)
                    map["EventPlayback"] = AppUtils2.getString(R.string.kOSCVGErrorEZSDK395402)
                    error.attachment = map
                    return ArrayList()
                } else {
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> request records >>>>>>"
                    )
                    remoteRecordList.forEach { recordFile ->
                        LogUtils.d(
                            TAG,
                            "<requestDeviceRecordSegment> [$recordFile]"
                        )
                    }
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> request records <<<<<<"
                    )

                    // Zero-length files are dropped before cropping; cropFiles then writes into
                    // the file objects that the filter kept.
                    val filterList = remoteRecordList.filter { recordFile ->
                        recordFile.startTime.timeInMillis != recordFile.endTime.timeInMillis
                    }
                    cropFiles(
                        beginTime,
                        endTime,
                        filterList
                    )
                    val mergedRecords = RecordFileProcessor.mergeRecordSegment(filterList)
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> mergedRecords size=${mergedRecords.size}"
                    )
                    mergedRecords.forEachIndexed { index, recordFile ->
                        LogUtils.d(
                            TAG,
                            "<requestDeviceRecordSegment> mergedRecord[$index]: $recordFile"
                        )
                    }

                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> cropFiles records >>>>>>"
                    )
                    remoteRecordList.forEach { recordFile ->
                        LogUtils.d(TAG, "<requestDeviceRecordSegment> [$recordFile]")
                    }
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> cropFiles records <<<<<<"
                    )
                    playbackState.saveRecordFileCache(recordSearchState, mergedRecords)
                    recordSearchState.state = 3
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                    return mergedRecords
                }
            }
        }
    }

    /**
     * Runs a smart (VCA) search for a selected rectangle and range. A cached non-empty result for
     * beginTime is reused only when the rectangle equals the last searched one; otherwise the
     * delegate or the resource searches, and its result is cached even when it reports an error.
     * vcaSearchRectF is set on every finished search, so it names the rectangle of the latest
     * attempt. Statuses go to vcaRecordSearchStatus: 1 at the start, 2 on error, 4 when empty, 3
     * otherwise.
     */
    private fun requestSmartSearchRecordSegment(
        taskId: Long,
        selectedRect: RectF,
        beginTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity,
    ): List<RecordFile> {
        val recordSearchState = RecordSearchState(
            taskId,
            1,
            beginTime,
            endTime,
            1
        )
        playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
        // Cleared at the start so the flag describes only the current attempt; the error-code
        // branch below may set it again.
        playbackState.deviceNotEnableVcaSearch = false
        val result = windowState.playbackState.getVcaRecordCache(beginTime)
        val vcaSearchRectF = windowState.playbackState.vcaSearchRectF
        if (result?.isNotEmpty() != true || vcaSearchRectF != selectedRect) {
            val smartSearchRecordList = try {
                val vcaSearchParam = VcaSearchParam(
                    deviceSerial ?: "",
                    playResource.channelNo,
                    OSVPTimeUtils.format(beginTime.timeInMillis),
                    OSVPTimeUtils.format(endTime.timeInMillis),
                    selectedRect,
                )
                val smartSearchResult = if (playResource.recordDelegate != null) {
                    playResource.recordDelegate!!.startSmartSearch(
                        vcaSearchParam,
                        playResource,
                        error
                    )
                } else {
                    playResource.startSmartSearch(vcaSearchParam, error)
                }
                playbackState.saveVcaRecordCache(beginTime, smartSearchResult)
                // Any code other than "0" counts as failure even if records came back. The
                // device-not-enabled code sets deviceNotEnableVcaSearch, and the dual-VCA code
                // attaches the not-supported message to the posted status.
                if (error.code != "0") {
                    recordSearchState.state = 2
                    playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
                    playbackState.vcaSearchRectF = selectedRect
                    playbackState.deviceNotEnableVcaSearch = error.code == "theDeviceHasNotEnabledSaveCameraVcaDataFunction"
                    if (error.code == "theCameraDoesNotSupportDualVcaFunction") {
                        recordSearchState.errorMsg =
                            AppUtils2.getString(R.string.kOSCVGNotSupport)
                    }
                    return emptyList()
                }
                smartSearchResult
            } catch (e: Exception) {
                recordSearchState.state = 2
                playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
                playbackState.vcaSearchRectF = selectedRect
                playbackState.deviceNotEnableVcaSearch = false
                return emptyList()
            }

            // Fresh results are cropped to the range and merged before returning; they are not
            // cached again here, the cache already holds the uncropped result saved above.
            return if (AppUtils2.isEmpty(smartSearchRecordList)) {
                recordSearchState.state = 4
                playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
                playbackState.vcaSearchRectF = selectedRect
                val map = HashMap<String, Any>()
                map["Playback"] = AppUtils2.getString(R.string.kOSCVGNoRecord)
                map["EventPlayback"] = AppUtils2.getString(R.string.kOSCVGErrorEZSDK395402)
                error.attachment = map
                ArrayList()
            } else {
                cropFiles(
                    beginTime,
                    endTime,
                    smartSearchRecordList
                )
                val mergedRecords =
                    RecordFileProcessor.mergeRecordSegment(smartSearchRecordList)
                recordSearchState.state = 3
                playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
                playbackState.vcaSearchRectF = selectedRect
                mergedRecords
            }
        } else {
            recordSearchState.state = 3
            playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
            return result
        }
    }

    /**
     * Every player replacement except the AI path's direct assignment goes through here, which
     * logs the new player's hash with part of the caller's stack.
     */
    private fun setPlayer(value: IPlaybackPlayer?) {
        val msg = playInfo() + " Set new player=${value?.hashCode() ?: 0}. ${Exception().stackTrace(2)}"
        LogUtils.d(TAG, msg)
        player = value
    }

    /**
     * Acts only on a change, so repeated calls with the same value do not toggle the speed
     * control's "main_playback_speed" loading state again.
     */
    private fun setSpeedChangeLoading(loading: Boolean) {
        if (speedChangeLoading != loading) {
            speedChangeLoading = loading

            (getComponentControl(ComponentKey.SPEED) as OSVPSpeedControl?)?.setLocalOperationLoading(
                "main_playback_speed",
                loading
            )
        }
    }

    /**
     * Starts batched device playback through deviceEventDelegate. The listener lets the delegate
     * call back into this control for intercept checks, player setup, segment, event and label
     * searches, merging and wake-up. Here label merging and label requests fall back to the
     * interface defaults, while startOpenPlatformLocalViewPlay routes them to this class's own
     * label methods.
     */
    private fun startOblatixLocalViewPlay(
        playResource: IOSVPPlayResource, param: OblatixDevicePlayerParam,
        verifCode: String?, beginTime: Calendar, curTime: Calendar,
        endTime: Calendar, error: ErrorEntity, recordSearchRequestStartTimeMillis: Long,
        countDownLatch: CountDownLatch? = null,
    ) {
        startLocalVideoPlayback(
            countDownLatch,
            EventRequestParams(
                true,
                this.windowState,
                this.playbackState,
                playResource,
                param,
                verifCode,
                beginTime,
                curTime,
                endTime,
                error,
                0,
                { searchBeginTime, searchEndTime, list ->
                    cropEvents(searchBeginTime, searchEndTime, list)
                },
                { searchEvent, targetRecordList ->
                    handleRecordEvent(searchEvent, targetRecordList)
                },
                this.playParam.playMode)
                .apply { this.firstRecordSearchRequestStartTimeMillis = recordSearchRequestStartTimeMillis },
            { events, isSuccess ->
                LogUtils.d(TAG, "deviceEventSearchCallback: ${events?.size} $isSuccess")
            },
            this,
            object :
                DeviceEventControlListener {
                override fun onCheckPlayIntercept(error: ErrorEntity): Boolean {
                    return checkPlayIntercept(error)
                }

                override fun onConfig(player: IDevicePlaybackPlayer?) {
                    setPostConfig(player)
                }

                override fun onMergeLabel(
                    records: List<RecordFile>,
                    labels: List<OSVPRecordLabel>
                ): List<RecordFile> {
                    return super.onMergeLabel(records, labels)
                }

                override fun onMergeRecord(
                    records: List<RecordFile>,
                    events: List<OSVPRecordEvent>
                ): List<RecordFile> {
                    return mergeEventAndBuildPlayRecord(records, events)
                }

                override fun onPlayerCreated(player: IDevicePlaybackPlayer?) {
                    setPlayer(player)
                    // The previous play controller is recycled before playCtrl points at the newly
                    // created player.
                    playCtrl?.recycle()
                    playCtrl = player
                }

                override fun onRecordEvent(code: String) {
                    recordEvent(code)
                }

                override fun onRequestDeviceEvent(
                    taskId: Long,
                    beginTime: Calendar,
                    endTime: Calendar,
                    targetRecordList: List<RecordFile>
                ): List<OSVPRecordEvent> {
                    return requestDeviceEvent(
                        taskId,
                        beginTime,
                        endTime,
                        targetRecordList
                    )
                }

                override fun onRequestDeviceLabel(
                    taskId: Long,
                    searchBeginTime: Calendar,
                    searchEndTime: Calendar,
                    recordList: List<RecordFile>
                ): List<OSVPRecordLabel> {
                    return super.onRequestDeviceLabel(
                        taskId,
                        searchBeginTime,
                        searchEndTime,
                        recordList
                    )
                }

                override fun onRequestSegment(
                    taskId: Long,
                    beginTime: Calendar,
                    endTime: Calendar,
                    player: IDevicePlaybackPlayer?,
                    error: ErrorEntity
                ): List<RecordFile> {
                    return requestDeviceRecordSegment(
                        taskId,
                        player,
                        beginTime,
                        endTime,
                        error
                    )
                }

                override fun onSearchLabel(taskId: Long, records: List<RecordFile>) {
                    LogUtils.d(TAG, "onSearchLabel: taskId = $taskId, records = $records")
                    searchLabel(taskId, records)
                }

                override fun onSearchStateCreated(state: RecordSearchState) {
                    recordSearchResult = state
                }

                override fun onSyncSearchRecord(taskId: Long) {
                    // Once playback is under way, records are searched together with events and
                    // labels when the resource reports ability 11, and records alone otherwise,
                    // both on a worker.
                    if (playResource.getAbility(11)) {
                        searchRecordAndEvent(taskId)
                    } else {
                        searchRecord(taskId)
                    }
                }

                override fun onWakeUp(playResource: IOSVPPlayResource): Boolean {
                    return this@OSVPPlaybackControl.doWakeUp(playResource)
                }
            }
        )
    }

    /**
     * 开启硬盘回放
     */
    private fun startHcSDPlayback(
        playResource: IOSVPPlayResource,
        playerParam: OblatixDevicePlayerParam,
        verifCode: String?,
        beginTime: Calendar,
        curTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity
    ) {
        // Creates the device player from the given param and wakes the device when needed; a
        // failed wake-up sets the wake-up attachment and returns before any search or start. A new
        // search id is then published, an optional synchronous search narrows the play range, and
        // playback starts on a record list (ability 11) or on a time range, followed by an
        // asynchronous search when sync search is off.
        val time0 = System.currentTimeMillis()
        val deviceSerial = playResource.deviceSerial
        playerParam.isEnableFishEyeCorrect = true
        setPlayer(PlayerSDK.createDevicePlaybackPlayer(playerParam, this))
        playCtrl = player
        if (playResource.needWakeUp()) {
            val wakeUp = doWakeUp(playResource)
            if (!wakeUp) {
                val map = hashMapOf<String, Any>()
                map["Playback"] = AppUtils2.getString(R.string.hcc_camera_wakeup_fail_name)
                error.attachment = map
                // 唤醒失败
                return
            }
        }
        setPostConfig(player)
        val taskId = System.currentTimeMillis()
        playbackState.searchTaskId = taskId
        var records: List<RecordFile>? = null
        var realPlayStartTime: Calendar = beginTime
        var realPlayEndTime: Calendar = endTime
        if (playResource.syncSearchRecord) {
            records = requestDeviceRecordSegment(
                taskId,
                player as IDevicePlaybackPlayer?,
                beginTime,
                endTime,
                error
            )
            // With records found, the play range becomes their earliest start and latest end;
            // files 10:05–10:30 and 11:00–11:20 in a 10:00–12:00 search give 10:05–11:20.
            if (records.isNotEmpty()) {
                LogUtils.d(
                    "PlaybackCtl",
                    "<startHcSDPlayback> requestDeviceRecordSegment start [" + beginTime.time + "-" + endTime.time + "]"
                )
                LogUtils.d("PlaybackCtl", "<startHcSDPlayback> requestDeviceRecordSegment  records >>>>>>")
                records.forEach {
                    LogUtils.d("PlaybackCtl", "<startHcSDPlayback> [$it]")
                }
                LogUtils.d("PlaybackCtl", "<startHcSDPlayback> requestDeviceRecordSegment  records <<<<<<")
                realPlayStartTime = Calendar.getInstance()
                realPlayStartTime.timeInMillis = records.map { it.startTime.timeInMillis }.reduce { acc, i -> if (acc > i) i else acc }
                realPlayEndTime = Calendar.getInstance()
                realPlayEndTime.timeInMillis = records.map { it.endTime.timeInMillis }.reduce { acc, i -> if (acc < i) i else acc }
            }
        }
        LogUtils.d("PlaybackCtl", "searchTime >>> [" + beginTime.time + "-" + endTime.time + "]")
        LogUtils.d("PlaybackCtl", "realPlayTime >>> [" + realPlayStartTime.time + "-" + realPlayEndTime.time + "]")

        OSVPStreamTimeUtils.onStartPlayerSDK(playParam)
        var onlyEvent = false
        if (playResource.getAbility(11)) {
            // Reuses the synchronous result when there is one; null here means syncSearchRecord
            // was off, so the search runs now.
            val searchRecord = records ?: requestDeviceRecordSegment(
                taskId,
                player as IDevicePlaybackPlayer?,
                beginTime,
                endTime,
                error
            )
            val playRecords = emptyList<RecordFile>().toMutableList()
            val eventFilterTypes = mutableListOf<Int?>().apply { addAll(playbackState.eventFilterTypes) }
            // onlyEvent is true for any non-empty event filter other than exactly [1]. Examples:
            // [] or [1] play all records; [99] plays type-2 records merged with events; [2] plays
            // the events alone; [2, 99] merges type-2 records with events; [2, 3] plays merged
            // events only.
            onlyEvent = eventFilterTypes.isNotEmpty() && !(eventFilterTypes.size == 1 && (eventFilterTypes[0] == 1))
            if (searchRecord.isNotEmpty()) {
                if (onlyEvent) {
                    val searchEvent = requestDeviceEvent(taskId, beginTime, endTime, searchRecord)
                    if (eventFilterTypes.size == 1) {
                        if (eventFilterTypes[0] == 99) {
                            val playbackRecords = mergeEventAndBuildPlayRecord(searchRecord.filter { it.type == 2 }, searchEvent)
                            playRecords.addAll(playbackRecords)
                        } else {
                            val transfers = searchEvent.map { it.toRecord() }
                            playRecords.addAll(transfers)
                        }
                    } else {
                        if (eventFilterTypes.contains(99)) {
                            val playbackRecords = mergeEventAndBuildPlayRecord(searchRecord.filter { it.type == 2 }, searchEvent)
                            playRecords.addAll(playbackRecords)
                        } else {
                            val playbackRecords = mergeEventAndBuildPlayRecord(emptyList(), searchEvent)
                            playRecords.addAll(playbackRecords)
                        }
                    }
                } else {
                    // Without an event filter the plain records are played and events are searched
                    // afterwards on a worker, so the timeline can be filled in after playback
                    // begins.
                    playRecords.addAll(searchRecord)
                    searchEvent(taskId, searchRecord)
                }
            }

            LogUtils.d("PlaybackCtl", "<startHcSDPlayback> final fixed and merged play records >>>>>>")
            playRecords.forEach {
                LogUtils.d("PlaybackCtl", "<startHcSDPlayback> [$it]")
            }
            LogUtils.d("PlaybackCtl", "<startHcSDPlayback> final fixed and merged play records <<<<<<")
            if (checkPlayIntercept(error)) {
                recordEvent("400101")
                // The overload with the extra flag is used only for a remote resource whose login
                // through the SDK returns a non-negative value; a login exception falls back to
                // the four-argument call.
                val loginByNetSdk = try {
                    !playResource.isLocal && playResource.loginByNetSDK() >= 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (loginByNetSdk) {
                    (player as IDevicePlaybackPlayer).startPlayback(
                        playRecords,
                        curTime,
                        verifCode,
                        onlyEvent,
                        onlyEvent
                    )
                } else {
                    (player as IDevicePlaybackPlayer).startPlayback(
                        playRecords,
                        curTime,
                        verifCode,
                        onlyEvent
                    )
                }
                // startExecuted records that a start reached the player; seekAiEventProgress reads
                // it to choose between seeking and restarting.
                windowState.playbackState.startExecuted = true
            } else {
                LogUtils.d(TAG, "play intercept,because of checkPlayIntercept")
            }
        } else {
            if (checkPlayIntercept(error)) {
                recordEvent("400102")
                LogUtils.d(
                    "PlaybackCtl",
                    "<startHcSDPlayback> [${playResource.deviceSerial}-${playResource.channelNo}]startPlayback. " +
                        "realPlayStartTime=${realPlayStartTime.time},realPlayEndTime=${realPlayEndTime.time}," +
                        "curTime=${curTime.time}"
                )
                (player as IDevicePlaybackPlayer).startPlayback(
                    realPlayStartTime,
                    realPlayEndTime,
                    curTime,
                    verifCode
                )
                windowState.playbackState.startExecuted = true
            } else {
                LogUtils.d(TAG, "play intercept,because of checkPlayIntercept")
            }
        }
        if (!playResource.syncSearchRecord) {
            if (playResource.getAbility(11)) {
                searchRecordAndEvent(taskId)
            } else {
                searchRecord(taskId)
            }
        }
    }

    /**
     * Starts cloud playback with the given param. The existing cloud player is kept when the
     * target day matches lastPlaybackDate; otherwise a new one is created and the date stored.
     * Records come from requestCloudRecordSegment, and the start runs only when
     * checkPlayIntercept(error) allows it after that search.
     */
    private fun startHcCloudPlayback(
        playResource: IOSVPPlayResource,
        param: CloudStoragePlayerParam,
        verifCode: String?,
        beginTime: Calendar,
        curTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity
    ) {
        val deviceSerial = playResource.deviceSerial
        param.isEnableFishEyeCorrect = true
        setPlayer(
            if (player is ICloudPlaybackPlayer && isSameDay(curTime, lastPlaybackDate)) {
                player
            } else {
                lastPlaybackDate = curTime
                PlayerSDK.createCloudPlaybackPlayer(param, this)
            }
        )
        playCtrl = player
        val records: List<CloudRecordFile> = requestCloudRecordSegment(
            deviceSerial,
            player as ICloudPlaybackPlayer?,
            beginTime,
            endTime,
            verifCode,
            error
        )
        setPostConfig(player)

        OSVPStreamTimeUtils.onStartPlayerSDK(playParam)
        if (checkPlayIntercept(error)) {
            (player as ICloudPlaybackPlayer).startPlayback(records, curTime, verifCode)
            windowState.playbackState.startExecuted = true
        }
    }

    /**
     * 开启 P2P 设备回放
     */
    private fun startOpenPlatformLocalViewPlay(
        playResource: IOSVPPlayResource,
        playbackInfo: IOSVPP2PPlaybackInfo,
        verifCode: String?,
        beginTime: Calendar,
        curTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity,
        countDownLatch: CountDownLatch? = null
    ) {
        // Builds a device param from the P2P playback info and hands it to startLocalVideoPlayback
        // with a listener that routes the delegate's callbacks into this control. Unlike the
        // batched SD path, player creation does not recycle the previous controller, and labels go
        // through mergeLabelAndBuildPlayRecord and requestDeviceLabel.
        val deviceEventSearchCallback = { records: List<*>?, done: Boolean ->
            LogUtils.d(TAG, "deviceEventSearchCallback: ${records?.size} $done")
        }

        val playerParam = OblatixDevicePlayerParam(
            playbackInfo.deviceSerial,
            playbackInfo.channelNo,
            surfaceViews,
            playbackInfo.accountInfo,
            null,
        )
        startLocalVideoPlayback(
            countDownLatch,
            EventRequestParams(
                false,
                windowState,
                playbackState,
                playResource,
                playerParam,
                verifCode,
                beginTime,
                curTime,
                endTime,
                error,
                0,
                { searchBeginTime, searchEndTime, list ->
                    cropEvents(searchBeginTime, searchEndTime, list)
                },
                { searchEvent, targetRecordList ->
                    handleRecordEvent(searchEvent, targetRecordList)
                },
                playParam.playMode
            ),
            deviceEventSearchCallback,
            this,
            object : DeviceEventControlListener {
                override fun onCheckPlayIntercept(error: ErrorEntity): Boolean {
                    return checkPlayIntercept(error)
                }

                override fun onConfig(player: IDevicePlaybackPlayer?) {
                    this@OSVPPlaybackControl.setPostConfig(player)
                }

                override fun onMergeLabel(
                    records: List<RecordFile>,
                    events: List<OSVPRecordLabel>
                ): List<RecordFile> {
                    return mergeLabelAndBuildPlayRecord(records, events)
                }

                override fun onMergeRecord(
                    records: List<RecordFile>,
                    events: List<OSVPRecordEvent>
                ): List<RecordFile> {
                    return mergeEventAndBuildPlayRecord(records, events)
                }

                override fun onPlayerCreated(player: IDevicePlaybackPlayer?) {
                    this@OSVPPlaybackControl.setPlayer(player)
                    this@OSVPPlaybackControl.playCtrl = player
                }

                override fun onRecordEvent(code: String) {
                    recordEvent(code)
                }

                override fun onRequestDeviceEvent(
                    taskId: Long,
                    beginTime: Calendar,
                    endTime: Calendar,
                    targetRecordList: List<RecordFile>
                ): List<OSVPRecordEvent> {
                    return requestDeviceEvent(taskId, beginTime, endTime, targetRecordList)
                }

                override fun onRequestDeviceLabel(
                    taskId: Long,
                    beginTime: Calendar,
                    endTime: Calendar,
                    targetRecordList: List<RecordFile>
                ): List<OSVPRecordLabel> {
                    return requestDeviceLabel(taskId, beginTime, endTime, targetRecordList)
                }

                override fun onRequestSegment(
                    taskId: Long,
                    beginTime: Calendar,
                    endTime: Calendar,
                    player: IDevicePlaybackPlayer?,
                    error: ErrorEntity
                ): List<RecordFile> {
                    return requestDeviceRecordSegment(taskId, player, beginTime, endTime, error)
                }

                override fun onSearchLabel(taskId: Long, records: List<RecordFile>) {
                    LogUtils.d(TAG, "onSearchLabel: taskId = $taskId, records = $records")
                    this@OSVPPlaybackControl.searchLabel(taskId, records)
                }

                override fun onSearchStateCreated(state: RecordSearchState) {
                    recordSearchResult = state
                }

                override fun onSyncSearchRecord(taskId: Long) {
                    if (playResource.getAbility(11)) {
                        searchRecordAndEvent(taskId)
                    } else {
                        searchRecord(taskId)
                    }
                }

                override fun onWakeUp(playResource: IOSVPPlayResource): Boolean {
                    return doWakeUp(playResource)
                }
            }
        )
    }

    /**
     * Playback info resolved by the last non-AI start, or set by the AI path once its search has
     * committed.
     */
    override val playbackInfo: IOSVPPlaybackInfo?
        get() = curPlaybackInfo

    @get:OSVPConstant.PlaybackSpeed
    override val playbackSpeed: Int
        get() = windowState.playbackState.speed

    private fun statisticSeekPlayFailed(seek: Boolean, error: String = "0") {
        // Reports a failed seek once per seek, only while lastSeekPlayTime is positive. Assigning
        // -Long.MIN_VALUE overflows back to Long.MIN_VALUE, so the check stays false until the
        // next seek. The seek argument is 1 for a seek-operation failure (type 10) and 0 for a
        // play failure.
        if (lastSeekPlayTime > 0) {
            // 只统计一次时间
            lastSeekPlayTime = -Long.MIN_VALUE
            val mediaType = player?.fetchStreamType
            VideoAnalytics.delegate?.recordEvent(
                "osvp_seek_play_failed",
                mapOf(
                    "mediaType" to mediaType.toString(),
                    "error" to error,
                    "seek_v2" to (if (seek) 1 else 0).let {
                        it.toString()
                    }
                )
            )
        }
    }

    private fun statisticSeekPlayTime(seek: Boolean) {
        // Reports the time from seek to the start message; a seek at time t answered at t + 1200
        // ms logs "1200". The same one-shot reset as statisticSeekPlayFailed applies.
        if (lastSeekPlayTime > 0) {
            val time = System.currentTimeMillis() - lastSeekPlayTime
            // 只统计一次时间
            lastSeekPlayTime = -Long.MIN_VALUE
            val mediaType = player?.fetchStreamType
            VideoAnalytics.delegate?.recordEvent(
                "osvp_seek_play_time",
                mapOf("time" to time.toString(),
                    "mediaType" to mediaType.toString(),
                    "seek_v2" to (if (seek) 1 else 0).let {
                        it.toString()
                    }
                )
            )
        }
    }

    override fun getFecInfo(): FecInfo? {
        // FEC info is returned only for a positive correction type; with 0 or below the player
        // gets null.
        if (windowState.fecCorrectType > 0) {
            return FecInfo(windowState.fecPlaceType, windowState.fecCorrectType)
        }
        return null
    }

    override fun getFreeDiskSpace(player: IPlayer): Long {
        return AppUtils2.getFreeDiskSpace()
    }

    fun getOSDTime(): Calendar? {
        return player?.osdTime
    }

    override fun getNextIPPlaybackFragment(player: IPlayer): RecordFile? {
        return null
    }

    override val playedTime: Calendar?
        get() = player?.osdTime

    override fun getRecordNewFilePath(player: IPlayer): String {
        return getNewRecordFile()
    }

    override fun onAutoDefinitionDetect(type: Int) {
        super.onAutoDefinitionDetect(type)
    }

    override fun onCaptureOnStop(filePath: String) {
        // Runs when the player has saved a frame at stop: posts a SwitchRunnable with id 21 and
        // the path to the UI thread, reports the path to the resource, then clears Glide's memory
        // cache when already on the main thread; errors from that clear are only printed.
        LogUtils.d(
            "OSVPLiveCtl",
            "onCaptureOnStop isFileExists=${FileUtils2.existsForPath(filePath)}, file >>> $filePath"
        )
        ThreadUtils.runOnUiThread(SwitchRunnable(21, this, filePath))
        windowState.playResource.captureFilePathOnStopSuccess(filePath)

        try {
            // 仅在主线程调用 Glide.get(context).clearMemory()
            if (Looper.myLooper() == Looper.getMainLooper()) {
                (playWindow as? View)?.context?.let { context ->
                    Glide.get(context).clearMemory()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun didOperateFail(player: IPlayer, operateType: Int, error: ErrorEntity) {
        // Handles failures of single operations on the current player; callbacks from other
        // players are ignored. Types 1, 3, 999 and unknown types show a floating message; type 7
        // ends the speed loading and shows a toast; types 4, 5 and 10 move the window to FAILED,
        // and type 10 also reports the seek failure with the error code.
        LogUtils.d(TAG, "${playInfo()}   didOperateFail error=${error.code}")
        if (player != this.player) return

        val errorMsg = ErrorManager.getInstance().getErrorMessage(error)
        when (operateType) {
            1 -> {
                playWindow.showFloatingMsg(errorMsg)
            }
            7 -> {
                setSpeedChangeLoading(false)
                playWindow.showToast(errorMsg)
            }
            3, 999 -> {
                playWindow.showFloatingMsg(errorMsg)
            }
            4, 5, 10 -> {
                if (operateType == 10) {
                    val errorCode = error.code
                    statisticSeekPlayFailed(true, errorCode)
                }

                isResuming = false
                windowState.playState = OSVPConstant.FAILED
                playWindow.setPlayState(windowState.playState, errorMsg)
                dispatchPlayState(windowState.playState, error)
                updateStartProgress(true)
            }
            else -> {
                playWindow.showFloatingMsg(errorMsg)
            }
        }
    }

    /**
     * 播放失败
     */
    override fun didPlayFail(player: IPlayer, error: ErrorEntity) {
        // Handles a start or stream failure. Tracking is recorded before the player check, so a
        // stale player's failure is still tracked. For the current player, a window already FAILED
        // reacts only to EZMIDWARE025410, refreshing the message and stopping; otherwise the
        // timeout message is translated, encryption errors open a verification dialog, the window
        // becomes FAILED, the base play stops and event 400106 is recorded.
        val playResource = playResource
        PlayTrackingHelper.run {
            recordTask(playResource, PlayTaskType.PLAY_FAILED)
            //播放失败事件统计
            addPlayInfo(
                this@OSVPPlaybackControl.playResource,
                mapOf(
                    "getPlayerStreamMode" to "$curStreamMode",
                    "playType" to "${this@OSVPPlaybackControl.playType}",
                    "error" to error.code,
                    "event_id" to "120063"
                )
            )
            finishTracking(playResource)
        }
        LogUtils.d(TAG, "${playInfo()}  player=${player.hashCode()} didPlayFail error=${error.code}")
        // The stop-capture callback is cleared on any failing player, current or stale.
        player.setCaptureOnStop(null)
        if (player != this.player) {
            LogUtils.d(
                TAG,
                "${playInfo()} different player. player=${player.hashCode()}  this.player=${this.player?.hashCode() ?: 0}"
            )
            return
        }

        isResuming = false
        if (windowState.playState == OSVPConstant.FAILED) {
            if ("EZMIDWARE025410" == error.code) {
                val errorMsg = transformErrorMsg(this, error, ErrorManager.getInstance().getErrorMessage(error))
                playbackState.isSeeking = false
                LogUtils.d(
                    TAG,
                    "${playInfo()}  player=${player.hashCode()} set playState=OSVPConstant.FAILED"
                )
                playWindow.setPlayState(windowState.playState, errorMsg, error)
                super.stopPlay()
            }

            LogUtils.d(
                TAG,
                "${playInfo()}  player=${player.hashCode()} didPlayFail error=${error.code}, windowState.playState == OSVPConstant.FAILED"
            )

            return
        }

        statisticSeekPlayFailed(false, error.code)
        var errorMsg = transformErrorMsg(this, error, ErrorManager.getInstance().getErrorMessage(error))
        // These four codes are handled as a missing or wrong encryption password: the message is
        // replaced, and the dialog shown is the failed-attempt one when the attachment's
        // ManualEnterSecretKeyFlag is true, else the entry dialog. Any other error clears
        // isNeedSecretKey.
        if (error.code == "EZMIDWARE000021" || error.code == "EVZ20010"
            || error.code == "HCNETSDK000011" || error.code == "HIPLAYERSDK000011"
        ) {
            LogUtils.d(TAG, "${playInfo()} encrypt pwd error.")
            errorMsg = AppUtils2.getString(R.string.osvp_play_need_encryption_password)
            val attachment = error.attachment
            if (attachment?.get("ManualEnterSecretKeyFlag") == true) {
                playWindow.showVerifyCodeFailedDialog()
            } else {
                playWindow.showVerifyCodeDialog()
            }
            windowState.isNeedSecretKey = true
        } else {
            windowState.isNeedSecretKey = false
        }
        playbackState.isSeeking = false
        LogUtils.d(
            TAG,
            "${playInfo()}  player=${player.hashCode()} set playState=OSVPConstant.FAILED"
        )
        windowState.playState = OSVPConstant.FAILED
        playWindow.setPlayState(windowState.playState, errorMsg, error)
        dispatchPlayState(windowState.playState, error)
        updateStartProgress(true)
        super.stopPlay()

        recordEvent("400106", error)
    }

    override fun didReceivedMessage(player: IPlayer, messageCode: Int, playView: PlayView?) {
        // Maps player messages onto the window for the current player. 201 and 206 report a start
        // (206 after a seek, closing the seek timer), 202 marks playback finished, 203 and 204 set
        // playState 4 and 2, and 205 confirms a speed change.
        LogUtils.d(
            TAG,
            "${playInfo()}  player=${player.hashCode()} didReceivedMessage messageCode=$messageCode"
        )
        if (player != this.player || this.player == null) {
            LogUtils.d(
                TAG,
                "${playInfo()} different player. player=${player.hashCode()}  this.player=${this.player?.hashCode() ?: 0}"
            )
            return
        }

        when (messageCode) {
            201,
            206
            ->{
                val playResource = playResource
                PlayTrackingHelper.run {
                    recordTask(playResource, PlayTaskType.PLAY_SUCCESS)
                    //播放成功事件统计
                    addPlayInfo(
                        this@OSVPPlaybackControl.playResource,
                        mapOf(
                            "getPlayerStreamMode" to "$curStreamMode",
                            "playType" to "${this@OSVPPlaybackControl.playType}",
                            "event_id" to "120062"
                        )
                    )
                    finishTracking(playResource)
                }

                if (messageCode == 206) {
                    statisticSeekPlayTime(true)
                } else {
                    statisticSeekPlayTime(false)
                }

                playbackState.isSeeking = false
                OSVPStreamTimeUtils.onFinishPlayerSDK(playParam, playResource)
                // If the window was stopped while the start was in flight (playState IDLE), the
                // late start message is tracked but not applied.
                if (windowState.playState == OSVPConstant.IDLE) {
                    LogUtils.d(
                        TAG,
                        "${playInfo()} different player. player=${player.hashCode()}  windowState.playState = OSVPConstant.IDLE}"
                    )
                    return
                }
                onPlaybackStart(player, playView)
            }
            202 -> {
                // isNeedBack with curPlayTime reset to startTime makes the next startPlayBack
                // begin at the range start: it subtracts 5 s from curPlayTime and, with no
                // time-zone shift, the clamp to the range start pulls the position back there.
                playbackState.isPlaybackFinished = true
                stopRecord()
                stopPlay()
                playbackState.isNeedBack = true
                playbackState.curPlayTime = playbackState.startTime.timeInMillis
            }
            203 -> {
                isResuming = false
                windowState.playState = 4
                playWindow.setPlayState(windowState.playState, "")
                dispatchPlayState(windowState.playState)
            }
            204 -> {
                isResuming = false
                windowState.playState = 2
                playWindow.setPlayState(windowState.playState, "")
                dispatchPlayState(windowState.playState)
                updateStartProgress(true)
                if (windowState.isAudioOpen) {
                    openAudio()
                }
            }
            205 -> {
                // The speed is read back from the player rather than taken from the request, then
                // stored and shown, and the loading indicator turned on by changeSpeed ends.
                val speed = OSVPPlaySpeed.getSpeed((player as IPlaybackPlayer).playSpeed())
                playbackState.speed = speed.speed
                setSpeedChangeLoading(false)
                val speedControl = getComponentControl(ComponentKey.SPEED) as OSVPSpeedControl?
                speedControl?.onSpeedChange(speed)
            }
            else -> {

            }
        }
    }

    override fun gotoSDCardManagerPage(deviceSerial: String) {
        // Forwards to the first SD-card initialisation component, passing playResource's serial
        // rather than the parameter.
        val control = componentControllers.firstOrNull { it is IOSVPInitSdcardControl }
        (control as? IOSVPInitSdcardControl)?.gotoSDCardManagerPage(playResource.deviceSerial)
    }

    private fun transferSpeed(@OSVPConstant.PlaybackSpeed speed: Int): Int {
        // Maps a UI speed to the SDK level: -8 → 7, -4 → 5, -2 → 3, 0 → 1, 2 → 2, 4 → 4, 8 → 6;
        // any other value falls back to 1, the same as 0.
        return when (speed) {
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

    override fun isSupportTroubleShooting(): Boolean {
        // False when no troubleshooting component is attached.
        val control = componentControllers.firstOrNull { it is ITroubleShootingCompControl }
        return (control as ITroubleShootingCompControl?)?.isSupportTroubleShooting()
            ?: false
    }

    override fun destroy() {
        // Cancels any AI search and drops its result before the base class tears down, then
        // recycles the player last.
        cancelAiEventRecordSearch()
        playbackState.eventRecordResult = null
        super.destroy()
        player?.recycle()
    }

    fun closeSyncGroup() {
        player?.closeSyncPlay()
    }

    /**
     * 时间比较：月，年，日
     */
    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        // Compares year, month and day of month as each Calendar reads them in its own zone; null
        // on either side is never the same day. The cloud start paths use it to keep a cloud
        // player across starts on the same day.
        return if (cal1 != null && cal2 != null) {
            cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.MONTH] == cal2[Calendar.MONTH] && cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
        } else false
    }

    // ========================================================================================
    // 生命周期方法
    // ========================================================================================

    fun pauseOrResume(pause: Boolean) {
        // Without a player nothing happens. Pause stops the countdown and the player. Resume is
        // ignored while another resume is running; isResuming is cleared by the start, 203, 204,
        // failure and stop handlers. A resume cancels any picture search, resumes the countdown,
        // shows state 6 with progress and asks the player to resume.
        if (player != null) {
            if (pause) {
                countDownTool?.pause()
                player?.let {
                    it.pause()
                }
            } else {
                if (isResuming) {
                    LogUtils.d(TAG, "${playInfo()} pauseOrResume resume ignored, resuming in progress")
                    return
                }
                isResuming = true
                (getComponentControl(ComponentKey.PICTURE_SEARCH) as? OSVPPictureSearchControl)?.cancelPictureSearch()
                countDownTool?.resume()
                playWindow.setPlayState(6, null)
                updateStartProgress()
                player?.let {
                    it.resume()
                }
            }
        }
    }

    fun openSyncGroup() {
        // Brings this window in line with the synchronous group's key window. A different start
        // time restarts playback on the key window's range and position; the same start but a
        // different position seeks; when both match, the group speed and sync play are applied and
        // the window pauses if the group is paused while this window is in state 2. Without a key
        // window or its playback state nothing changes.
        val synchronousState = OSVPWindowState.synchronousState
        val mainWindow: OSVPPlayWindow = synchronousState.keyWindowStruct ?: return

        // A window in state 4 is resumed unless the group itself is paused, and a running
        // recording is stopped before the group takes over.
        if (windowState.playState == 4 && !synchronousState.isPaused) {
            pauseOrResume(false)
        }
        if (windowState.isRecording) {
            stopRecord()
        }

        val currentState = windowState.playbackState
        val mainState = mainWindow.playControl?.windowState?.playbackState

        if (mainState != null) {
            if (currentState.startTime.timeInMillis != mainState.startTime.timeInMillis) {
                stopPlay()
                currentState.startTime = mainState.startTime
                currentState.endTime = mainState.endTime
                currentState.curPlayTime = mainState.curPlayTime
                startPlay()
            } else {
                if (currentState.curPlayTime != mainState.curPlayTime) {
                    currentState.curPlayTime = mainState.curPlayTime
                    val cal = Calendar.getInstance().apply { timeInMillis = mainState.curPlayTime }
                    seek(cal)
                } else {
                    changeSpeed(synchronousState.speed)
                    // player!! throws if no player exists; didFinishStart calls this only after
                    // the current player has reported a start.
                    player!!.openSyncPlay(0)
                    if (synchronousState.isPaused && windowState.playState == 2) {
                        pauseOrResume(true)
                    }
                }
            }
        }
    }

    override fun stopPlay() {
        // Cancels AI search, lets the base class stop, clears resume and speed loading, sets
        // playState 0 and updates the window. The start task is cancelled and the SDK player
        // stopped only when the previous state was 1, 2 or 4, so stopping an already stopped
        // window records no further stop event.
        cancelAiEventRecordSearch()
        super.stopPlay()
        isResuming = false
        setSpeedChangeLoading(false)
        val lastPlayState = windowState.playState
        windowState.playState = 0
        playWindow.setPlayState(windowState.playState, "")
        dispatchPlayState(windowState.playState)
        updateStartProgress(true)
        when (lastPlayState) {
            2, 1, 4 -> {
                if (playbackTask != null && !playbackTask!!.isDone) {
                    playbackTask!!.cancel()
                    playbackTask = null
                }
                recordEvent(EVENT_STOP_PLAY)
                player?.stopPlay()
            }
        }
    }

    override fun onPlayTimeOver() {
        // Play-time limit reached. In auto-limit mode nothing happens here and CheckStreamTask
        // decides. Otherwise playback stops and the window shows the limit in minutes,
        // playLimitTime / 1000 / 60, so 300000 ms shows 5. For client type "HCB" a Stream5MinLimit
        // event is also sent.
        if (!isStreamLimitAuto()) {
            super.stopPlay()
            windowState.playState = 0
            if (playParam.clientType == "HCB") {
                val isAutoLimit = playResource.getStreamLimitType() == 3
                if (playResource.isVehicleChannel() || OSVPWindowState.splitMode == WindowSplitMode.ONE) {
                    playWindow.setPlayState(
                        windowState.playState,
                        AppUtils2.getApp().getFormatString(
                            if (isAutoLimit) R.string.osvp_hcb_auto_limit_msg else R.string.kOSCVGPlayTimeLimitTip,
                            playLimitTime / 1000 / 60
                        )
                    )
                } else {
                    playWindow.setPlayState(
                        windowState.playState,
                        AppUtils2.getApp().getFormatString(R.string.kOSCVGPlayTimeLimitTip, playLimitTime / 1000 / 60)
                    )
                }
                VideoAnalytics.Stream5MinLimit(4096)
            } else {
                playWindow.setPlayState(
                    windowState.playState,
                    AppUtils2.getApp().getFormatString(R.string.kOSCVGPlayTimeLimitTip, playLimitTime / 1000 / 60)
                )
            }
            dispatchPlayState(windowState.playState)
            recordEvent("400105")
            player?.stopPlay()
        }
    }

    override fun onPlayTimeTick(mills: Long) {
        // When the countdown reports 2 seconds or less, one CheckStreamTask is submitted: in
        // auto-limit mode when the resource has a positive limit, or always when the limit is
        // negative. isNeedCheck keeps it to one submission per countdown.
        super.onPlayTimeTick(mills)
        val seconds = (mills / 1000).toInt()
        if (playResource.getPlayLimitTime() > 0L) {
            if (isStreamLimitAuto() && seconds <= 2 && isNeedCheck) {
                isNeedCheck = false
                ThreadUtils.submit(CheckStreamTask(playResource).also { getStreamTask = it })
            }
        } else if (playResource.getPlayLimitTime() < 0L && seconds <= 2 && isNeedCheck) {
            isNeedCheck = false
            ThreadUtils.submit(CheckStreamTask(playResource).also { getStreamTask = it })
        }
    }

    override fun onVideoSizeChange(width: Int, height: Int) {
        super.onVideoSizeChange(width, height)
    }

    override fun onStreamLimitCountDown(mode: Boolean, countDown: Int, total: Int) {
        super.onStreamLimitCountDown(mode, countDown, total)
    }

    override fun onStreamLimitReset() {
        super.onStreamLimitReset()
    }

    override fun onStreamChanged(@Type.FetchStream streamType: Int) {
        for (callback in callbacks.toList()) {
            callback.onStreamChanged(streamType)
        }
    }

    // ========================================================================================
    // 播放操作
    // ========================================================================================

    override fun startPlay(secretKey: String?, ringLiveView: Boolean) {
        // Starts a new playback attempt. With AI event search enabled the previous task and search
        // are cancelled and an empty AI result for the current storage type is installed;
        // otherwise any leftover AI result is dropped with its storage type. The window then goes
        // to state 1 with progress, and a new StartPlaybackTask runs on a worker.
        super.startPlay(secretKey, ringLiveView)
        if (OSVPAiEventRecordResult.isEnabled(playParam.clientType, OSVPWindowState.playMode)) {
            // 开始播放前先取消之前的任务
            val previousTask = synchronized(aiEventSearchLock) {
                val t = playbackTask
                playbackTask = null
                t
            }
            cancelAiEventRecordSearch()
            previousTask?.cancel()
            playbackState.eventRecordResult = OSVPAiEventRecordResult(
                playbackState.storageType,
                emptyList(),
                null
            )
        } else if (playbackState.eventRecordResult != null) {
            cancelAiEventRecordSearch()
            playbackState.eventRecordResult = null
            playbackState.storageTypeData.value = null
        }

        LogUtils.d(TAG, "${playInfo()} Start startPlay", Exception())
        playBackType = PlayBackType.PlayBack
        playbackState.isSeeking = false
        isResuming = false
        windowState.playState = 1
        playWindow.setPlayState(windowState.playState, "")
        (playWindow as? OSVPPlayWindow)?.shouldShowPwdDialog = false
        dispatchPlayState(windowState.playState)
        updateStartProgress()

        // playbackTask is assigned before the task runs, so the task's isCurrentAiTask check holds
        // from its first step.
        playbackTask = StartPlaybackTask(secretKey)
        ThreadUtils.execute(playbackTask!!)
    }

    fun startSmartSearch(selectedRect: RectF) {
        // The task is kept so stopSmartSearch can cancel it.
        ThreadUtils.execute(SmartSearchTask(selectedRect).also { vcaSearchTask = it })
    }

    fun seek(seekTime: Calendar) {
        // Clamps the target with checkSeekTime, shows state 1, stops recording, resends the
        // current speed, resets zoom and sets playBackType to Seek so onPlaybackStart runs
        // didFinishSeek. With a player, the countdown stops, the seek timer starts and the player
        // seeks to the device-time target, using the newer seek when it reports PLAYBACK_SEEK
        // support.
        LogUtils.d(TAG, "${playInfo()}  player=${player?.hashCode() ?: 0} start seek, seekTime=${seekTime.time}.")
        playbackState.isSeeking = true
        windowState.playResource
        val newSeekTime = checkSeekTime(seekTime)
        LogUtils.w(TAG, "${playInfo()}  player=${player?.hashCode() ?: 0} start seek, after checkSeekTime, final time=${newSeekTime.time}.")
        windowState.playState = 1
        playWindow.setPlayState(windowState.playState, "")
        dispatchPlayState(windowState.playState)
        updateStartProgress()
        stopRecord()
        player?.changeSpeed(transferSpeed(playbackState.speed))
        (getComponentControl(ComponentKey.ZOOM) as? OSVPZoomController)?.reset()
        playBackType = PlayBackType.Seek
        player?.let {
            recordEvent(EVENT_SEEK_PLAY)
            countDownTool?.stop()
            val isSeekV2 = player?.getCapacitySupport(SupportItem.PLAYBACK_SEEK) == true
            LogUtils.d(TAG, "${playInfo()} Start seek to ${newSeekTime.time}, ABILITY_PLAYBACK_SEEK_V2=$isSeekV2")
            lastSeekPlayTime = System.currentTimeMillis()
            player?.seek(client2DeviceTime(newSeekTime), isSeekV2)
        }
    }

    fun seekAiEventProgress(progressMillis: Long) {
        // Seeks to a point on the AI event timeline. timeAtProgress maps the progress to a clock
        // time; when it returns null nothing happens. If a start has already reached the player it
        // seeks; otherwise the time becomes curPlayTime and playback restarts there.
        if (!OSVPAiEventRecordResult.isEnabled(playParam.clientType, OSVPWindowState.playMode)) {
            return
        }
        val eventResult = playbackState.eventRecordResult ?: return
        val timeMillis = eventResult.timeAtProgress(progressMillis) ?: return
        val cal = Calendar.getInstance().apply { timeInMillis = timeMillis }
        if (playbackState.startExecuted) {
            seek(cal)
        } else {
            playbackState.curPlayTime = cal.timeInMillis
            startPlay()
        }
    }

    override fun setPlaybackSpeed(level: Int, silent: Boolean) {
        changeSpeed(level, silent)
    }

    // ========================================================================================
    // 查询操作
    // ========================================================================================

    fun searchRecord(taskId: Long) {
        // Record-only search on a worker; searchRecordAndEvent below also queries events and
        // labels when records are found.
        ThreadUtils.execute(SearchRecordTask(taskId))
    }

    override fun searchVideoSynopsisRecord(begin: Calendar, end: Calendar): Boolean {
        // Asks a device player for records of search type 5 in the range; any exception, or a
        // player that is not a device player, counts as no result.
        val list = try {
            (player as? IDevicePlaybackPlayer)?.searchRecord(begin, end, 5)
        } catch (e: Exception) { null }
        return !list.isNullOrEmpty()
    }

    override suspend fun requestDeviceEventBatches(
        params: EventRequestParams,
        targetRecordList: List<RecordFile>,
        deviceEventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit
    ) {
        deviceEventDelegate.requestDeviceEventBatches(params, targetRecordList, deviceEventSearchCallback)
    }

    fun searchMonthlyDay(calendar: Calendar) {
        ThreadUtils.execute(SearchMonthlyRecordTask(calendar))
    }

    fun searchRecordAndEvent(taskId: Long) {
        ThreadUtils.execute(SearchRecordTask(taskId, true))
    }

    fun searchEvent(taskId: Long, recordFiles: List<RecordFile>) {
        ThreadUtils.execute(SearchEventTask(taskId, recordFiles))
    }

    fun searchLabel(taskId: Long, recordFiles: List<RecordFile>) {
        ThreadUtils.execute(SearchLabelTask(taskId, recordFiles))
    }

    // ========================================================================================
    // DeviceEventControl 委托
    // ========================================================================================

    override fun startLocalVideoPlayback(
        countDownLatch: CountDownLatch?,
        eventRequestParams: EventRequestParams,
        deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit,
        listener: PlaybackListener,
        eventListener: DeviceEventControlListener
    ) {
        deviceEventDelegate.startLocalVideoPlayback(
            countDownLatch = countDownLatch,
            eventRequestParams = eventRequestParams,
            deviceEventSearchCallback = deviceEventSearchCallback,
            listener = listener,
            eventListener = eventListener
        )
    }

    override fun stop() {
        // Only the delegate's batched work is stopped here; playback itself is stopped through
        // stopPlay.
        deviceEventDelegate.stop()
    }

    override fun stopPlayOnError(errMsg: String, canResume: Boolean) {
        // Same cleanup as stopPlay, but the window shows errMsg and the play image reflects
        // canResume. Unlike stopPlay, the player is stopped and event 400104 recorded whatever the
        // previous state was.
        cancelAiEventRecordSearch()
        super.stopPlayOnError(errMsg, canResume)
        isResuming = false
        setSpeedChangeLoading(false)
        windowState.playState = 0
        playWindow.setPlayState(windowState.playState, errMsg)
        playWindow.updatePlayImage(play = false, canResume = canResume)
        dispatchPlayState(windowState.playState)
        updateStartProgress(stop = true)

        // Only an unfinished task is cancelled and cleared; a finished one stays referenced.
        playbackTask?.run {
            if (!isDone) {
                cancel()
                playbackTask = null
            }
        }
        recordEvent("400104")
        player?.stopPlay()
    }

    fun stopSmartSearch() {
        vcaSearchTask?.cancel()
    }

    fun supportSpeedPlayback(): Boolean {
        // When the resource has no camera info for key 2 the player's PLAYBACK_SPEED capability
        // decides; otherwise the resource's ability 5 does.
        val abilityCameraInfo = playResource.getPlayCameraInfo(2)
        return if (abilityCameraInfo == null) {
            player?.getCapacitySupport(SupportItem.PLAYBACK_SPEED) == true
        } else {
            playResource.getAbility(5)
        }
    }

    override fun troubleShooting(
            resourceName: String,
            deviceName: String,
            deviceSerial: String,
            errorCode: String,
            elementId: String
    ) {
        // Opens the page of the first troubleshooting component, passing 1 for stream type 1 and 2
        // for any other, with "Playback" as the last argument.
        componentControllers
                .firstOrNull { it is ITroubleShootingCompControl }
                ?.let { it as BaseCompControl }
                ?.let {
                    (it as ITroubleShootingCompControl).goToTroubleShootingPage(
                            resourceName,
                            deviceName,
                            deviceSerial,
                            errorCode,
                            when (windowState.streamType) {
                                1 -> 1
                                else -> 2
                            },
                            elementId,
                            "Playback"
                    )
                }
    }

    /**
     * One playback start attempt: starts playback off the main thread, then applies the outcome to
     * the window in onSuccess. The latch lets a caller wait for it, and aiTaskId tags the search
     * status written on failure.
     */
    inner class StartPlaybackTask(private val secretKey: String?) : SimpleCallback<ErrorEntity>() {

        /**
         * Passed to startPlayBack for batched device requests, which count it down when they
         * finish or fail the permission check; doInBackground waits on it only for non-AI batched
         * requests.
         */
        private val latch = CountDownLatch(1)

        /**
         * Fixed when the task is created; a later change of client type or play mode is seen only
         * by isCurrentAiTask, which reads the setting again and ends the task.
         */
        val useAiEventSearch = OSVPAiEventRecordResult.isEnabled(
                playParam.clientType,
                OSVPWindowState.playMode
        )

        /**
         * nanoTime id stored as searchTaskId and in every RecordSearchState this AI task posts.
         */
        private val aiTaskId = System.nanoTime()

        /**
         * Stamps start_t for analytics, lets the global interceptors see the start, then runs
         * startPlayBack. The returned entity carries the error code or attachment that onSuccess
         * turns into state 5.
         */
        override fun doInBackground(): ErrorEntity {
            AnalyticsManager.trackInfoMap["start_t"] = System.currentTimeMillis().toString()
            val playResource = windowState.playResource
            val entity = ErrorEntity("0", null)
            OSVPGlobalPlayCallback.callbackInterceptor { interceptor ->
                interceptor.beforeStartPlay(playResource, OSVPWindowState.playMode)
            }

            LogUtils.d(TAG, "startPlayback==>开始播放")
            startPlayBack(
                playResource, windowState.playbackState, 1, secretKey, entity,
                if (isHcPersonalBatchesRequest()) latch else null
            )
            // Batched requests finish asynchronously; wait for every branch to report back
            if (!useAiEventSearch && isHcPersonalBatchesRequest()) {
                LogUtils.d(TAG, "startPlayback==>等待结果")
                latch.await()
            }

            LogUtils.d(TAG, "startPlayback==>返回结果")
            return entity
        }

        override fun onSuccess(result: ErrorEntity) {
            // A superseded AI task is ignored, and a failed AI task also cancels its search. An
            // attachment takes precedence over the code and shows its "Playback" text; a non-"0"
            // code shows ErrorManager's string. On success the state is left to the player's
            // messages.
            if (useAiEventSearch && !isCurrentAiTask()) {
                return
            }
            if (useAiEventSearch && ("0" != result.code || result.attachment != null)) {
                cancelAiEventRecordSearch()
            }
            val attachment = result.attachment
            if (attachment != null) {
                if (windowState.isNeedSecretKey) {
                    windowState.isNeedSecretKey = false
                }
                val playState = attachment["Playback"] as String?
                windowState.playState = 5
                playWindow.setPlayState(windowState.playState, playState)
                dispatchPlayState(windowState.playState, result)
                updateStartProgress(true)
            } else {
                val errorCode = result.code
                if ("0" != errorCode) {
                    if (windowState.isNeedSecretKey) {
                        windowState.isNeedSecretKey = false
                    }
                    val errorString = ErrorManager.getInstance().getErrorString(errorCode)
                    windowState.playState = 5
                    playWindow.setPlayState(windowState.playState, errorString)
                    dispatchPlayState(windowState.playState, result)
                    updateStartProgress(true)
                }
            }
        }

        /**
         * 云存储回放参数，优先使用真实设备序列号与通道号
         */
        private fun cloudPlaybackParam(info: IOSVPPlaybackInfo): CloudStoragePlayerParam {
            // When realDeviceSerial is null or empty both serial and channel come from the info
            // itself; a non-empty one is paired with realChannelNo. Fish-eye correction is off for
            // cloud playback.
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
            // Runs the action on the UI thread while the worker waits on a latch. The action is
            // skipped if the task was superseded, and the return value checks validity again after
            // it ran. The latch is released in finally, so an exception in the action does not
            // leave the worker blocked.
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
            return isCurrentAiTask()
        }

        /**
         * 设备回放参数（P2P或IP直连）
         */
        private fun devicePlaybackParam(info: IOSVPPlaybackInfo): PlayerParam {
            // P2P info gives a device param with fish-eye correction on; IP info gives an IP param
            // with it off, using byHttps() or 2 when that is null; any other info type throws
            // IllegalArgumentException.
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
            // Without a time zone the local time is formatted as it is; with one it is first
            // passed through withOffsetSameLocal with bias * 60.
            val localTime = time.toOffsetDateTime()
            val offsetTime = timeZoneInfo?.let { localTime.withOffsetSameLocal(it.bias * 60) } ?: localTime
            return OSVPTimeUtils.format(offsetTime)
        }

        private fun isCurrentAiTask(): Boolean {
            // Current only while this task is still the control's playbackTask and AI event search
            // is still enabled; startPlay, cancelAiEventRecordSearch and the stop methods replace
            // or clear playbackTask.
            return playbackTask === this
                    && OSVPAiEventRecordResult.isEnabled(playParam.clientType, OSVPWindowState.playMode)
        }

        private fun isHcPersonalBatchesRequest(): Boolean {
            // Batched when the resource asks for it, storage is not cloud (type 2) and a device
            // player param is available; only then does doInBackground hand its latch to
            // startPlayBack.
            return playResource.isBatchesRequest()
                    && windowState.playbackState.storageType != 2
                    && getHCDevicePlayerParam() != null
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
            // Registers a searcher, installs an empty result and status 1 on the UI thread,
            // searches the events, then lets searchAiEventRecords build a player and record list
            // for a storage type. Each step re-checks isCurrentAiTask and returns null once
            // superseded. No searcher gives OSCVG000015; a null source with code "0" gives
            // OSCVG000001 and status 2; no records gives the no-record attachment. On success the
            // player and result go to startResolvedPlayback.
            val searcher = playResource.createAiEventRecordSearch()
            if (searcher == null) {
                error.code = "OSCVG000015"
                return null
            }

            // Registered under the lock so a cancel that already ran cannot miss it: if the task
            // was superseded in the meantime, the searcher is cancelled at once.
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
                RecordSearchParam(-1, beginTimeStr, endTimeStr, 1, playbackTime = curTimeStr),
                error
            )

            // 查询过程中任务已失效
            if (!isCurrentAiTask()) {
                return null
            }

            // 查询错误后停止搜索
            if (source == null || error.code != "0") {
                if (error.code == "0") {
                    error.code = "OSCVG000001"
                }
                commitAiState {
                    playbackState.recordSearchStatus.value =
                        RecordSearchState(aiTaskId, playbackState.storageType, beginTime, endTime, 2)
                }
                return null
            }

            // 获取指定的录像文件
            var curPlayer: IPlaybackPlayer? = null
            // For a storage type the block wakes a P2P device when needed (failure throws), swaps
            // the player under the lock, queries records, keeps valid segments in range, crops
            // them, decodes cloud covers, merges local segments and sorts by start and then end.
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
                    throw IllegalStateException("Device wake up failed")
                }

                // The old player is recycled and the new one installed under the lock, and
                // startReadyPlayer checks player identity under the same lock, so a player swapped
                // out by a newer task is never started.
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
                    playCtrl = newPlayer
                    setPostConfig(newPlayer)
                    newPlayer
                }
                curPlayer = usePlayer
                val files = queryPlaybackRecords(usePlayer, beginTime, endTime)
                if (!isCurrentAiTask()) {
                    throw CancellationException()
                }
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

            // The position becomes whatever searchResults.playbackTime returns for it;
            // device2ClientTime later turns it into curPlayTime.
            curTime.timeInMillis = searchResults.playbackTime(curTime.timeInMillis)

            if (!commitAiState {
                    // 保存搜索结果
                    playbackState.eventRecordResult = searchResults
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

            // With no records, the result and status 4 are already committed; the attachment makes
            // onSuccess show the no-record message and cancel the search.
            if (searchResults.records.isEmpty()) {
                error.attachment = hashMapOf(
                    "Playback" to AppUtils2.getString(R.string.kOSCVGNoRecord),
                    "EventPlayback" to AppUtils2.getString(R.string.kOSCVGErrorEZSDK395402)
                )
                return null
            }

            return PreparedPlayback(checkNotNull(curPlayer), searchResults)
        }

        /**
         * Without a prepared AI result, the cloud player is reused for the same day or created,
         * and files come from requestCloudRecordSegment; with one, the prepared player and its
         * cloud files are used. An empty list returns without starting. The position is kept
         * inside the files: before the first start it moves there, after the last end it goes 5 s
         * before it. Example: files 10:00–10:30 and 11:00–11:20 with position 11:45 give 11:19:55.
         */
        private fun startCloudPlayback(
            playBackInfo: IOSVPPlaybackInfo,
            verifCode: String?,
            beginTime: Calendar,
            curTime: Calendar,
            endTime: Calendar,
            error: ErrorEntity,
            prepared: PreparedPlayback? = null
        ) {
            val realDeviceSerial =
                playBackInfo.realDeviceSerial?.takeIf { 0 < it.length } ?: playBackInfo.deviceSerial

            val cloudPlayer = if (prepared != null) {
                prepared.player as ICloudPlaybackPlayer
            } else {
                deviceSerial = realDeviceSerial
                val newPlayer =
                    if (player is ICloudPlaybackPlayer && isSameDay(curTime, lastPlaybackDate)) {
                        player
                    } else {
                        lastPlaybackDate = curTime
                        PlayerSDK.createCloudPlaybackPlayer(cloudPlaybackParam(playBackInfo), this@OSVPPlaybackControl)
                    }

                setPlayer(newPlayer)
                playCtrl = player
                player as ICloudPlaybackPlayer
            }

            val files = prepared?.result?.records?.filterIsInstance<CloudRecordFile>()
                ?: requestCloudRecordSegment(realDeviceSerial!!, cloudPlayer, beginTime, endTime, verifCode, error)

            if (files.isEmpty()) {
                return
            }

            if (prepared == null) {
                setPostConfig(cloudPlayer)
            }
            val timeInMillis = files.first().startTime.timeInMillis

            val longTime = files.last().endTime.timeInMillis

            if (curTime.timeInMillis < timeInMillis) {
                curTime.timeInMillis = timeInMillis
            } else if (curTime.timeInMillis > longTime) {
                curTime.timeInMillis = longTime - 5000
            }

            startReadyPlayer(prepared, error) {
                OSVPStreamTimeUtils.onStartPlayerSDK(playParam, playResource)
                cloudPlayer.startPlayback(files, curTime, verifCode)
                this@OSVPPlaybackControl.playbackState.startExecuted = true
            }
        }

        /**
         * With a prepared AI result, plays its files as a list when the resource reports ability
         * 11, or as the span from the first start to the last end. Otherwise creates a player,
         * optionally searches synchronously (an empty result aborts), plays the requested range
         * and searches afterwards when sync search is off.
         */
        private fun startIPPlayback(
            playBackInfo: IOSVPIPPlaybackInfo,
            verifCode: String?,
            beginTime: Calendar,
            curTime: Calendar,
            endTime: Calendar,
            error: ErrorEntity,
            prepared: PreparedPlayback? = null
        ) {
            val ipPlayer = if (prepared != null) {
                prepared.player as IDevicePlaybackPlayer
            } else {
                val devicePlayer = checkNotNull(
                    PlayerSDK.createDevicePlaybackPlayer(
                        devicePlaybackParam(playBackInfo),
                        this@OSVPPlaybackControl
                    )
                )

                setPlayer(devicePlayer)
                playCtrl = devicePlayer
                setPostConfig(devicePlayer)
                devicePlayer
            }

            // A prepared start reuses the AI task's nanoTime id; otherwise a fresh millisecond id
            // is used and published as searchTaskId.
            val aiTaskId = if (prepared != null) aiTaskId else System.currentTimeMillis()
            if (prepared == null) {
                playbackState.searchTaskId = aiTaskId
            }

            if (prepared == null && playResource.syncSearchRecord) {
                if (requestDeviceRecordSegment(aiTaskId, player as IDevicePlaybackPlayer, beginTime, endTime, error).isEmpty()) {
                    return
                }
            }

            OSVPStreamTimeUtils.onStartPlayerSDK(playParam)
            startReadyPlayer(prepared, error) {
                val files = prepared?.result?.records
                if (files != null) {
                    if (playResource.getAbility(11)) {
                        ipPlayer.startPlayback(files, curTime, verifCode, false)
                    } else {
                        ipPlayer.startPlayback(
                            files.first().startTime,
                            files.last().endTime,
                            curTime,
                            verifCode
                        )
                    }
                } else {
                    ipPlayer.startPlayback(beginTime, endTime, curTime, verifCode)
                }

                windowState.playbackState.startExecuted = true
            }

            if (prepared == null && !playResource.syncSearchRecord) {
                searchRecord(aiTaskId)
            }
        }

        /**
         * Without a prepared result, creates the player and wakes the device, returning with the
         * wake-up attachment on failure. It may search records synchronously and narrow the play
         * range to their span. With ability 11 and no forced start it plays a record list built
         * from filters, events and labels; otherwise it plays a time range. An asynchronous search
         * follows when sync search is off.
         */
        private fun startP2PPlayback(
            playResource: IOSVPPlayResource,
            playbackInfo: IOSVPP2PPlaybackInfo,
            verifCode: String?,
            beginTime: Calendar,
            curTime: Calendar,
            endTime: Calendar,
            error: ErrorEntity,
            prepared: PreparedPlayback?
        ) {
            var realPlayStartTime = beginTime
            var realPlayEndTime = endTime

            System.currentTimeMillis()
            var records = prepared?.result?.records

            val deviceSerial = playbackInfo.deviceSerial

            // With prepared records the play range is their first start and last end; those
            // records were sorted by start, so first and last hold the ends of the range.
            realPlayStartTime = records?.firstOrNull()?.startTime ?: beginTime
            realPlayEndTime = records?.lastOrNull()?.endTime ?: endTime
            val player = if (prepared != null) {
                prepared.player as IDevicePlaybackPlayer
            } else {
                checkNotNull(
                    PlayerSDK.createDevicePlaybackPlayer(
                        devicePlaybackParam(playbackInfo),
                        this@OSVPPlaybackControl
                    )
                ).also { player ->
                    setPlayer(player)
                    playCtrl = player
                    setPostConfig(player)
                }
            }

            if (prepared != null || wakeUpForPlayback(playResource, error)) {
                val aiTaskId = if (prepared != null) aiTaskId else System.currentTimeMillis()
                if (prepared == null) {
                    playbackState.searchTaskId = aiTaskId
                }

                var forcePlayBeforeSearchRecord = false
                if (prepared == null && playResource.syncSearchRecord) {
                    LogUtils.d(TAG, "<startP2PPlayback> syncSearchRecord: ${playResource.syncSearchRecord}")
                    records = requestDeviceRecordSegment(
                        aiTaskId,
                        this@OSVPPlaybackControl.player as IDevicePlaybackPlayer,
                        beginTime,
                        endTime,
                        error
                    )
                    // When the synchronous search found nothing but the delegate fetches records
                    // by websocket, playback starts anyway on the plain range and the no-record
                    // attachment is cleared so onSuccess does not report it.
                    if (records.isEmpty() && playResource.recordDelegate?.getRecordByWebsocket() == true) {
                        LogUtils.d(TAG, "<startP2PPlayback> forcePlayBeforeSearchRecord: true")
                        forcePlayBeforeSearchRecord = true
                        error.attachment = null
                    }
                    if (records.isNotEmpty()) {
                        realPlayStartTime = Calendar.getInstance().also {
                            it.timeInMillis = records.minOf { record -> record.startTime.timeInMillis }
                        }
                        realPlayEndTime = Calendar.getInstance().also {
                            it.timeInMillis = records.maxOf { record -> record.endTime.timeInMillis }
                        }
                    }
                }

                if (playResource.getAbility(11) && !forcePlayBeforeSearchRecord) {
                    if (records == null) {
                        LogUtils.d(TAG, "<startP2PPlayback> records is null")
                        records = requestDeviceRecordSegment(
                            aiTaskId,
                            this@OSVPPlaybackControl.player as IDevicePlaybackPlayer,
                            beginTime,
                            endTime,
                            error
                        )
                    }

                    val timeRangeRecordList = mutableListOf<RecordFile>()

                    val filterEventTypes = playbackState.eventFilterTypes.toMutableList()
                    val filterLabelTypes = playbackState.labelFilterTypes.toMutableList()
                    // hasValidFilter is true when either filter narrows the view: events without
                    // 1, or labels without 0. Events [1] with labels [] give false; events [2]
                    // give true; labels [1] give true. A prepared AI result ignores the filters
                    // and plays its records as they are.
                    var hasValidFilter = (filterEventTypes.isNotEmpty() && !filterEventTypes.contains(1))
                            || (filterLabelTypes.isNotEmpty() && !filterLabelTypes.contains(0))

                    if (prepared != null) {
                        timeRangeRecordList.addAll(prepared.result.records!!)
                        hasValidFilter = false
                    } else if (records.isNotEmpty()) {
                        if (!hasValidFilter) {
                            LogUtils.d(TAG, "<startP2PPlayback> hasValidFilter: false")
                            timeRangeRecordList.addAll(records)
                            searchEvent(aiTaskId, records)
                        } else {
                            val events = requestDeviceEvent(aiTaskId, beginTime, endTime, records)
                            val labels = requestDeviceLabel(aiTaskId, beginTime, endTime, records)

                            LogUtils.d(TAG, "<startP2PPlayback> events size: ${events.size}, label size: ${labels.size}")

                            // Exactly one filter in total: event 99 merges type-2 records with
                            // events, another single event type plays the events alone, and a
                            // single label plays the labels alone. With several filters, 99
                            // present merges type-2 records with events and leaves labels out;
                            // otherwise merged events are followed by merged labels.
                            if (filterEventTypes.size + filterLabelTypes.size == 1) {
                                if (filterEventTypes.size == 1) {
                                    when (filterEventTypes[0]) {
                                        99 -> timeRangeRecordList.addAll(
                                            mergeEventAndBuildPlayRecord(
                                                records.filter { record -> record.type == 2 },
                                                events
                                            )
                                        )
                                        else -> timeRangeRecordList.addAll(events.map { it.toRecord() })
                                    }
                                } else {
                                    timeRangeRecordList.addAll(labels.map { it.toRecord() })
                                }
                            } else if (filterEventTypes.contains(99)) {
                                timeRangeRecordList.addAll(
                                    mergeEventAndBuildPlayRecord(
                                        records.filter { record -> record.type == 2 },
                                        events
                                    )
                                )
                            } else {
                                timeRangeRecordList.addAll(mergeEventAndBuildPlayRecord(emptyList(), events))
                                timeRangeRecordList.addAll(mergeLabelAndBuildPlayRecord(emptyList(), labels))
                            }
                        }
                    }

                    LogUtils.d(TAG, "<startP2PPlayback> final fixed and merged play records >>>>>>")
                    timeRangeRecordList.forEach {
                        LogUtils.d(TAG, "<startP2PPlayback> [$it]")
                    }
                    LogUtils.d(TAG, "<startP2PPlayback> final fixed and merged play records <<<<<<")
                    LogUtils.d(
                        TAG,
                        "<startP2PPlayback> [${playResource.deviceSerial}-${playResource.channelNo}]startPlayback. curTime=${
                            OSVPTimeUtils.format(curTime.toOffsetDateTime())
                        }"
                    )
                    startReadyPlayer(prepared, error) {
                        OSVPStreamTimeUtils.onStartPlayerSDK(playParam, playResource)
                        player.startPlayback(timeRangeRecordList, curTime, verifCode, hasValidFilter)
                        this@OSVPPlaybackControl.playbackState.startExecuted = true
                    }
                } else {
                    LogUtils.d(TAG, "<startP2PPlayback> [${playResource.deviceSerial}-${playResource.channelNo}]startPlayback. realPlayStartTime=${realPlayStartTime.time},realPlayEndTime=${realPlayEndTime.time},curTime=${curTime.time}")
                    startReadyPlayer(prepared, error) {
                        OSVPStreamTimeUtils.onStartPlayerSDK(playParam, playResource)
                        player.startPlayback(realPlayStartTime, realPlayEndTime, curTime, verifCode)
                        this@OSVPPlaybackControl.playbackState.startExecuted = true
                    }
                }

                if (prepared == null && !playResource.syncSearchRecord) {
                    val abilitySupportEventLabel = playResource.getAbility(11)
                    if (abilitySupportEventLabel) {
                        searchRecordAndEvent(aiTaskId)
                    } else {
                        searchRecord(aiTaskId)
                    }
                }
            }
        }

        /**
         * Starts tracking, and without permission 1 sets the cannot-playback attachment and
         * releases the latch. It converts start, end and position to device time, applies the
         * 5-second rewind after a finished playback and clamps the position to the start. Non-AI
         * tasks go to cloud, batched device or SD playback when the matching player param exists,
         * else ask the resource for playback info; AI tasks go through prepareAiEventPlayback.
         */
        @Throws(InterruptedException::class)
        private fun startPlayBack(
            resource: IOSVPPlayResource,
            playbackParam: OSVPPlaybackState,
            streamType: Int,
            verifCode: String?,
            errorEntity: ErrorEntity,
            countDownLatch: CountDownLatch? = null
        ) {
            PlayTrackingHelper.startTracking(resource)
            //start_play_任务记录
            PlayTrackingHelper.recordTask(resource, PlayTaskType.START_PLAY)
            val playParam = try {
                mapOf(
                    Pair("storageType", playbackParam.storageType.toString()),
                    Pair("isLocal", resource.isLocal.toString()),
                    Pair("needWakeUp", resource.needWakeUp().toString()),
                    Pair("isHardDecode", isHardDecode.toString()),
                    Pair("clientType", "55"),
                    Pair("isNvrOrDvr", playResource.isDVRorNVR.toString()),
                    Pair("deviceModel", playResource.getDeviceModel()),
                    Pair("deviceSerialNo", playResource.deviceSerial),
                    Pair("channelNo", playResource.channelNo.toString()),
                    Pair("customDeviceModelType", playResource.getEnumModel())
                )
            } catch (e: Exception) {
                emptyMap()
            }
            PlayTrackingHelper.addPlayInfo(resource, playParam)
            if (!resource.getPermission(1)) {
                val attachment = HashMap<String, Any>()
                attachment["Playback"] =
                    AppUtils2.getString(R.string.kOSCVGCannotPlayback)
                errorEntity.attachment = attachment
                LogUtils.d(TAG, "startPlayBack fail,because of no permission")
                countDownLatch?.countDown()
                return
            }
            if (useAiEventSearch) {
                // Only the AI path resolves and stores timeZoneInfo here, under the lock and only
                // while the task is current; a time-zone error code ends the start.
                val resolvedTimeZone = resource.getTimeZone(errorEntity)
                synchronized(aiEventSearchLock) {
                    if (errorEntity.code != "0" || !isCurrentAiTask()) {
                        return
                    }
                    timeZoneInfo = resolvedTimeZone
                }
            }
            val realStartTime = client2DeviceTime(playbackParam.startTime)
            val realEndTime = client2DeviceTime(playbackParam.endTime)
            val tmpCurPlayTime = Calendar.getInstance()
            tmpCurPlayTime.timeInMillis = playbackParam.curPlayTime
            val realCurTime = client2DeviceTime(tmpCurPlayTime)
            if (playbackParam.isNeedBack) {
                // The rewind uses the client-side curPlayTime directly, not the converted time,
                // and the flag is cleared so it applies to one start only.
                realCurTime.timeInMillis = playbackParam.curPlayTime - 5 * 1000
                playbackParam.isNeedBack = false
            }
            if (realCurTime.timeInMillis < realStartTime.timeInMillis) {
                realCurTime.timeInMillis = realStartTime.timeInMillis
            }
            if (!useAiEventSearch) {
                if (playbackParam.storageType == 2) {
                    val hcCloudStoragePlayerParam = HCCloudStoragePlayerParam
                    if (hcCloudStoragePlayerParam != null) {
                        deviceSerial = playResource.deviceSerial
                        LogUtils.d(TAG, "startHcCloudPlayback")
                        startHcCloudPlayback(
                            playResource,
                            hcCloudStoragePlayerParam,
                            verifCode,
                            realStartTime,
                            realCurTime,
                            realEndTime,
                            errorEntity
                        )
                        return
                    } else {
                        LogUtils.d(TAG, "play fail,because of no param,${playbackParam.storageType}")
                    }
                } else {
                    val hcDevicePlayerParam = getHCDevicePlayerParam()
                    if (hcDevicePlayerParam != null) {
                        deviceSerial = playResource.deviceSerial
                        if (playResource.isBatchesRequest()) {
                            LogUtils.d(TAG, "startLocalViewPlay")
                            val startTime = SystemClock.elapsedRealtime()
                            startOblatixLocalViewPlay(
                                playResource,
                                hcDevicePlayerParam,
                                verifCode,
                                realStartTime,
                                realCurTime,
                                realEndTime,
                                errorEntity,
                                startTime,
                                countDownLatch
                            )
                            return
                        } else {
                            LogUtils.d(TAG, "startHcSDPlayback")
                            startHcSDPlayback(
                                playResource,
                                hcDevicePlayerParam,
                                verifCode,
                                realStartTime,
                                realCurTime,
                                realEndTime,
                                errorEntity
                            )
                            return
                        }
                    } else {
                        LogUtils.d(TAG, "play fail,because of no param,${playbackParam.storageType}")
                    }
                }
                val playbackInfo = resource.requestPlaybackInfo(playbackParam.storageType, errorEntity)
                if (playbackInfo != null && "0" == errorEntity.code) {
                    startResolvedPlayback(
                        resource,
                        playbackInfo,
                        playbackParam.storageType,
                        verifCode,
                        realStartTime,
                        realCurTime,
                        realEndTime,
                        errorEntity
                    )
                } else {
                    LogUtils.d(TAG, "playbackInfo is null or error")
                }
                return
            }
            // Any exception while preparing or starting AI playback becomes an error code (the SDK
            // code, or OSCVG000099) and status 2, unless the task was superseded or cancelled.
            try {
                val prepared = prepareAiEventPlayback(
                    resource,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    verifCode,
                    errorEntity
                ) ?: return
                val playbackInfo = requireNotNull(prepared.result.playbackInfo)
                val storageType = prepared.result.storageType
                startResolvedPlayback(
                    resource,
                    playbackInfo,
                    storageType,
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity,
                    prepared
                )
            } catch (e: Exception) {
                if (isCurrentAiTask() && e !is CancellationException) {
                    errorEntity.code = if (e is PlayerSDKException) {
                        e.code
                    } else {
                        "OSCVG000099"
                    }
                    commitAiState {
                        playbackState.recordSearchStatus.value = RecordSearchState(
                            aiTaskId,
                            playbackState.storageType,
                            realStartTime,
                            realEndTime,
                            2
                        )
                    }
                }
            }
        }

        private fun startReadyPlayer(
            prepared: PreparedPlayback?,
            errorEntity: ErrorEntity,
            start: () -> Unit
        ) {
            // Without a prepared result the start runs when checkPlayIntercept allows it. With
            // one, it runs under the lock only if the task is still current and the prepared
            // player is still the control's player, so a newer task that swapped players blocks a
            // stale start.
            if (prepared == null) {
                if (checkPlayIntercept(errorEntity)) {
                    start()
                }
                return
            }
            synchronized(aiEventSearchLock) {
                if (isCurrentAiTask() &&
                    player === prepared.player &&
                    checkPlayIntercept(errorEntity)
                ) {
                    start()
                }
            }
        }

        private fun startResolvedPlayback(
            resource: IOSVPPlayResource,
            playbackInfo: IOSVPPlaybackInfo,
            storageType: Int,
            verifCode: String?,
            realStartTime: Calendar,
            realCurTime: Calendar,
            realEndTime: Calendar,
            errorEntity: ErrorEntity,
            prepared: PreparedPlayback? = null
        ) {
            // Routes by storage type and stream mode: 2 goes to cloud, VCA search mode (non-AI
            // only) to smart-search playback, stream mode 1 to P2P and anything else to IP. Only
            // the non-AI path records the playback info here; the AI path did it in commitAiState.
            if (prepared != null && !isCurrentAiTask()) {
                return
            }
            if (prepared == null) {
                curPlaybackInfo = playbackInfo
                curStreamMode = playbackInfo.getPlayerStreamMode()
                deviceSerial = playbackInfo.getDeviceSerial()
            }
            if (storageType == 2) {
                LogUtils.d(TAG, "startCloudPlayback")
                startCloudPlayback(
                    playbackInfo,
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity,
                    prepared
                )
            } else if (prepared == null && windowState.playbackState.vcaSearchMode) {
                LogUtils.d(TAG, "startSmartSearchPlayback")
                startSmartSearchPlayback(
                    resource,
                    playbackInfo as IOSVPP2PPlaybackInfo,
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity
                )
            } else if (playbackInfo.getPlayerStreamMode() == 1) {
                LogUtils.d(TAG, "startP2PPlayback")
                startP2PPlayback(
                    resource,
                    playbackInfo as IOSVPP2PPlaybackInfo,
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity,
                    prepared
                )
            } else {
                LogUtils.d(TAG, "startIPPlayback")
                startIPPlayback(
                    (playbackInfo as IOSVPIPPlaybackInfo),
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity,
                    prepared
                )
            }
        }

        private fun wakeUpForPlayback(
            resource: IOSVPPlayResource,
            errorEntity: ErrorEntity
        ): Boolean {
            // True when no wake-up is needed or it succeeded; on failure the wake-up-failed text
            // becomes the "Playback" attachment.
            if (resource.needWakeUp() && !doWakeUp(resource)) {
                val attachment = HashMap<String, Any>()
                attachment["Playback"] =
                    AppUtils2.getString(R.string.hcc_camera_wakeup_fail_name)
                errorEntity.attachment = attachment
                return false
            }
            return true
        }

        private fun startSmartSearchPlayback(
            playResource: IOSVPPlayResource,
            playBackInfo: IOSVPP2PPlaybackInfo,
            verifCode: String?,
            realStartTime: Calendar,
            realCurTime: Calendar,
            realEndTime: Calendar,
            errorEntity: ErrorEntity
        ) {
            // With ability 11 it plays the VCA records cached for realStartTime, and no cached
            // records sets vcaPlayNoRecord and returns without starting. Without ability 11 it
            // plays the whole range.
            val serial = playBackInfo.getDeviceSerial()!!
            val channelNo = playBackInfo.channelNo
            val playParam = OblatixDevicePlayerParam(
                serial,
                channelNo,
                surfaceViews,
                playBackInfo.getAccountInfo(),
                null
            )
            playParam.isEnableFishEyeCorrect = true
            setPlayer(PlayerSDK.createDevicePlaybackPlayer(playParam, this@OSVPPlaybackControl))
            playCtrl = player
            setPostConfig(player)
            val tmpTimeStamp = System.currentTimeMillis()
            playbackState.searchTaskId = tmpTimeStamp
            if (playResource.getAbility(11)) {
                val tmpVcaRecordList = windowState.playbackState.getVcaRecordCache(realStartTime)
                if (tmpVcaRecordList == null || tmpVcaRecordList.isEmpty()) {
                    errorEntity.code = "vcaPlayNoRecord"
                    return
                }
                if (checkPlayIntercept(errorEntity)) {
                    recordEvent("400101")
                    OSVPStreamTimeUtils.onStartPlayerSDK(this@OSVPPlaybackControl.playParam, playResource)
                    (player as IDevicePlaybackPlayer).startPlayback(
                        tmpVcaRecordList,
                        realCurTime,
                        verifCode,
                        true
                    )
                    windowState.playbackState.startExecuted = true
                }
            } else if (checkPlayIntercept(errorEntity)) {
                recordEvent("400102")
                OSVPStreamTimeUtils.onStartPlayerSDK(this@OSVPPlaybackControl.playParam, playResource)
                (player as IDevicePlaybackPlayer).startPlayback(
                    realStartTime,
                    realEndTime,
                    realCurTime,
                    verifCode
                )
                windowState.playbackState.startExecuted = true
            }
        }
    }

    inner class CheckStreamTask(private val resource: IOSVPPlayResource?) : SimpleCallback<Boolean>() {
        /**
         * Asks the service whether this stream should be limited, passing 1 when the player
         * fetches stream type 0 and 0 otherwise; a null resource or result throws from !!. true
         * stops playback with the limit message in state 5; false restarts the countdown for
         * playLimitTime.
         */
        override fun doInBackground(): Boolean {
            return resource?.getStreamLimitByService(if (player?.fetchStreamType == 0) 1 else 0, playParam.playMode)!!
        }

        override fun onSuccess(masking: Boolean) {
            if (masking) {
                stopPlay()
                if (OSVPWindowState.splitMode == WindowSplitMode.ONE) {
                    playWindow.setPlayState(5,
                            AppUtils2.getApp().getFormatString(R.string.osvp_hcb_auto_limit_msg, playLimitTime / 1000 / 60))
                } else {
                    playWindow.setPlayState(5,
                            AppUtils2.getApp().getFormatString(R.string.kOSCVGPlayTimeLimitTip, playLimitTime / 1000 / 60))
                }
                VideoAnalytics.Stream5MinLimit(4096)
                player?.stopPlay()
                return
            } else {
                countDownTool!!.stop()
                countDownTool!!.startByCustomTime(playLimitTime)
            }
        }
    }

    inner class SearchEventTask(val taskId: Long, val recordFiles: List<RecordFile>) : SimpleCallback<ErrorEntity?>() {
        /**
         * Searches events and labels over the playback range in device time for records already
         * found; results reach observers only through the posted statuses. Without a player
         * nothing is searched.
         */
        override fun doInBackground(): ErrorEntity {
            val error = ErrorEntity("0", null)
            if (player == null) {
                return error
            }
            val playbackState = windowState.playbackState
            val startTime = client2DeviceTime(playbackState.startTime)
            val endTime = client2DeviceTime(playbackState.endTime)
            requestDeviceEvent(taskId, startTime, endTime, recordFiles)
            requestDeviceLabel(taskId, startTime, endTime, recordFiles)
            return error
        }

        override fun onSuccess(error: ErrorEntity?) {

        }
    }

    inner class SearchLabelTask(val taskId: Long, val recordFiles: List<RecordFile>) : SimpleCallback<ErrorEntity?>() {
        /**
         * Label-only variant of SearchEventTask, used by the batched paths' onSearchLabel.
         */
        override fun doInBackground(): ErrorEntity {
            val error = ErrorEntity("0", null)
            if (player == null) {
                return error
            }
            val playbackState = windowState.playbackState
            val startTime = client2DeviceTime(playbackState.startTime)
            val endTime = client2DeviceTime(playbackState.endTime)
            requestDeviceLabel(taskId, startTime, endTime, recordFiles)
            return error
        }

        override fun onSuccess(error: ErrorEntity?) {

        }
    }

    inner class SearchMonthlyRecordTask(val date: Calendar) : SimpleCallback<ErrorEntity>() {
        /**
         * Collects per-day record flags for the month of date. The resource is asked first, and a
         * null answer falls back to the player's monthly search. Player results create one entry
         * per day and set cloud and local flags from each DateRecord; resource results set the
         * last constructor value to 1 or 0 per day from the boolean array. The list reaches the
         * playback state only when the error code is "0".
         */
        private val result = mutableListOf<OSVPDateRecord>()

        @Throws(PlayerSDKException::class)
        override fun doInBackground(): ErrorEntity {
            var monthlyRecord: List<DateRecord>? = null
            val error = ErrorEntity("0", null)
            if (player != null) {
                val playResource = windowState.playResource
                val maxDay = date.getActualMaximum(Calendar.DAY_OF_MONTH)
                val recordSegmentStatus: BooleanArray? = playResource.requestMonthlyRecords(
                        1,
                        date.get(Calendar.YEAR),
                        date.get(Calendar.MONTH) + 1,
                        error
                )
                // Fall back to the player's own monthly search when the resource gives no result
                if (recordSegmentStatus == null) {
                    monthlyRecord = player!!.searchMonthlyRecord(date)
                }
                if (!monthlyRecord.isNullOrEmpty()) {
                    for (day in 1..maxDay) {
                        val calendar = Calendar.getInstance()
                        calendar.time = date.time
                        result.add(OSVPDateRecord(calendar, day, 0, 0))
                    }
                    for (rec: DateRecord in monthlyRecord) {
                        // rec.day is 1-based, so day 1 writes result[0]; days must lie in
                        // 1..maxDay.
                        val dateRecord = result[rec.day - 1]
                        dateRecord.setCloudRecord(rec.cloud == 1)
                        dateRecord.setLocalRecord(rec.local == 1)
                    }
                } else if (recordSegmentStatus != null) {
                    for (day in 1..maxDay) {
                        val calendar = Calendar.getInstance()
                        calendar.time = date.time
                        result.add(OSVPDateRecord(calendar, day, 0, if (recordSegmentStatus[day - 1]) 1 else 0))
                    }
                }
            }
            return error
        }

        override fun onSuccess(error: ErrorEntity) {
            if (error.code == "0") {
                windowState.playbackState.updateMonthlyRecordData(date, result)
            }
        }
    }

    inner class SearchRecordTask(val taskId: Long, val searchEvent : Boolean = false) : SimpleCallback<ErrorEntity>() {
        /**
         * Searches records over the playback range in device time; with searchEvent true and
         * records found, events and labels follow for those records. The player is cast to a
         * device player.
         */
        override fun doInBackground(): ErrorEntity {
            val error = ErrorEntity("0", null)
            if (player == null) {
                return error
            }
            val playbackState = windowState.playbackState
            val startTime = client2DeviceTime(playbackState.startTime)
            val endTime = client2DeviceTime(playbackState.endTime)
            val fileList = requestDeviceRecordSegment(taskId, player as IDevicePlaybackPlayer, startTime, endTime, error)
            if (fileList.isNotEmpty() && searchEvent) {
                requestDeviceEvent(taskId, startTime, endTime, fileList)
                requestDeviceLabel(taskId, startTime, endTime, fileList)
            }
            return error
        }

        override fun onSuccess(error: ErrorEntity) {
            if (error.code == "0" || "EVZ1053445" == error.code) {
                if ("EVZ1053445" != error.code) {
                    error.attachment
                }
            }
        }
    }

    inner class SmartSearchTask(val selectedRect: RectF) : SimpleCallback<ErrorEntity?>() {
        /**
         * Resets startExecuted, then runs the VCA search over the playback range in device time;
         * results reach observers through vcaRecordSearchStatus and the VCA cache.
         */
        override fun doInBackground(): ErrorEntity? {
            val error = ErrorEntity("0", null)
            if (player == null) {
                return error
            }
            playbackState.startExecuted = false
            val taskId = System.currentTimeMillis()
            val startTime = client2DeviceTime(playbackState.startTime)
            val endTime = client2DeviceTime(playbackState.endTime)
            requestSmartSearchRecordSegment(taskId, selectedRect, startTime, endTime, error)
            return error
        }

        override fun onSuccess(error: ErrorEntity?) {

        }
    }

    /**
     * Pairs the player created during the AI search with its result; startReadyPlayer compares
     * this player with the control's current one before starting.
     */
    data class PreparedPlayback(
            val player: IPlaybackPlayer,
            val result: OSVPAiEventRecordResult,
    )
}
