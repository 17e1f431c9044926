package hik.common.os.videoplayer.business

import android.graphics.RectF
import ezpm.common.getResString
import ezpm.common.isEmptyCollection
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.RecordSearchParam
import hik.common.os.videoplayer.callback.VcaSearchParam
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.stackTrace
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControl
import hik.common.os.videoplayer.view.tools.setLocalOperationLoading
import java.util.Calendar
import java.util.concurrent.CountDownLatch

open class OSVPPlaybackControl : OSVPBasePlayControl(), IOSVPPlaybackControl, PlaybackListener,
    DeviceEventControl {
    private var deviceSerial: String? = null


    /**
     * this::class is the runtime class, so a subclass logs under its own name.
     */
    private val TAG: String = "" + this::class.java.simpleName


    private var recordSearchResult: RecordSearchState? = null

    private var player: IPlaybackPlayer? = null

    /**
     * Returns the record segments for one window, trying cache first and the device second. Each
     * attempt ends in exactly one posted RecordSearchState: 2 on failure, 3 on success, 4 on
     * empty. The event-result branch posts nothing.
     */
    private fun requestDeviceRecordSegment(
        taskId: Long,
        player: IDevicePlaybackPlayer?,
        beginTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity,
    ): List<RecordFile> {
        // When an event record result exists, this branch always returns and never posts a search
        // state. Records come back only for storage type 1 and only if that result covers the
        // whole requested window; otherwise the list is empty.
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
                    // The key is the storage type, an underscore and the eight-digit day of
                    // beginTime, so there is one entry per storage type per calendar day. endTime
                    // plays no part in the key.
                    playbackState.recordFilesCache[recordSearchState.storageType.toString() + "_" + OSVPTimeUtils.format(
                        recordSearchState.beginTime.timeInMillis,
                        "yyyyMMdd"
                    )]?.filterIsInstance<RecordFile>()
                }
            // An empty cached list counts as a miss and falls through to the remote query.
            if (cacheRecord != null && cacheRecord.isNotEmpty()) {
                // State 4 is posted here, yet the cached list is still returned below.
                if (isFilteredRecordFileEmpty()) {
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> record from cache is empty."
                    )
                    recordSearchState.setState(4)
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                } else {
                    recordSearchState.setState(3)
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
                    val isSupportRecordList =
                        playResource?.getAbility(0) == true
                    val isA = playResource.isModeB &&
                            OSVPWindowState.playMode == 4097
                    // Self-search through the delegate needs three things: the delegate opts in,
                    // ability 0 is present, and isA is false. In every other case the records come
                    // from queryPlaybackRecords. Both paths require a non-null player, and the
                    // NullPointerException from a null one is not caught below.
                    remoteRecordList = if (playResource.recordDelegate?.searchRecordBySelf == true &&
                        isSupportRecordList && !isA
                    ) {
                        playResource.recordDelegate!!.searchRecord(
                            player!!,
                            RecordSearchParam(
                                0,
                                OSVPTimeUtils.format(beginTime.timeInMillis),
                                OSVPTimeUtils.format(endTime.timeInMillis),
                                0,
                                0,
                                OSVPTimeUtils.format(playbackState.curPlayTime),
                                25,
                                null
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
                    recordSearchState.setState(2)
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                    return emptyList()
                }

                // An empty remote result is not cached, so the next call queries the device again.
                // The attachment gives the caller a message for each of the two playback modes.
                if (remoteRecordList.isEmptyCollection()) {
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> record from remote is empty."
                    )
                    recordSearchState.setState(4)
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                    val map = HashMap<String, Any>()
                    map["Playback"] = getResString(R.string.kOSCVGNoRecord)
                    map["EventPlayback"] = getResString(R.string.kOSCVGErrorEZSDK395402)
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

                    // Zero-length segments, where start equals end, are dropped before cropping
                    // and merging.
                    val filterList = remoteRecordList.filter { recordFile ->
                        recordFile.startTime.timeInMillis != recordFile.endTime.timeInMillis
                    }
                    // Any value returned by cropFiles is discarded. mergeRecordSegment reads
                    // filterList straight after.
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
                    // This dump walks remoteRecordList, so it still lists the zero-length segments
                    // that were removed from filterList.
                    remoteRecordList.forEach { recordFile ->
                        LogUtils.d(TAG, "<requestDeviceRecordSegment> [$recordFile]")
                    }
                    LogUtils.d(
                        TAG,
                        "<requestDeviceRecordSegment> cropFiles records <<<<<<"
                    )
                    // The cache is written before the success state is posted. postValue delivers
                    // later, so observers reacting to state 3 find the merged records already
                    // cached.
                    playbackState.saveRecordFileCache(recordSearchState, mergedRecords)
                    recordSearchState.setState(3)
                    playbackState.recordSearchStatus.postValue(recordSearchState)
                    return mergedRecords
                }
            }
        }
    }

    /**
     * Runs a VCA search over selectedRect. Its states go to vcaRecordSearchStatus, kept apart from
     * the plain record search states.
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
        // The flag is cleared before every search so a stale "not enabled" result does not outlive
        // a new request.
        playbackState.setDeviceNotEnableVcaSearch(false)
        val result = windowState.playbackState.getVcaRecordCache(beginTime)
        val vcaSearchRectF = windowState.playbackState.vcaSearchRectF
        // The cached VCA result is reused only when it is non-empty and the selection equals the
        // last searched one. RectF.equals compares the four coordinates, so moving the selection
        // by any amount forces a new search.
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
                // The result is cached before the error code is checked, so a result from a failed
                // search is stored too. It is also stored before cropFiles and merging, and the
                // cache-hit branch returns it unmerged.
                playbackState.saveVcaRecordCache(beginTime, smartSearchResult)
                // Failures are reported through error.code instead of exceptions, and "0" means
                // success.
                if (error.code != "0") {
                    recordSearchState.setState(2)
                    playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
                    playbackState.setVcaSearchRectF(selectedRect)
                    // The "not enabled" flag becomes true only for this exact code. Any other
                    // failure clears it.
                    playbackState.setDeviceNotEnableVcaSearch(error.code == "theDeviceHasNotEnabledSaveCameraVcaDataFunction")
                    if (error.code == "theCameraDoesNotSupportDualVcaFunction") {
                        recordSearchState.errorMsg =
                            getResString(R.string.kOSCVGNotSupport)
                    }
                    return emptyList()
                }
                smartSearchResult
            } catch (e: Exception) {
                recordSearchState.setState(2)
                playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
                playbackState.setVcaSearchRectF(selectedRect)
                playbackState.setDeviceNotEnableVcaSearch(false)
                return emptyList()
            }

            // An empty result was already cached above, but the hit check needs a non-empty list,
            // so the next call searches again.
            return if (smartSearchRecordList.isEmptyCollection()) {
                recordSearchState.setState(4)
                playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
                playbackState.setVcaSearchRectF(selectedRect)
                val map = HashMap<String, Any>()
                map["Playback"] = getResString(R.string.kOSCVGNoRecord)
                map["EventPlayback"] = getResString(R.string.kOSCVGErrorEZSDK395402)
                error.attachment = map
                ArrayList()
            } else {
                // Unlike the device path, zero-length segments are not filtered out before
                // cropping here.
                cropFiles(
                    beginTime,
                    endTime,
                    smartSearchRecordList
                )
                val mergedRecords =
                    RecordFileProcessor.mergeRecordSegment(smartSearchRecordList)
                recordSearchState.setState(3)
                playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
                playbackState.setVcaSearchRectF(selectedRect)
                mergedRecords
            }
        } else {
            // The selection needs no update here, because equality with it was the condition for
            // this branch.
            recordSearchState.setState(3)
            playbackState.vcaRecordSearchStatus.postValue(recordSearchState)
            return result
        }
    }

    /**
     * Logs the new player's hashCode, or 0 for null, with a caller trace so each player swap can
     * be traced.
     */
    private fun setPlayer(value: IPlaybackPlayer?) {
        val msg = playInfo() + " Set new player=${value?.hashCode() ?: 0}. ${Exception().stackTrace(2)}"
        LogUtils.d(TAG, msg)
        player = value
    }

    private var speedChangeLoading = false

    /**
     * The speed component is touched only when the flag actually changes. A non-null component of
     * another type throws ClassCastException at the cast.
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
     * Bundles the window, playback state and cropping callbacks into EventRequestParams. The
     * listener below routes every device callback back into this control.
     */
    private fun startOblatixLocalViewPlay(
        playResource: IOSVPPlayResource, param: OblatixDevicePlayerParam,
        verifCode: String, beginTime: Calendar, curTime: Calendar,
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

                // super here resolves to the default of DeviceEventControlListener, not to a
                // method of this control.
                override fun onMergeLabel(
                    records: List<RecordFile>?,
                    labels: List<OSVPRecordLabel>?
                ): List<RecordFile> {
                    return super.onMergeLabel(records, labels)
                }

                override fun onMergeRecord(
                    records: List<RecordFile>,
                    events: List<OSVPRecordEvent>
                ): List<RecordFile> {
                    return mergeEventAndBuildPlayRecord(records, events)
                }

                // The new player is stored first, then the old playCtrl is recycled before one is
                // bound to the new player.
                override fun onPlayerCreated(player: IDevicePlaybackPlayer?) {
                    setPlayer(player)
                    playCtrl?.recycle()
                    setPlayCtrl(player)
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
                    searchBeginTime: Calendar?,
                    searchEndTime: Calendar?,
                    recordList: List<RecordFile>?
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

                // This writes the same field that requestDeviceRecordSegment sets, so whichever
                // runs last wins.
                override fun onSearchStateCreated(state: RecordSearchState) {
                    recordSearchResult = state
                }

                // Ability 11 selects the combined record-and-event search over the record-only
                // one.
                override fun onSyncSearchRecord(taskId: Long) {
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
}
