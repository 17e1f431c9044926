package hik.common.os.videoplayer.business

import app.core.AppUtils2

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.callback.RecordEventParam
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.state.EventSearchState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPDataProcessUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

/**
 * Device playback of a batched (Oblatix) or open-platform resource, run off the caller's thread:
 * the player is created and configured, the device woken, the record segments searched, playback
 * started and the events fetched in batches. Each step goes back to the play control through
 * the [DeviceEventControlListener]; the latch is released once playback has started or has been
 * given up, so a caller waiting on it reads the final error entity.
 */
class DeviceEventControlImpl(private val playParam: PlayParam) : DeviceEventControl {

    companion object {
        const val TAG = "DeviceEventControl"
    }

    /** Scope of the running start; replaced by each start and cancelled by [stop]. */
    private var taskScope: CoroutineScope? = null

    private var requestParams: EventRequestParams? = null

    private var eventListener: DeviceEventControlListener? = null

    private var startLatch: CountDownLatch? = null

    /** Event-only playback: the events decide what is played. */
    private var eventOnly = false

    @Volatile
    private var playbackStarted = false

    override fun startLocalVideoPlayback(
        countDownLatch: CountDownLatch?,
        eventRequestParams: EventRequestParams,
        deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit,
        listener: PlaybackListener,
        eventListener: DeviceEventControlListener
    ) {
        stop()
        val latch = countDownLatch ?: CountDownLatch(1)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        taskScope = scope
        requestParams = eventRequestParams
        this.eventListener = eventListener
        startLatch = latch
        playbackStarted = false
        eventOnly = false
        scope.launch {
            try {
                launchLocalVideoPlayback(eventRequestParams, deviceEventSearchCallback, listener, eventListener, latch)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e(TAG, "startLocalVideoPlayback failed", e)
            } finally {
                // Released on every way out, so a waiting start task never blocks for good.
                latch.countDown()
            }
        }
    }

    override fun stop() {
        taskScope?.cancel()
        taskScope = null
        startLatch?.countDown()
        startLatch = null
    }

    override suspend fun requestDeviceEventBatches(
        params: EventRequestParams,
        targetRecordList: List<RecordFile>,
        deviceEventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit
    ) = coroutineScope {
        val playbackState = params.playbackState
        val eventSearchResult = EventSearchState(params.taskId, params.beginTime, params.endTime, 1)
        playbackState.eventSearchStatus.postValue(eventSearchResult)
        // Same type choice as the single request: all events, or the combinable types 2, 3, 5, 99.
        val filterEventType = ArrayList<Int>()
        if (playbackState.eventFilterTypes.isEmpty() || playbackState.eventFilterTypes.contains(1)) {
            filterEventType.add(1)
        } else {
            playbackState.eventFilterTypes.forEach {
                when (it) {
                    2, 3, 5, 99 -> filterEventType.add(it)
                }
            }
        }
        val resultEvent = ArrayList<OSVPRecordEvent>()
        val cacheEvents = playbackState.getEventCache(params.beginTime)
        if (!cacheEvents.isNullOrEmpty()) {
            LogUtils.d(TAG, "requestDeviceEventBatches: cache size=${cacheEvents.size}")
            resultEvent.addAll(cacheEvents)
            postEventState(true, filterEventType, resultEvent, eventSearchResult, params) { list, isFinished ->
                deviceEventSearchCallback(list.orEmpty(), isFinished)
            }
            deviceEventSearchCallback(cacheEvents, true)
            return@coroutineScope
        }
        val requestParam = RecordEventParam(
            1,
            OSVPTimeUtils.format(params.beginTime.timeInMillis),
            OSVPTimeUtils.format(params.endTime.timeInMillis)
        )
        requestDeviceEventBatchesSearch(
            this,
            params,
            requestParam,
            resultEvent,
            eventSearchResult,
            { list, isFinished -> deviceEventSearchCallback(list.orEmpty(), isFinished) },
            targetRecordList,
            filterEventType
        )
    }

    /**
     * Crops one batch to the searched range, drops zero-length events, clips them to the record
     * files and adds them to the result.
     */
    internal fun processEvent(
        events: List<OSVPRecordEvent>,
        eventSearchResult: EventSearchState,
        params: EventRequestParams,
        deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit,
        resultEvent: ArrayList<OSVPRecordEvent>,
        targetRecordList: List<RecordFile>,
        isFinished: Boolean
    ) {
        if (events.isEmpty()) {
            return
        }
        val validEvents = events.filterNot { it.beginTime.timeInMillis == it.endTime.timeInMillis }
        params.onCropEvents(params.beginTime, params.endTime, validEvents)
        val handledEvents = if (targetRecordList.isEmpty()) {
            validEvents
        } else {
            params.onHandleRecordEvent(validEvents, targetRecordList)
        }
        LogUtils.d(TAG, "processEvent: task=${eventSearchResult.searchTaskId} batch=${events.size} handled=${handledEvents.size} finished=$isFinished")
        resultEvent.addAll(handledEvents)
    }

