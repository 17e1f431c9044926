package hik.common.os.videoplayer.business

import app.core.AppUtils2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.callback.IOSVPAiEventRecordSearch
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.constant.TimeOutError
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPTimeZone
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toCalendar
import hik.common.os.videoplayer.utils.toOffsetDateTime
import hik.common.os.videoplayer.utils.withOffsetSameInstant
import hik.common.os.videoplayer.utils.withOffsetSameLocal
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.speed.controller.OSVPPlaySpeed
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControl

import java.util.Calendar
import java.util.TimeZone

// This excerpt is one part of the playback control class. It covers time-zone
// conversion, cropping of search results, cover picture decoding, seek and start
// callbacks, speed changes, cancelling AI event search, and error message transformation.
// Used here, declared in other parts of the class:
//   private val playbackState: OSVPPlaybackState
//   private fun transformErrorMsgIsSupportTransform(entity: ErrorEntity, control: OSVPPlaybackControl): Boolean
//   private fun setSpeedChangeLoading(loading: Boolean)
//   private fun transferSpeed(@OSVPConstant.PlaybackSpeed speed: Int): Int
//   fun getDeviceSerial(): String?
//   fun openSyncGroup()
//   fun pauseOrResume(pause: Boolean)
//   inner class CheckStreamTask
//   inner class SmartSearchTask
//   inner class StartPlaybackTask
//   val StartPlaybackTask.useAiEventSearch: Boolean
open class OSVPPlaybackControl constructor(
    playResource: IOSVPPlayResource,
    playWindow: OSVPPlayWindow,
    playParam: PlayParam
) : OSVPBasePlayControl(playResource, playWindow, playParam),
    IOSVPPlaybackControl, PlaybackListener, DeviceEventControl by DeviceEventControlImpl(playParam) {
    companion object {
        const val TAG = "PlaybackControl"
        const val CUSTOM_ERR_KEY = "Playback"
        const val CUSTOM_EVENT_ERR_KEY = "EventPlayback"
    }

    enum class PlayBackType { PlayBack, Seek, Convert, Quality, }

    private val TAG = "OSVP_PBCtl"

    private var deviceSerial: String? = null

    @Volatile
    private var playbackTask: StartPlaybackTask? = null
    private var getStreamTask: CheckStreamTask? = null

    private var vcaSearchTask: SmartSearchTask? = null

    private var recordSearchResult: RecordSearchState? = null

    /**
     * 是否触发了倍速切换
     */
    private var speedChangeLoading = false

    private var curStreamMode = 0

    private var curPlaybackInfo: IOSVPPlaybackInfo? = null

    private var player: IPlaybackPlayer? = null

    private var isResuming = false

    /**
     * 时区信息
     */
    private var timeZoneInfo: IOSVPTimeZone? = null

    private var lastSeekPlayTime = Long.MIN_VALUE

    private var lastPlaybackDate: Calendar? = null

    @Volatile
    private var aiEventRecordSearch: IOSVPAiEventRecordSearch? = null
    private val aiEventSearchLock = Any()

    /**
     * Fields are swapped out under the lock and cancelled after it is released, so the lock is
     * held only for the swap. The playback task is taken, and its field cleared, only when it uses
     * AI event search; any other playback task is left running.
     */
    private fun cancelAiEventRecordSearch() {
        val (task, search) = synchronized(aiEventSearchLock) {
            val playbackTask = playbackTask.takeIf { it?.useAiEventSearch == true }
                .also { if (it != null) playbackTask = null }
            val aiEventRecordSearch = aiEventRecordSearch.also { aiEventRecordSearch = null }
            playbackTask to aiEventRecordSearch
        }
        task?.cancel()
        search?.cancel()
    }

    private var isNeedCheck = true
    private var playBackType = PlayBackType.PlayBack

    /**
     * silent updates the stored speed and the speed control without the loading flag. An unknown
     * speed shows as RATE_0. With realAction false, the player is never told.
     */
    private fun changeSpeed(
        @OSVPConstant.PlaybackSpeed speed: Int,
        silent: Boolean = false,
        realAction: Boolean = true,
    ) {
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
        var newSeekTime = seekTime
        val recordFileCache = playbackState.recordFileCache
        if (!recordFileCache.isNullOrEmpty()) {
            var playTime = playbackState.startTime.timeInMillis
            // The non-null assertion holds because the cache was checked to be non-empty.
            val lastEndTime = recordFileCache.maxByOrNull { it.endTime.timeInMillis }!!.endTime.timeInMillis
            val seekTimeInMillis = seekTime.timeInMillis
            // A seek before the playback start time falls back to the start time. A seek at or
            // past the latest file end lands 5 s before that end. For example, with the last end
            // at 12:00:00, a seek to 12:30:00 becomes 11:59:55.
            if (seekTimeInMillis >= playTime) {
                playTime = if (seekTimeInMillis >= lastEndTime) lastEndTime - 5000 else seekTimeInMillis
            }
            // The instant is unchanged; only the calendar's zone is set.
            newSeekTime = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                timeInMillis = playTime
            }
            playbackState.curPlayTime = playTime
        }
        return newSeekTime
    }

    /**
     * Without time-zone info, this returns a copy with the same instant. Shifting by the device
     * bias happens only when timeType is 0.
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
     * Any non-zero type maps to 1, and 0 maps to 2.
     */
    private fun convertRecordType(type: Int): Int {
        if (type != 0) {
            return 1
        }
        return 2
    }

    /**
     * Calendars are changed in place, so every holder of these events sees the clipped times.
     * Events are clamped to the searched range.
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
     * As with cropEvents, file times are clamped in place to the searched range.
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
     * With a null or empty key, nothing changes. Only the first file is checked for "decodekey";
     * if it has it, no file is rewritten.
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
     * This is the reverse of client2DeviceTime: the local time is kept under the device offset,
     * then moved to the same instant.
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
     * The sync flag is cleared first and set again only if this window must stay paused to match
     * the key window.
     */
    private fun didFinishSeek(player: IPlayer, view: PlayView) {
        LogUtils.d(TAG, playInfo() + "  player=" + player.hashCode() + " didFinishSeek")
        if (windowState.isAudioOpen) {
            openAudio()
        }
        val synchronousState = OSVPWindowState.synchronousState
        if (synchronousState.isOpen) {
            synchronousState.isPaused = false
        }
        if (synchronousState.isOpen) {
            val keyWindowStruct = synchronousState.keyWindowStruct
            if (keyWindowStruct != null) {
                // If the key window's playState is 0, this window becomes the key. Otherwise it
                // adopts the group speed and joins sync play.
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
        val captureFilePathOnStop = windowState.playResource.getCaptureFilePathOnStop(OSVPWindowState.playMode)
        if (captureFilePathOnStop != null) {
            playCtrl?.setCaptureOnStop { captureFilePathOnStop }
        }
    }

    /**
     * The first window to start in an open sync group becomes its key window.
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
        // The saved speed is re-sent to the new player; a speed of 0 is not re-sent.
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
     * All three must hold: the code is a timeout code, storageType is 2, and the record search
     * state is not 1.
     */
    private fun isSupportTransform(entity: ErrorEntity, playbackControl: OSVPPlaybackControl) =
        TimeOutError.TIMEOUT_ERROR_CODES.contains(entity.code) && playbackControl.windowState.playbackState.storageType == 2 && playbackControl.windowState.playbackState.recordSearchStatus.value?.state != 1

    /**
     * A timeout is reported as "no record" only when the matching search result holds no files. If
     * recordSearchResult is null, isEmpty stays true and the message is replaced.
     */
    private fun transformErrorMsg(
        playbackControl: OSVPPlaybackControl, errorEntity: ErrorEntity, errorMsg: String?
    ): String? {
        var message: String? = errorMsg
        if (transformErrorMsgIsSupportTransform(errorEntity, playbackControl)) {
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
                    // An event record result is used only when its storage type matches and it
                    // covers the whole searched range. Otherwise files is null, which counts as
                    // empty.
                    val files: List<CloudRecordFile>? = if (eventRecordResult != null) {
                        if (eventRecordResult.storageType == searchResult.storageType &&
                            eventRecordResult.covers(searchResult.beginTime.timeInMillis, searchResult.endTime.timeInMillis)
                        ) {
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
                        // The key has the form "<storageType>_<yyyyMMdd of the search begin
                        // time>".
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
}
