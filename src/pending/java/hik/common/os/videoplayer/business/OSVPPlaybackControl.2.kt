package hik.common.os.videoplayer.business

import app.core.AppUtils2
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.ICloudPlaybackPlayer
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.TimeOutError
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache
import hik.common.os.videoplayer.state.OSVPPlaybackState
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.view.palybackpanel.getExtType
import java.util.Calendar

open class OSVPPlaybackControl : OSVPBasePlayControl(), IOSVPPlaybackControl, PlaybackListener,
    DeviceEventControl {
    private val TAG = OSVPPlaybackControl::class.java.simpleName
    private var isNeedCheck = false
    private var playBackType: PlayBackType = PlayBackType.PlayBack
    private var isResuming = false
    private var recordSearchResult: RecordSearchState? = null
    private val playbackState: OSVPPlaybackState
        get() = windowState.playbackState

    enum class PlayBackType {
        PlayBack,
        Seek, Convert, Quality
    }

    // Clips the events to the record files; an event running past a file's end is split
    // and its remainder is queued again in begin-time order.
    private fun handleRecordEvent(
        events: List<OSVPRecordEvent>,
        recordFiles: List<RecordFile>
    ): List<OSVPRecordEvent> {
        if (recordFiles.isEmpty()) {
            return emptyList()
        }
        // The sorted copy holds the caller's event objects, so the begin and end times clipped
        // below change the input events as well.
        val tmpLocalEvents = events.sortedBy { it.beginTime.timeInMillis }.toMutableList()
        val sortedRecordFiles = recordFiles.sortedBy { it.startTime.timeInMillis }
        val finalEvents = mutableListOf<OSVPRecordEvent>()
        var eventIndex = 0
        var fileIndex = 0
        // Two-pointer sweep over events and files, both sorted by start time; it stops when either
        // list runs out, so events after the last file are dropped.
        while (eventIndex < tmpLocalEvents.size && fileIndex < sortedRecordFiles.size) {
            val currentEvent = tmpLocalEvents[eventIndex]
            val currentFile = sortedRecordFiles[fileIndex]
            // An event that ends exactly at a file's start does not overlap it and is skipped.
            if (currentEvent.endTime.timeInMillis <= currentFile.startTime.timeInMillis) {
                eventIndex++
            } else if (currentEvent.beginTime.timeInMillis >= currentFile.endTime.timeInMillis
            ) {
                fileIndex++
            } else {
                // Split case, for example file 0–100 ms and event 50–150 ms: 50–100 is kept and
                // 100–150 is queued for the next file.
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

                    // The remainder starts at the file end, after the current event's begin, so
                    // the search always places it behind the current event and the list stays
                    // ordered by begin time.
                    var insertIndex = eventIndex
                    while (insertIndex < tmpLocalEvents.size) {
                        if (secondEvent.beginTime.timeInMillis <= tmpLocalEvents[insertIndex].beginTime.timeInMillis
                        ) {
                            tmpLocalEvents.add(insertIndex, secondEvent)
                            break
                        }
                        insertIndex++
                    }
                    // No later event begins after the remainder, so it goes at the end.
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

    private fun isFilteredRecordFileEmpty(): Boolean {
        val finalRecordFiles = ArrayList<RecordFile>()

        windowState.playbackState.recordFileCache?.let { finalRecordFiles.addAll(it) }
        windowState.playbackState.eventCache.let { events ->
            finalRecordFiles.addAll(events?.map { it.toRecord() } ?: emptyList())
        }
        windowState.playbackState.labelCache.let { labels ->
            finalRecordFiles.addAll(labels?.map { it.toRecord() } ?: emptyList())
        }
        val filterType = windowState.playbackState.recordFilterTypes

        // A filter containing -1 means every type passes, so only the total count matters.
        return if (!filterType.contains(-1)) {
            val filteredRecordFiles = finalRecordFiles.filter {
                filterType.contains(it.getExtType())
            }
            filteredRecordFiles.isEmpty()
        } else {
            finalRecordFiles.isEmpty()
        }
    }

    private fun isStreamLimitAuto(): Boolean {
        // A null limit type counts as not automatic.
        return playResource.streamLimitType?.let { it == 3 } ?: false
    }

    private fun mergeEventAndBuildPlayRecord(
        records: List<RecordFile>,
        events: List<OSVPRecordEvent>
    ): List<RecordFile> {
        val finalRecords = mutableListOf<RecordFile>()
        finalRecords.addAll(records)
        finalRecords.addAll(events.map { it.toRecord() })
        // Records and event ranges go through one list so the segment merge sees them together.
        return RecordFileProcessor.mergeRecordSegment(finalRecords)
    }

    private fun mergeLabelAndBuildPlayRecord(
        records: List<RecordFile>,
        labels: List<OSVPRecordLabel>
    ): List<RecordFile> {
        val finalRecords = mutableListOf<RecordFile>()
        finalRecords.addAll(records)
        finalRecords.addAll(labels.map { it.toRecord() })
        return RecordFileProcessor.mergeRecordSegment(finalRecords)
    }

    private fun onPlaybackStart(player: IPlayer, playView: PlayView?) {
        LogUtils.d(
            TAG,
            playInfo() + "  player=" + player.hashCode() + "  onPlaybackStart"
        )
        // Requires playCtrl and playView to be set when playback starts, or the unwrapping throws.
        windowState.streamInfo = playCtrl!!.streamInfo
        isResuming = false
        windowState.playState = 2
        playWindow.setPlayState(windowState.playState, "")
        dispatchPlayState(windowState.playState)
        updateStartProgress(true)
        resetEnlarge()
        playWindow.curPlayView = playView!!
        val currentMaxTime = playResource.getPlayLimitTime(player.fetchStreamType)
        // A positive limit comes from the resource; a negative one falls back to the setting in
        // minutes, e.g. 5 gives 300000 ms; zero starts no countdown.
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
        windowState.playbackState.setPlaybackFinished(false)
        // A seek restart reports through didFinishSeek, every other start through didFinishStart.
        if (playBackType == PlayBackType.Seek) {
            didFinishSeek(player, playView)
        } else {
            didFinishStart(player, playView)
        }
    }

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

    private fun requestCloudRecordSegment(
        deviceSerial: String,
        player: ICloudPlaybackPlayer?,
        beginTime: Calendar,
        endTime: Calendar,
        verifCode: String?,
        error: ErrorEntity
    ): List<CloudRecordFile> {

        // Any stored event search result ends the request here: its cloud files come back only
        // when it is cloud storage (2) covering the whole range, otherwise the result is empty and
        // no search runs.
        playbackState.eventRecordResult?.let { cached ->
            return if (cached.storageType == 2 &&
                cached.covers(beginTime.timeInMillis, endTime.timeInMillis)
            ) {
                cached.records.filterIsInstance<CloudRecordFile>()
            } else {
                emptyList()
            }
        }

        // The current time is the task id, so the playback state can tell this search from earlier
        // ones.
        val taskId = System.currentTimeMillis()
        playbackState.searchTaskId = taskId
        // Posted at state 1 when it starts; the paths below repost it as 3 on success, 2 on an SDK
        // error and 4 when nothing is found.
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
            // Async searches on non-cloud storage read the memory cache by serial, channel and
            // begin day; others use the "storageType_yyyyMMdd" key.
            if (playbackState.isASyncSearch && playbackState.storageType != 2) {
                val cacheRecords = OSVPPlaybackMemoryCache.getInstance().getRecordCache(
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

        // Only a non-empty cache skips the SDK query; an empty cached list still searches again.
        if (cacheRecordFiles != null && !cacheRecordFiles!!.isNullOrEmpty()) {
            // Without a verification code, the key comes from the first file's checksum.
            decodeCoverPicUrl(cacheRecordFiles!!, verifCode ?: getCloudSecretKey(deviceSerial, cacheRecordFiles!!.get(0).checkSum))
            searchState.state = 3
            playbackState.recordSearchStatus.postValue(searchState)
            return cacheRecordFiles!!
        }

        var recordFiles = mutableListOf<CloudRecordFile>()
        try {
            // A null player throws before the query starts, and a non-SDK exception is not caught
            // here.
            recordFiles = queryPlaybackRecords(
                player!!,
                beginTime,
                endTime
            ).filterIsInstance<CloudRecordFile>()
                .toMutableList()
        } catch (e: PlayerSDKException) {
            searchState.state = 2
            playbackState.recordSearchStatus.postValue(searchState)
            // The failure is reported through the caller's error entity, not thrown.
            error.code = e.code
            return ArrayList()
        }

        if (AppUtils2.isEmpty(recordFiles)) {
            searchState.state = 4
            playbackState.recordSearchStatus.postValue(searchState)
            // Both messages are attached, so the caller can choose the one for normal or event
            // playback.
            error.attachment = HashMap<String, Any>().apply {
                put("Playback", AppUtils2.getString(R.string.kOSCVGNoRecord))
                put("EventPlayback", AppUtils2.getString(R.string.kOSCVGErrorEZSDK395402))
            }
            return ArrayList()
        }

        cropFiles(beginTime, endTime, recordFiles)

        decodeCoverPicUrl(recordFiles, verifCode ?: getCloudSecretKey(deviceSerial, recordFiles.get(0).checkSum))

        // Cached only after cropping and cover decoding, so cache hits return the same processed
        // list.
        playbackState.saveRecordFileCache(searchState, recordFiles)

        searchState.also {
            it.state = 3
            playbackState.recordSearchStatus.postValue(it)
        }

        return recordFiles
    }

    companion object {
        private fun isTransformSupported(
            error: ErrorEntity,
            control: OSVPPlaybackControl
        ): Boolean {
            // True only for a timeout on cloud storage while the record search is not still at
            // state 1, its starting state.
            return ((TimeOutError.TIMEOUT_ERROR_CODES.contains(error.code) &&
                    control.windowState.playbackState.storageType == 2)
                    && control.windowState.playbackState.recordSearchStatus
                .value?.state != 1)
        }

        private fun onCaptureOnStopCallback(control: OSVPPlaybackControl, path: String?) {
            control.playWindow.loadLocalCoverPic(
                256, path
            )
        }
    }
}