    /**
     * Posts the event search state for the events that pass the filter: 3 while events remain or
     * the search goes on, 4 once it has finished with none.
     */
    internal fun postEventState(
        isFinished: Boolean,
        filterEventType: ArrayList<Int>?,
        resultEvent: ArrayList<OSVPRecordEvent>,
        eventSearchResult: EventSearchState,
        params: EventRequestParams,
        deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit
    ) {
        val filtered = OSVPDataProcessUtils.filterEvent(filterEventType ?: arrayListOf(), resultEvent)
        eventSearchResult.state = if (filtered.isNotEmpty() || !isFinished) 3 else 4
        params.playbackState.eventSearchStatus.postValue(eventSearchResult)
    }

    /**
     * Adds the events of one batch to what is played when the events decide it: before the start
     * they join the start list (and start playback once there is something to play), after it
     * they are appended to the running player.
     */
    internal fun addEventRecord(
        isFinished: Boolean,
        hasValidFilter: Boolean,
        currentFilterEventTypes: ArrayList<Int>,
        targetRecordList: ArrayList<RecordFile>,
        events: List<OSVPRecordEvent>?,
        player: IDevicePlaybackPlayer
    ) {
        val params = requestParams ?: return
        val listener = eventListener ?: return
        if (!hasValidFilter) {
            return
        }
        val filtered = OSVPDataProcessUtils.filterEvent(currentFilterEventTypes, events.orEmpty().toMutableList())
        if (filtered.isNotEmpty()) {
            val records = listener.onMergeRecord(emptyList(), filtered)
            if (playbackStarted) {
                player.addRecords(records)
            } else {
                targetRecordList.addAll(records)
                targetRecordList.sortBy { it.startTime.timeInMillis }
            }
        }
        if (!playbackStarted && (targetRecordList.isNotEmpty() || isFinished)) {
            checkAndStartP2PPlay(params, targetRecordList, listener, player)
        }
    }

    /**
     * Starts playback of the collected files once, unless a component intercepts it, and releases
     * the start latch.
     */
    internal fun checkAndStartP2PPlay(
        params: EventRequestParams,
        targetRecordList: ArrayList<RecordFile>,
        eventListener: DeviceEventControlListener,
        player: IDevicePlaybackPlayer
    ) {
        if (playbackStarted) {
            return
        }
        playbackStarted = true
        OSVPStreamTimeUtils.onStartPlayerSDK(playParam)
        if (eventListener.onCheckPlayIntercept(params.error)) {
            eventListener.onRecordEvent("400101")
            LogUtils.d(TAG, "checkAndStartP2PPlay: ${params.playResource.deviceSerial}-${params.playResource.channelNo} files=${targetRecordList.size} eventOnly=$eventOnly")
            player.startPlayback(ArrayList(targetRecordList), params.curTime, params.verifCode, eventOnly)
            params.playbackState.startExecuted = true
        } else {
            LogUtils.d(TAG, "play intercept,because of checkPlayIntercept")
        }
        startLatch?.countDown()
    }

    internal suspend fun startOblatixPlayback(
        params: EventRequestParams,
        deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit,
        listener: PlaybackListener,
        eventListener: DeviceEventControlListener,
        countDownLatch: CountDownLatch
    ) = coroutineScope {
        LogUtils.d(TAG, "startOblatixPlayback")
        val player = preparePlayer(params, listener, eventListener) ?: return@coroutineScope
        val taskId = params.taskId
        val recordSearchResult = RecordSearchState(taskId, 1, params.beginTime, params.endTime, 1)
        eventListener.onSearchStateCreated(recordSearchResult)
        params.playbackState.recordSearchStatus.postValue(recordSearchResult)
        val records = fetchOblatixSegments(eventListener, taskId, params, player).orEmpty()
        SyncPlaybackRecordCallback(recordSearchResult, params).invoke(records, true)
        ensureActive()
        if (records.isEmpty()) {
            countDownLatch.countDown()
            return@coroutineScope
        }
        val filterTypes = ArrayList(params.playbackState.eventFilterTypes)
        val hasValidFilter = hasValidEventFilter(filterTypes)
        eventOnly = hasValidFilter
        val targetRecordList = ArrayList<RecordFile>()
        if (!hasValidFilter) {
            targetRecordList.addAll(records)
        } else if (filterTypes.contains(99)) {
            targetRecordList.addAll(eventListener.onMergeRecord(records.filter { it.type == 2 }, emptyList()))
        }
        eventListener.onSearchLabel(taskId, records)
        if (!hasValidFilter) {
            checkAndStartP2PPlay(params, targetRecordList, eventListener, player)
        }
        val eventCallback = SyncPlaybackEventCallback(taskId, params, this@DeviceEventControlImpl, hasValidFilter, filterTypes, targetRecordList, player)
        searchOblatixPlayback(this, params, records) { events, isFinished ->
            eventCallback(events, isFinished)
            deviceEventSearchCallback(events, isFinished)
        }
        // A search that delivered no batch still starts what was collected.
        checkAndStartP2PPlay(params, targetRecordList, eventListener, player)
        if (!params.playResource.syncSearchRecord) {
            eventListener.onSyncSearchRecord(taskId)
        }
    }

    internal suspend fun startOpenPlatformPlayback(
        params: EventRequestParams,
        deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit,
        listener: PlaybackListener,
        eventListener: DeviceEventControlListener,
        countDownLatch: CountDownLatch
    ) = coroutineScope {
        LogUtils.d(TAG, "startOpenPlatformPlayback")
        val player = preparePlayer(params, listener, eventListener) ?: return@coroutineScope
        val taskId = params.taskId
        val records = Ref.ObjectRef<List<RecordFile>>()
        records.element = OpenPlatformSegmentRequest(eventListener, taskId, params, player)(this)
        ensureActive()
        val filterTypes = ArrayList(params.playbackState.eventFilterTypes)
        val hasValidFilter = hasValidEventFilter(filterTypes)
        eventOnly = hasValidFilter
        val targetRecordList = ArrayList<RecordFile>()
        val labelFilterTypes = params.playbackState.labelFilterTypes
        if (labelFilterTypes.isNotEmpty() && !labelFilterTypes.contains(0)) {
            // Label filter: only the labelled ranges are played.
            val labels = eventListener.onRequestDeviceLabel(taskId, params.beginTime, params.endTime, records.element)
            targetRecordList.addAll(eventListener.onMergeLabel(emptyList(), labels))
        } else if (!hasValidFilter) {
            targetRecordList.addAll(records.element)
        } else if (filterTypes.contains(99)) {
            targetRecordList.addAll(eventListener.onMergeRecord(records.element.filter { it.type == 2 }, emptyList()))
        }
        if (records.element.isEmpty()) {
            countDownLatch.countDown()
            return@coroutineScope
        }
        if (!hasValidFilter) {
            OpenPlatformPlaybackStart(eventListener, taskId, records, this@DeviceEventControlImpl, params, targetRecordList, player)(this)
        } else {
            eventListener.onSearchLabel(taskId, records.element)
        }
        val eventCallback = SyncPlaybackEventCallback(taskId, params, this@DeviceEventControlImpl, hasValidFilter, filterTypes, targetRecordList, player)
        val scope = this
        OpenPlatformEventSearch(this@DeviceEventControlImpl, params, records) { events, isFinished ->
            eventCallback(events, isFinished)
            forwardSearchBatch(scope, deviceEventSearchCallback, events, isFinished)
        }(this)
        checkAndStartP2PPlay(params, targetRecordList, eventListener, player)
        if (!params.playResource.syncSearchRecord) {
            eventListener.onSyncSearchRecord(taskId)
        }
    }

    /**
     * Event-only playback applies when any filter is set other than exactly [1]: [] and [1] give
     * false, [1, 5] and [99] give true.
     */
    private fun hasValidEventFilter(filterTypes: List<Int>): Boolean {
        return filterTypes.isNotEmpty() && !(filterTypes.size == 1 && filterTypes[0] == 1)
    }

    /**
     * Creates the player and hands it to the control, wakes the device where it needs it and
     * applies the post configuration. Null when there is no player or the wake-up fails (the
     * error then carries a "Playback" attachment).
     */
    private fun preparePlayer(
        params: EventRequestParams,
        listener: PlaybackListener,
        eventListener: DeviceEventControlListener
    ): IDevicePlaybackPlayer? {
        params.param.isEnableFishEyeCorrect = true
        val player = PlayerSDK.createDevicePlaybackPlayer(params.param, listener)
        eventListener.onPlayerCreated(player)
        if (player == null) {
            LogUtils.d(TAG, "preparePlayer: no player")
            return null
        }
        val playResource = params.playResource
        if (playResource.needWakeUp() && !eventListener.onWakeUp(playResource)) {
            val map = hashMapOf<String, Any>()
            map["Playback"] = AppUtils2.getString(R.string.hcc_camera_wakeup_fail_name)
            params.error.attachment = map
            return null
        }
        eventListener.onConfig(player)
        params.playbackState.searchTaskId = params.taskId
        params.firstRecordSearchRequestStartTimeMillis?.let {
            params.playbackState.registerFirstRecordSearchResult(params.taskId, it)
        }
        return player
    }
}

/**
 * Hands one event batch of the open-platform search on, unless the scope has been cancelled.
 */
internal fun forwardSearchBatch(
    scope: CoroutineScope,
    function: (List<OSVPRecordEvent>?, Boolean) -> Unit,
    result: List<OSVPRecordEvent>?,
    isFinished: Boolean
) {
    scope.ensureActive()
    function.invoke(result, isFinished)
}
