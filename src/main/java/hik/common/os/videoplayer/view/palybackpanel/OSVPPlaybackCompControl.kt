/*
 * Drives the playback panel by turning the record, event and label caches of the window's playback
 * state into time-bar segments, time-bar marks and an hour-grouped segment list, and by clustering
 * marks that overlap on screen. Filtering reads recordFilterTypes and the event and label filter
 * lists of that shared playback state, so the setters here change what the next build returns.
 * Heavy work runs in coroutineScope on the IO dispatcher, and results come back through callbacks,
 * most of them switched to the main thread. Playback lifecycle events start and stop an OSD timer,
 * which polls the played time every 300 ms and forwards it to the registered callbacks. The
 * control also routes picture, text and VQA search entry points and, in one play mode, starts and
 * seeks all of the component's controls together.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.graphics.RectF
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.FileUtils
import io.reactivex.Observable
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.timebar.DrawScaleLevel
import hik.common.os.timebar.ITimeBarMark
import hik.common.os.timebar.ITimeBarSegment
import hik.common.os.timebar.MarkRect
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.RecordFileProcessor
import hik.common.os.videoplayer.callback.VcaSearchParam
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.model.OSVPRecordSegment
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.picturesearch.OSVPCameraInfo
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.window.vcasearch.OSVPVcaBBoxDrawingControl
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.cancelChildren
import io.reactivex.android.schedulers.AndroidSchedulers

const val TAG = "RecordSegControl"

/**可切割的最大录像时长，单位：毫秒*/
const val MAX_CROP_DURATION = 1800000L

/**
 * @desc PlaybackCompControl
 */
open class OSVPPlaybackCompControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl), OSVPPlaybackCompControlCallback {

    /**
     * Filled by getPictureSearchControl after the first lookup that finds a control.
     */
    private var _pictureSearchControl: OSVPPictureSearchControl? = null
    /**
     * Looked up in onLoad, where vcaSearchCoverCallback is registered on it; onDetach unregisters
     * the callback.
     */
    private var vcaSearchCoverControl: OSVPVcaBBoxDrawingControl? = null
    /**
     * Lazy, so the callback is first created when onLoad registers it.
     */
    private val vcaSearchCoverCallback by lazy { VcaSearchCoverCallback(this, playControl) }
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. onDetach cancels only
     * the children, so the scope itself stays active and can launch again.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Null whenever the timer is stopped; startOSDTimer creates a fresh task when needed.
     */
    private var osdTimerTask: OSDTimerTask? = null

    /**
     * If the play state is already 2 when this control is built, the OSD timer starts at once
     * instead of waiting for onPlaySuccess or onPlayResume. Any exception is printed and swallowed
     * so construction still completes.
     */
    init {
        try {
            if (playControl.windowState.playState == 2) {
                startOSDTimer()
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Holds the last list passed to filterSmartSearchTimeBarSegment, and getMarkList reads it. The
     * copy-on-write list lets getMarkList take a snapshot while an IO coroutine replaces the
     * contents.
     */
    var timeBarFiles: MutableList<RecordFile> = CopyOnWriteArrayList()

    /**
     * Formats only the hour, so every header looks like 10:00. Several coroutines share this
     * formatter and SimpleDateFormat keeps mutable state, so buildRecordSegmentItem locks on it.
     */
    internal val headerTimeSdf = SimpleDateFormat("HH:00", Locale.US)

    /**
     * Restored to DrawScaleLevel(1, 0F) by resetScaleLevel when the control detaches.
     */
    var portScaleLevel: DrawScaleLevel = DrawScaleLevel(1, 0F)

    private fun resetScaleLevel() {
        portScaleLevel = DrawScaleLevel(1, 0F)
    }

    fun resetEventFilterType() {
        windowState.playbackState.eventFilterTypes.clear()
    }

    fun resetLabelFilterType() {
        windowState.playbackState.labelFilterTypes.clear()
    }

    /**
     * Replaces the contents of the shared list rather than the list object, so every holder of the
     * playback state sees the new types.
     */
    fun setEventType(types: List<Int>) {
        windowState.playbackState.eventFilterTypes.clear()
        windowState.playbackState.eventFilterTypes.addAll(types)
    }

    fun setLabelType(types: List<Int>) {
        windowState.playbackState.labelFilterTypes.clear()
        windowState.playbackState.labelFilterTypes.addAll(types)
    }

    /**
     * Writes through recordFilterTypes, which is the playback state's own list. An empty list lets
     * nothing through the filters below, except where storageType is 2; a list containing -1 lets
     * everything through.
     */
    fun setRecordFilterType(types: List<Int>) {
        recordFilterTypes.clear()
        recordFilterTypes.addAll(types)
    }

    /**
     * Restores the pass-all value -1 and drops any filtered record list the playback state held.
     */
    fun resetRecordFilterType() {
        recordFilterTypes.clear()
        recordFilterTypes.add(-1)
        windowState.playbackState.filteredRecordFiles = null
    }

    /**
     * Exposes the live list, not a copy.
     */
    val recordFilterType: List<Int> get() {
        return recordFilterTypes
    }

    /**
     * Reports whether the cached events hold nothing the current event filter would show. With no
     * filter, or with 1 in it, any cached event counts. Otherwise only the filter values 2, 3, 5
     * and 99 are kept and matched against each event's targetType. Example: filter [3, 8] keeps
     * [3] and returns false once a cached event has targetType 3; filter [8] keeps nothing and so
     * returns true.
     */
    fun isFilterEventEmpty(): Boolean {
        // 1 stands for all event types
        val allType = 1
        val types = arrayListOf<Int>()
        if (windowState.playbackState.eventFilterTypes.isNotEmpty()
                && !windowState.playbackState.eventFilterTypes.contains(allType)) {
            windowState.playbackState.eventFilterTypes.forEach {
                if (it == 2 || it == 3 || it == 5 || it == 99) {
                    types.add(it)
                }
            }
        } else {
            types.add(allType)
        }
        val eventCache = windowState.playbackState.getEventCache()
        if (types.contains(allType)) {
            return eventCache.isNullOrEmpty()
        }
        return eventCache?.firstOrNull { types.contains(it.targetType) } == null
    }

    /**
     * Builds marks from a snapshot of timeBarFiles, so the result follows the last segment build,
     * and returns null rather than an empty list when there are no files. extType 2 and 6 become
     * labels (6 gives labelType 1, 2 gives labelType 2). extType 4, 5 and 7 become events whose
     * targetType comes from filterTypeToEventType, with 2 as the fallback. All other extTypes are
     * dropped.
     */
    fun getMarkList(): List<ITimeBarMark>? {
        val files = ArrayList(timeBarFiles)
        if (files.isEmpty()) {
            return null
        }
        val list = files.filter {
            val extType = it.extType
            extType == 4
                    || extType == 5
                    || extType == 7
                    || extType == 2
                    || extType == 6
        }
        return list.map {
            when {
                it.extType == 2 || it.extType == 6 -> {
                    OSVPRecordLabel().apply {
                        labelType = if (it.extType == 6) 1 else 2
                        beginTime = it.startTime
                        endTime = it.endTime
                    }
                }
                else -> {
                    OSVPRecordEvent().apply {
                        targetType = it.extType.filterTypeToEventType() ?: 2
                        beginTime = it.startTime
                        endTime = it.endTime
                    }
                }
            }

        }
    }

    /**
     * The action runs on the IO dispatcher of coroutineScope, not on the main thread. A null list
     * counts as empty and clears timeBarFiles.
     */
    fun getSmartSearchTimeBarSegment(list: List<RecordFile>?, action: (List<ITimeBarSegment>) -> Unit) {
        coroutineScope.launch {
            val realList = list ?: listOf()
            action(filterSmartSearchTimeBarSegment(realList))
        }
    }

    /**
     * Builds the segments on IO, then hands them to action on the main thread.
     */
    fun getTimeBarSegment(action: (List<ITimeBarSegment>) -> Unit) {
        coroutineScope.launch {
            val mergedRecordSegments = filterTimeBarSegment()
            launch(Dispatchers.Main) {
                action(mergedRecordSegments)
            }
        }
    }


    /**
     * Replaces timeBarFiles with list under a lock on this control. Each file then becomes a
     * segment with copied Calendar objects, so a later change to a segment's times does not touch
     * its source file. The output keeps the input order.
     */
    internal suspend fun filterSmartSearchTimeBarSegment(list: List<RecordFile>): ArrayList<ITimeBarSegment> {
        return withContext(Dispatchers.IO) {
            synchronized(this@OSVPPlaybackCompControl) {
                timeBarFiles.clear()
                timeBarFiles.addAll(list)
            }
            val timeBarList = arrayListOf<ITimeBarSegment>()
            list.forEach {
                timeBarList += OSVPRecordSegment().apply {
                    type = it.extType
                    beginTime = Calendar.getInstance().apply {
                        timeInMillis = it.startTime.timeInMillis
                    }
                    endTime = Calendar.getInstance().apply {
                        timeInMillis = it.endTime.timeInMillis
                    }
                }
            }
            timeBarList
        }
    }

    /**
     * Joins the filtered record files with the filtered events and labels converted by toRecord.
     * The joined list then goes through filterSmartSearchTimeBarSegment, which also stores it in
     * timeBarFiles for getMarkList. Files come first, then events, then labels, and each group is
     * sorted separately.
     */
    suspend fun filterTimeBarSegment(): ArrayList<ITimeBarSegment> {
        return withContext(Dispatchers.IO) {
            val files = getFilteredFiles().toMutableList()
            files.addAll(getFilteredEvents().map { it.toRecord() })
            files.addAll(getFilteredLabels().map { it.toRecord() })
            filterSmartSearchTimeBarSegment(files)
        }
    }

    private fun filterRecord(record: RecordFile): Boolean {
        return recordFilterTypes.contains(-1) || recordFilterTypes.contains(record.extType)
                || windowState.playbackState.storageType == 2
    }

    /**
     * With storageType 2 the cache is returned unfiltered and in cache order. Otherwise only files
     * whose extType is in recordFilterTypes are kept (all of them when -1 is present), sorted by
     * start time. A null or empty cache gives an empty list.
     */
    internal fun getFilteredFiles(): List<RecordFile> {
        val recordFileCache = windowState.playbackState.recordFileCache
        if (!recordFileCache.isNullOrEmpty()) {
            val list = if (windowState.playbackState.storageType == 2) {
                recordFileCache
            } else {
                recordFileCache.filter {
                    recordFilterTypes.contains(-1) || recordFilterTypes.contains(it.extType)
                }.sortedBy { it.startTime.timeInMillis }
            }
            // Logs the filter and the extTypes of the whole cache, not only of the kept files.
            playControl.printLog(mapOf(
                    "keyWord" to "getFilteredFiles",
                    "recordFilterTypes" to recordFilterTypes,
                    "files" to recordFileCache.map { it.extType }.joinToString(",")
            ))
            return list
        }
        return emptyList()
    }

    /**
     * Each event's targetType is mapped into filter-type space by eventTypeToFilterType before the
     * check, and the result is sorted by begin time.
     */
    internal fun getFilteredEvents(): List<OSVPRecordEvent> {
        val eventCache = windowState.playbackState.getEventCache()
        if (!eventCache.isNullOrEmpty()) {
            return eventCache.filter {
                recordFilterTypes.contains(-1) || recordFilterTypes.contains(it.targetType.eventTypeToFilterType())
            }.sortedBy { it.beginTime.timeInMillis }
        }
        return emptyList()
    }

    /**
     * Filters the same way, mapping labelType through labelTypeToFilterType, and sorts by begin
     * time.
     */
    internal fun getFilteredLabels(): List<OSVPRecordLabel> {
        val labelCache = windowState.playbackState.getLabelCache()
        if (!labelCache.isNullOrEmpty()) {
            return labelCache.filter {
                recordFilterTypes.contains(-1) || recordFilterTypes.contains(it.labelType.labelTypeToFilterType())
            }.sortedBy { it.beginTime.timeInMillis }
        }
        return emptyList()
    }

    /**
     * Pauses playback if it is running (status 2) and collects the channels on the current device
     * that support picture search. It then captures the current frame into the app cache
     * directory, and once that file exists with a non-zero length it opens picture search on the
     * main thread. If the current resource has no device serial, nothing happens after the pause.
     */
    fun pictrueSearchByCloud(isOpenVCASearch: Boolean = false) {

        if (playStatus == 2) {
            pausePlay()
        }

        val deviceSerial = component?.curPlayResource?.deviceSerial

        val cameraInfoList = mutableListOf<OSVPCameraInfo>()

        component?.playParam?.playResources?.filter { it.deviceSerial == deviceSerial }?.forEach {
            if (it.isSupportPictureSearch()) {
                cameraInfoList += OSVPCameraInfo(it.channelNo, it.id, it.name, it.deviceSerial, it.getDeviceId())
            }
        }

        // Read before the capture starts, so later changes to playTime do not change the time
        // passed on.
        var calendar = Calendar.getInstance()
        calendar.timeInMillis = playTime

        //图片找图
        if (!deviceSerial.isNullOrEmpty()) {
            // Below API level R, writing storage needs a runtime permission. The request does not
            // block, so the capture below continues straight away.
            captureCheck()

            // The millisecond timestamp gives each capture its own file name.
            val fileName = "capture_${System.currentTimeMillis()}.jpg"
            val dir = File(component?.fragment?.context?.cacheDir, fileName)
            val path = dir.absolutePath
            val playCtr = playControl as? OSVPBasePlayControl
            coroutineScope.launch {

                // The capture blocks, so it runs on IO, and the file check runs only after it
                // returns.
                val obj = withContext(Dispatchers.IO) {
                    playCtr?.captureSync(path)
                }

                val isValid = isCaptureFileValid(path)
                withContext(Dispatchers.Main) {
                    if (isValid) {
                        gotoPictureSearch(deviceSerial, calendar, path, cameraInfoList)
                    }
                }
            }
        }
    }

    /**
     * True only when the file exists and is longer than zero bytes; an exception from the file
     * utilities is reported as false.
     */
    internal fun isCaptureFileValid(filePath: String): Boolean {
        return try {
            if (FileUtils.isFileExists(filePath) && FileUtils.getFileLength(filePath) > 0L) {
                return true
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    open fun gotoRecordDownload() {}
    open fun gotoTextSearch(deviceSerial: String?, currentTime: Calendar?, channelNo: Int?, cameraId: String?) {}

    open fun gotoPictureSearch(deviceSerial: String, currentTime: Calendar, pictureUrl: String, cameraInfos: List<OSVPCameraInfo>) {}

    open fun gotoDeviceVcaSetting() {

    }

    /**
     * Passes the current play resource's serial to the play control.
     */
    open fun gotoSDCardManagerPage(deviceSerial: String) {
        val currentDeviceSerial = playResource.deviceSerial
        playControl.gotoSDCardManagerPage(currentDeviceSerial)
    }

    private fun captureCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            captureWithPermissionCheck()
        }
    }

    /**
     * The rationale handler always asks again, and the grant and deny callbacks do nothing, so the
     * outcome does not change the flow of the capture that follows.
     */
    private fun captureWithPermissionCheck() {
        val permission = PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")

        permission.rationale { _, shouldRequest ->
            shouldRequest.again(true)
        }

        permission.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
            }

            override fun onDenied() {
            }
        })
        permission.request()
    }

    /**
     * The OSD timer runs only while playback is active: success and resume start it, and start,
     * failure, pause and stop halt it. No played time is pushed between a new start and its
     * success.
     */
    override fun onPlayStart() {
        super<BaseCompControl>.onPlayStart()
        stopOSDTimer()
    }

    override fun onPlaySuccess() {
        super<BaseCompControl>.onPlaySuccess()
        startOSDTimer()
    }

    override fun onPlayFailure(errorInfo: ErrorEntity?) {
        super<BaseCompControl>.onPlayFailure(errorInfo)
        stopOSDTimer()
    }

    override fun onPlayPause() {
        super<BaseCompControl>.onPlayPause()
        stopOSDTimer()
    }

    override fun onPlayResume() {
        super<BaseCompControl>.onPlayResume()
        startOSDTimer()
    }

    override fun onPlayStop() {
        super<BaseCompControl>.onPlayStop()
        stopOSDTimer()
    }

    /**
     * Each forwarding override first runs the base handling, then repeats the event to every
     * registered callback that implements OSVPPlaybackCompControlCallback. Other callbacks are
     * skipped.
     */
    override fun onSearchModeChanged(toVcaSearch: Boolean) {
        super.onSearchModeChanged(toVcaSearch)
        callbacks.forEach {
            (it as? OSVPPlaybackCompControlCallback)?.onSearchModeChanged(toVcaSearch)
        }
    }

    override fun onTimeBarScroll(playedTime: Long, isAdjust: Boolean) {
        super.onTimeBarScroll(playedTime, isAdjust)
        callbacks.forEach {
            (it as? OSVPPlaybackCompControlCallback)?.onTimeBarScroll(playedTime, isAdjust)
        }
    }

    override fun onDateChange(date: Calendar) {
        super.onDateChange(date)
        callbacks.forEach {
            (it as? OSVPPlaybackCompControlCallback)?.onDateChange(date)
        }
    }

    override fun onStorageChange() {
        super.onStorageChange()
        callbacks.forEach {
            (it as? OSVPPlaybackCompControlCallback)?.onStorageChange()
        }
    }

    override fun onTimeBarScale(scaleLevel: Int) {
        super.onTimeBarScale(scaleLevel)
        callbacks.forEach {
            (it as? OSVPPlaybackCompControlCallback)?.onTimeBarScale(scaleLevel)
        }
    }

    override fun onPlayedTimeChange(playedTime: Calendar) {
        super.onPlayedTimeChange(playedTime)
    }

    /**
     * Undoes what onLoad set up, stops the timer, and cancels pending builds so their callbacks no
     * longer fire. The scope itself stays usable.
     */
    override fun onDetach() {
        super.onDetach()
        vcaSearchCoverControl?.unregisterCallback(vcaSearchCoverCallback)
        stopOSDTimer()
        coroutineScope.coroutineContext.cancelChildren()
        resetScaleLevel()
    }

    /**
     * Pairs with onDetach, which removes the callback registered here.
     */
    override fun onLoad() {
        super.onLoad()

        vcaSearchCoverControl = getComponentControl(ComponentKey.VAC_SEARCH_GRID_SELECTION_COVER) as OSVPVcaBBoxDrawingControl?
        vcaSearchCoverControl?.registerCallback(vcaSearchCoverCallback)
    }

    /**
     * Processing runs on IO and the callback on the main thread; an empty cache gives an empty
     * list.
     */
    fun getProcessedRecordAsync(callback: (List<RecordSegmentItem>) -> Unit) {
        coroutineScope.launch {
            val dataList = arrayListOf<RecordSegmentItem>()
            dataList.addAll(processRecord())
            launch(Dispatchers.Main) {
                callback(dataList)
            }
        }
    }

    /**
     * A non-empty list is used as given, without events or labels, so its items carry only the
     * types of those files. A null or empty list falls back to the cached records. The callback
     * runs on the IO dispatcher.
     */
    fun getProcessedSmartSearchRecordAsync(list: List<RecordFile>?, callback: (List<RecordSegmentItem>) -> Unit) {
        coroutineScope.launch {
            val dataList = if (!list.isNullOrEmpty()) {
                buildRecordSegmentItem(ArrayList(list), listOf(), listOf())
            } else {
                processRecord()
            }
            callback(dataList)
        }
    }

    /**
     * Returns nothing unless the record cache has entries. Events and labels that pass
     * recordFilterTypes are added as records only when their own filter list is non-empty, but
     * they are always passed on for type tagging. Outside storageType 2 the joined list is
     * filtered again by extType. The empty check matters because buildTypedRecordSegment reads the
     * first element.
     */
    private fun processRecord(): List<RecordSegmentItem> {
        val recordFileCache = windowState.playbackState.recordFileCache

        if (!recordFileCache.isNullOrEmpty()) {
            val fileData = arrayListOf<RecordFile>()
            fileData.addAll(recordFileCache)

            val eventData = processEvent()

            val labelData = processLabel()

            if (windowState.playbackState.eventFilterTypes.isNotEmpty()) {
                fileData.addAll(eventData.map { it.toRecord() })
            }

            if (windowState.playbackState.labelFilterTypes.isNotEmpty()) {
                fileData.addAll(labelData.map { it.toRecord() })
            }

            // With storageType 2, every file, event and label is kept unfiltered.
            var handledList = fileData
            if (windowState.playbackState.storageType != 2) {
                handledList = ArrayList(fileData.filter {
                    recordFilterTypes.contains(-1) || recordFilterTypes.contains(it.extType)
                })
            }

            if (handledList.isEmpty()) {
                return emptyList()
            }

            return buildRecordSegmentItem(handledList, eventData, labelData)
        }
        return emptyList()
    }

    /**
     * Adds a header item whenever a segment's begin hour differs from the previous segment's, then
     * the segment itself with its recordId, times and tag types. Example: segments at 10:05, 10:40
     * and 11:10 give header 10:00, two items, header 11:00, one item. A list that returns to an
     * earlier hour gets a second header for that hour.
     */
    private fun buildRecordSegmentItem(filterRecord: List<RecordFile>, eventData: List<OSVPRecordEvent>, labelData: List<OSVPRecordLabel>): List<RecordSegmentItem> {
        val typeRecordList = buildTypedRecordSegment(filterRecord, eventData, labelData)

        val dataList = mutableListOf<RecordSegmentItem>()

        // one header item per hour, followed by the segments of that hour
        var lastHour = -1
        // One Calendar is reused for every segment, and its current value is also what the header
        // formats.
        val calenderTemp = Calendar.getInstance()
        typeRecordList.forEach {
            calenderTemp.timeInMillis = it.data.beginTime.timeInMillis
            val currHour = calenderTemp[Calendar.HOUR_OF_DAY]
            if (lastHour != currHour) {
                lastHour = currHour
                dataList += RecordSegmentItem(null).apply {
                    isHeader = true
                }.also {
                    it.header = synchronized(headerTimeSdf) { headerTimeSdf.format(calenderTemp.timeInMillis) }
                }
            }
            dataList += RecordSegmentItem(RecordSegmentData(it.data.recordId, it.data.beginTime.timeInMillis, it.data.endTime.timeInMillis, it.type.toList(), it.data))
        }

        return dataList
    }

    /**
     * If the first entry is a CloudRecordFile, the list is only merged; any other list is merged
     * and then cut into half-hour slices. Each resulting segment starts with an empty type set.
     * Every record, event and label is grouped by type, so tagRecordType can add each group's type
     * to the segments it overlaps. The input list must not be empty.
     */
    private fun buildTypedRecordSegment(recordFilterType: List<RecordFile>, eventData: List<OSVPRecordEvent>, labelData: List<OSVPRecordLabel>): List<TypedRecordSegment> {
        val handledList: List<RecordFile> = if (recordFilterType[0] is CloudRecordFile) {
            RecordFileProcessor.mergeRecordSegment(recordFilterType)
        } else {
            splitRecordFileList(RecordFileProcessor.mergeRecordSegment(recordFilterType), 30 * 60 * 1000L)
        }

        val typeRecordList = handledList.map {
            TypedRecordSegment(hashSetOf(), OSVPRecordSegment().apply {
                beginTime = Calendar.getInstance().apply { timeInMillis = it.startTime.timeInMillis }
                endTime = Calendar.getInstance().apply { timeInMillis = it.endTime.timeInMillis }
                // Only cloud files carry a cover picture; other files leave snapUrl null.
                snapUrl = (it as? CloudRecordFile)?.coverPic
            })
        }

        val filterTypeGroupMap = hashMapOf<Int, ArrayList<RecordFile>>()
        val recordAll = ArrayList(recordFilterType).apply {
            addAll(eventData.map { it.toRecord() })
            addAll(labelData.map { it.toRecord() })
        }

        // Each group gets one tagRecordType pass, and the tag added is the extType of the group's
        // first entry.
        recordAll.forEach {
            filterTypeGroupMap.getOrPut(it.type) {
                arrayListOf()
            }.add(it)
        }

        filterTypeGroupMap.forEach {
            tagRecordType(typeRecordList, it.value)
        }
        return typeRecordList
    }


    /**
     * Each record is sliced by cropRecordFileWithTime, and all slices are appended in input order.
     */
    internal fun splitRecordFileList(recordList: List<RecordFile>, length: Long): List<RecordFile> {
        val resultList = arrayListOf<RecordFile>()
        recordList.forEach {
            cropRecordFileWithTime(it, resultList)
        }
        return resultList
    }

    /**
     * Cuts a record into pieces on the half-hour grid given by OSVPDateUtils. The first piece
     * starts at the record's own start and the last ends at its own end; inner boundaries are the
     * rounded-down start plus multiples of 30 minutes. Both input times are truncated to whole
     * seconds in place, so the caller's record is changed.
     */
    private fun cropRecordFileWithTime(recordFile: RecordFile, resultList: ArrayList<RecordFile>) {
        recordFile.startTime.set(Calendar.MILLISECOND, 0)
        recordFile.endTime.set(Calendar.MILLISECOND, 0)

        // Example: a 45-minute record gives 2700 s, so sliceCount is ceil(1.5) = 2 and
        // completeSlicesCount is 1.
        val durationTime = ((recordFile.endTime.timeInMillis - recordFile.startTime.timeInMillis) / 1000).toInt()
        var sliceCount = kotlin.math.ceil(durationTime / (30 * 60.0)).toInt()

        val startRoundedUpHalfHour = OSVPDateUtils.roundedUpHalfHour(recordFile.startTime)
        val completeSlicesCount = durationTime / (30 * 60)

        val processedEndTime = Calendar.getInstance().apply {
            timeInMillis = startRoundedUpHalfHour.timeInMillis
            add(Calendar.MINUTE, completeSlicesCount * 30)
        }.timeInMillis

        // Adds one slice when the start lies before the rounded-up boundary and the end runs past
        // that boundary plus all complete slices. In that case the off-grid start pushes the tail
        // into a further half hour.
        if (recordFile.startTime.timeInMillis < startRoundedUpHalfHour.timeInMillis) {
            if (recordFile.endTime.timeInMillis > processedEndTime) {
                sliceCount++
            }
        }

        val startRoundedDownHalfHour = OSVPDateUtils.roundedDownHalfHour(recordFile.startTime)

        // Slice i ends at the rounded-down start plus i * 30 minutes, and slice i + 1 starts
        // there, so neighbouring slices share a boundary.
        for (i in 1..sliceCount) {
            val startTime = Calendar.getInstance().apply {
                if (i == 1) {
                    timeInMillis = recordFile.startTime.timeInMillis
                } else {
                    timeInMillis = startRoundedDownHalfHour.timeInMillis
                    add(Calendar.MINUTE, (i - 1) * 30)
                }
            }
            val endTime = Calendar.getInstance().apply {
                if (i == sliceCount) {
                    timeInMillis = recordFile.endTime.timeInMillis
                } else {
                    timeInMillis = startRoundedDownHalfHour.timeInMillis
                    add(Calendar.MINUTE, i * 30)
                }
            }

            // Each slice is built from its times and the record type only.
            resultList.add(RecordFile(startTime, endTime, recordFile.type))
        }
    }

    private fun cropRecordFileWithLength(targetRecord: RecordFile, maxDuration: Long, result: ArrayList<RecordFile>) {
        val duration = targetRecord.endTime.timeInMillis - targetRecord.startTime.timeInMillis
        if (duration > maxDuration) {
            val startTimeMillis = targetRecord.startTime.timeInMillis
            val endTimeMillis = startTimeMillis + maxDuration
            val originRecord = RecordFile(Calendar.getInstance().apply {
                timeInMillis = startTimeMillis
            }, Calendar.getInstance().apply {
                timeInMillis = endTimeMillis
            }, targetRecord.type)
            result.add(originRecord)
            val interval = 1
            val nextStartTimeMillis = endTimeMillis + interval
            val nextEndTimeMillis = targetRecord.endTime.timeInMillis

            if (nextEndTimeMillis > nextStartTimeMillis) {
                val nextRecord = RecordFile(Calendar.getInstance().apply {
                    timeInMillis = nextStartTimeMillis
                }, Calendar.getInstance().apply {
                    timeInMillis = nextEndTimeMillis
                }, targetRecord.type)
                cropRecordFileWithLength(nextRecord, maxDuration, result)
            }
        } else {
            result.add(targetRecord)
        }
    }

    private fun cloneRecordFile(targetRecord: RecordFile): RecordFile {
        return RecordFile(Calendar.getInstance().apply {
            timeInMillis = targetRecord.startTime.timeInMillis
        }, Calendar.getInstance().apply {
            timeInMillis = targetRecord.endTime.timeInMillis
        }, targetRecord.type, targetRecord.fileSize)
    }

    /**
     * Adds the extType of the list's first record to every segment that some record in the list
     * touches. A record touches a segment when it covers the whole segment, or begins or ends
     * strictly inside it. A record that ends exactly at the segment's begin, or begins exactly at
     * its end, does not count. Example: for segment 10:00–10:30, records 09:50–10:20 and
     * 10:20–10:50 tag it, but 09:30–10:00 does not.
     */
    internal fun tagRecordType(targetTagRecords: List<TypedRecordSegment>, typeRecordList: List<RecordFile>) {
        if (typeRecordList.isNotEmpty()) {
            val type = typeRecordList[0].extType
            for (tagRecord in targetTagRecords) {
                val beginTime = tagRecord.data.beginTime.timeInMillis
                val endTime = tagRecord.data.endTime.timeInMillis
                for (filterTypeRecord in typeRecordList) {
                    val recordBeginTime = filterTypeRecord.startTime.timeInMillis
                    val recordEndTime = filterTypeRecord.endTime.timeInMillis

                    if (recordBeginTime <= beginTime && recordEndTime >= endTime) {

                        // The type set is a HashSet, so repeated matches add the type only once.
                        tagRecord.type.add(type)
                    } else if (beginTime + 1 <= recordBeginTime && recordBeginTime < endTime) {

                        tagRecord.type.add(type)
                    } else if (beginTime + 1 <= recordEndTime && recordEndTime < endTime) {
                        tagRecord.type.add(type)
                    }
                }
            }
        }
    }

    /**
     * Uses the same filter as getFilteredLabels but keeps cache order.
     */
    private fun processLabel(): List<OSVPRecordLabel> {
        val labelCache = windowState.playbackState.getLabelCache()
        if (!labelCache.isNullOrEmpty()) {
            val list = labelCache.filter {
                recordFilterTypes.contains(-1) || recordFilterTypes.contains(it.labelType.labelTypeToFilterType())
            }
            if (list.isEmpty()) {
                return emptyList()
            }
            return list
        }
        return emptyList()
    }

    /**
     * Uses the same filter as getFilteredEvents but keeps cache order.
     */
    private fun processEvent(): List<OSVPRecordEvent> {
        val eventCache = windowState.playbackState.getEventCache()
        if (!eventCache.isNullOrEmpty()) {
            val eventList = eventCache.filter {
                //Event需要过滤类型
                recordFilterTypes.contains(-1) || recordFilterTypes.contains(it.targetType.eventTypeToFilterType())
            }
            if (eventList.isEmpty()) {
                return emptyList()
            }
            return eventList
        }
        return emptyList()
    }

    /**
     * When playback is running, the suppression is set before pausing so that it applies to this
     * pause. The text search then receives the current resource's serial, channel, id and play
     * time.
     */
    fun preGotoTextSearch() {
        if (playStatus == 2) {
            suppressPictureSearchForNextPause()
            pausePlay()
        }

        val curPlayResource = component?.curPlayResource
        val deviceSerial = curPlayResource?.deviceSerial
        val channelNo = curPlayResource?.channelNo
        val cameraId = curPlayResource?.id

        // A fresh Calendar, so the receiver cannot change playTime through it.
        val playModel = Calendar.getInstance().apply { timeInMillis = playTime }

        gotoTextSearch(deviceSerial, playModel, channelNo, cameraId)
    }

    open fun preGotoVqa() {
        val curPlayResource = component?.curPlayResource
        val deviceSerial = curPlayResource?.deviceSerial
        val channelNo = curPlayResource?.channelNo
        val cameraId = curPlayResource?.id

        val playModel = Calendar.getInstance().apply { timeInMillis = playTime }

        gotoVqa(curPlayResource)
    }

    open fun gotoVqa(resource: IOSVPPlayResource?) {}


    /**
     * Runs a smart search over the whole playback window, with a fixed RectF from 0,0 to 76,136,
     * on the IO dispatcher. It reports true when a non-empty status code comes back. With a record
     * delegate the code is the error entity's code; without one it is the subStatusCode string
     * from the entity's attachment, so a missing or non-string value reports false. The callback
     * runs through Main.immediate.
     */
    fun checkSupportVCA(callback: (Boolean) -> Unit) {
        coroutineScope.launch {
            val searchBeginTime = OSVPTimeUtils.format(playbackState.startTime.timeInMillis)
            val searchEndTime = OSVPTimeUtils.format(playbackState.endTime.timeInMillis)
            val smartSearchParam = VcaSearchParam(playResource.deviceSerial, playResource.channelNo, searchBeginTime, searchEndTime, RectF(0.0F, 0.0F, 76.0F, 136.0F))

            val outResult: ErrorEntity?
            var discoverStatusCode: String? = "0"

            outResult = ErrorEntity("0")
            playResource.recordDelegate?.let {
                it.startSmartSearch(smartSearchParam, playResource, outResult)
                discoverStatusCode =
                        outResult.code
            } ?: run {
                playResource.startSmartSearch(smartSearchParam, outResult)
                discoverStatusCode =
                        (outResult.attachment?.get("subStatusCode") as? String)
            }

            withContext(Dispatchers.Main.immediate) {
                callback(!discoverStatusCode.isNullOrEmpty())
            }
        }
    }

    /**
     * When local picture search is ready and playback is running (status 2), the next search is
     * marked manual and playback is paused. At status 4 or 0, or when VCA search is requested, the
     * search is marked manual and started directly; other statuses do nothing. When local search
     * is not ready, the cloud flow in pictrueSearchByCloud runs instead.
     */
    fun preGotoPictureSearch(isOpenVCASearch: Boolean = false) {
        val pictureSearchControl = getPictureSearchControl()
        if (pictureSearchControl != null && pictureSearchControl.isLocalPictureSearchReady()) {
            when {
                playStatus == 2 -> {
                    getPictureSearchControl()?.markNextPictureSearchManual()
                    pausePlay()
                }

                playStatus == 4 || playStatus == 0 || isOpenVCASearch -> {
                    getPictureSearchControl()?.markNextPictureSearchManual()
                    getPictureSearchControl()?.startPictureSearchWhenPaused()
                }
            }
        } else {
            pictrueSearchByCloud(isOpenVCASearch)
        }
    }

    /**
     * A lookup that finds nothing is not cached, so later calls try again.
     */
    private fun getPictureSearchControl(): OSVPPictureSearchControl? {
        return _pictureSearchControl ?: (getComponentControl(ComponentKey.PICTURE_SEARCH) as OSVPPictureSearchControl?)?.also {
            _pictureSearchControl = it
        }
    }

    private fun suppressPictureSearchForNextPause() {
        getPictureSearchControl()?.suppressNextPauseAutoSearch()
    }

    open fun onRecordSearchSuccess(state: RecordSearchState) {
    }

    /**
     * In mode 4098 each control starts through superStartPlay, which calls the base version
     * directly, so this override is not entered again for every control.
     */
    override fun startPlay(startTime: Long) {
        // 4098: play mode in which all controls of the component play together
        if (component?.playMode == 4098) {
            component?.getAllCompControl<BaseCompControl>()?.forEach {
                (it as OSVPPlaybackCompControl).superStartPlay(startTime)
            }
        } else {
            super.startPlay(startTime)
        }
    }

    /**
     * Same fan-out as startPlay, through superSeek.
     */
    override fun seek(seekTime: Calendar) {
        if (component?.playMode == 4098) {
            component?.getAllCompControl<BaseCompControl>()?.forEach {
                (it as OSVPPlaybackCompControl).superSeek(seekTime)
            }
        } else {
            super.seek(seekTime)
        }
    }

    /**
     * Backed by the playback state's list, so every reader of that state sees filter changes.
     */
    private val recordFilterTypes: MutableList<Int>
        get() = windowState.playbackState.recordFilterTypes

    private fun superSeek(seekTime: Calendar) {
        super.seek(seekTime)
    }

    private fun superStartPlay(startTime: Long) {
        super.startPlay(startTime)
    }


    /**
     * Clusters on IO and delivers on the main thread. rects must not be empty.
     */
    fun markCluster(rects: List<MarkRect>, callback: (List<MarkRect>) -> Unit) {
        coroutineScope.launch {
            val resultMarks = markCluster(rects)
            launch(Dispatchers.Main) {
                callback(resultMarks)
            }
        }
    }


    /**
     * Merges two marks that fall into one cluster; the result always keeps mark1's begin and end.
     * With equal priority, a label becomes a cluster label (clusterType 2 for labelType 1, else 1)
     * unless it already has a cluster type, and two non-label marks are merged as events. With
     * different priorities, two events still merge as events; otherwise the type and cluster type
     * of the higher-priority mark are copied.
     */
    private fun mergeMark(mark1: ITimeBarMark, mark2: ITimeBarMark): ITimeBarMark {
        return if (mark1.priority == mark2.priority) {
            if (mark1 is OSVPRecordLabel) {
                OSVPRecordLabel().apply {
                    beginTime = mark1.beginTime
                    endTime = mark1.endTime
                    if (mark1.clusterType == null) {
                        labelType = mark1.labelType
                        clusterType = if (mark1.labelType == 1) {
                            2
                        } else {
                            1
                        }
                    } else {
                        clusterType = mark1.clusterType
                    }
                }
            } else {
                buildMergedEventMark(mark1 as OSVPRecordEvent, mark2 as OSVPRecordEvent)
            }
        } else if (mark1 is OSVPRecordEvent && mark2 is OSVPRecordEvent) {
            buildMergedEventMark(mark1, mark2)
        } else {
            val higherPriorityMark = if (mark1.priority > mark2.priority) mark1 else mark2
            if (higherPriorityMark is OSVPRecordLabel) {
                OSVPRecordLabel().apply {
                    beginTime = mark1.beginTime
                    endTime = mark1.endTime
                    if (higherPriorityMark.clusterType == null) {
                        labelType = higherPriorityMark.labelType
                    } else {
                        labelType = higherPriorityMark.labelType
                        clusterType = higherPriorityMark.clusterType
                    }
                }
            } else {
                OSVPRecordEvent().apply {
                    beginTime = mark1.beginTime
                    endTime = mark1.endTime
                    if ((higherPriorityMark as OSVPRecordEvent).clusterType == null) {
                        targetType = higherPriorityMark.targetType
                    } else {
                        targetType = higherPriorityMark.targetType
                        clusterType = higherPriorityMark.clusterType
                    }
                }
            }
        }
    }

    /**
     * The cluster keeps the geometry of its first rect and takes only the new merged mark.
     */
    private fun mergeMarkRect(rect1: MarkRect, rect2: MarkRect, mergedMark: ITimeBarMark): MarkRect {
        return MarkRect(
                rect1.x,
                rect1.y,
                rect1.width,
                rect1.height,
                mergedMark
        )
    }


    /**
     * Times come from event1; both types are derived from the effective types of the two events.
     */
    private fun buildMergedEventMark(event1: OSVPRecordEvent, event2: OSVPRecordEvent): OSVPRecordEvent {
        return OSVPRecordEvent().apply {
            beginTime = event1.beginTime
            endTime = event1.endTime
            targetType = getPreferredEventTargetType(event1, event2)
            clusterType = getEventClusterType(event1, event2)
        }
    }

    /**
     * 2 outranks 3, and 3 outranks everything else, which becomes 5. Example: 3 and 5 give 3; 5
     * and 99 give 5.
     */
    @OSVPConstant.EventTargetType
    private fun getPreferredEventTargetType(event1: OSVPRecordEvent, event2: OSVPRecordEvent): Int {
        val type1 = getEffectiveEventTargetType(event1)
        val type2 = getEffectiveEventTargetType(event2)

        return when {
            type1 == 2 || type2 == 2 -> 2
            type1 == 3 || type2 == 3 -> 3
            else -> 5
        }
    }

    /**
     * Both effective types 2 give 7 and one 2 gives 8; otherwise any 3 gives 6, and the rest give
     * 9. getEffectiveEventTargetType maps these back, so repeated merges stay consistent. Example:
     * events 2 and 3 give target 2 with cluster 8, and merging that with another event 2 reads it
     * as 2 and gives cluster 7.
     */
    private fun getEventClusterType(event1: OSVPRecordEvent, event2: OSVPRecordEvent): Int {
        val type1 = getEffectiveEventTargetType(event1)
        val type2 = getEffectiveEventTargetType(event2)

        return when {
            type1 == 2 || type2 == 2 -> {
                if (type1 == 2 && type2 == 2) {
                    7
                } else {
                    8
                }
            }

            type1 == 3 || type2 == 3 -> {
                6
            }

            else -> {
                9
            }
        }
    }

    /**
     * A clustered event is read by its cluster type, so an already merged mark counts as the type
     * it stands for; an unclustered event uses its targetType.
     */
    @OSVPConstant.EventTargetType
    private fun getEffectiveEventTargetType(event: OSVPRecordEvent): Int {
        return when (event.clusterType) {
            7,
            8 -> 2

            6 -> 3

            9 -> 5
            else -> event.targetType
        }
    }

    /**
     * Sorts the marks by x and groups them greedily, treating x as a centre. The next mark joins
     * the current cluster when the right edge (x + width/2) of the cluster's first rect reaches
     * the next mark's left edge (x - width/2). Example: a first rect at x 10, width 8, reaches 14;
     * a next rect at x 18, width 8, starts at 14 and joins, while one at x 20 starts at 16 and
     * opens a new cluster. At least one mark is needed, because the first is read without a check.
     */
    private fun markCluster(marks: List<MarkRect>): List<MarkRect> {
        val sortedMarks = marks.sortedBy { it.x }

        val clusteredMarks = mutableListOf<MarkRect>()
        var currentMergedRect: MarkRect
        var currentMergedMark: ITimeBarMark = sortedMarks[0].mark

        currentMergedRect = sortedMarks[0]

        var i = 0
        var j = 1

        // merge neighbouring marks whose half-widths overlap
        while (i < sortedMarks.size && j < sortedMarks.size) {
            val currentRect = sortedMarks[i]
            val nextRect = sortedMarks[j]

            if (currentRect.x + currentRect.width / 2.0f >= nextRect.x - nextRect.width / 2.0f) {
                currentMergedMark = mergeMark(currentMergedMark, nextRect.mark)

                currentMergedRect = mergeMarkRect(currentMergedRect, nextRect, currentMergedMark)

                j++
            } else {
                // i moves to the first rect of the new cluster, so later tests compare against
                // that rect, not against the last one merged.
                i = j
                clusteredMarks.add(currentMergedRect)

                currentMergedMark = sortedMarks[j].mark
                currentMergedRect = sortedMarks[j]
                j++
            }

        }

        // Adds the still-open cluster after the loop.
        clusteredMarks.add(currentMergedRect)

        return clusteredMarks
    }


    /**
     * Reuses the existing task. start disposes any running subscription first, so a second call
     * does not double the ticks.
     */
    private fun startOSDTimer() {
        if (osdTimerTask == null) {
            osdTimerTask = OSDTimerTask()
        }
        osdTimerTask!!.start()
    }

    private fun stopOSDTimer() {
        osdTimerTask?.stop()
        osdTimerTask = null
    }

    /**
     * Polls playControl.playedTime every 300 ms on RxJava's default interval scheduler, skips
     * ticks that have no played time, and handles the rest on the main thread.
     */
    inner class OSDTimerTask {
        private var disposable: io.reactivex.disposables.Disposable? = null

        fun start() {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }

            disposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                    .flatMap {
                        val playedTime = playControl.playedTime
                        if (playedTime == null) {
                            Observable.empty<Calendar>()
                        } else {
                            Observable.just(playedTime)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { calendar ->
                        if (calendar != null) {
                            var playTime = calendar.timeInMillis
                            // A time outside the playback window is replaced by the last stored
                            // curPlayTime. The received Calendar is overwritten with the chosen
                            // value before it reaches the callbacks.
                            if (playTime < windowState.playbackState.startTime.timeInMillis || playTime > windowState.playbackState.endTime.timeInMillis) {
                                playTime = windowState.playbackState.curPlayTime
                            }
                            windowState.playbackState.curPlayTime = playTime
                            calendar.timeInMillis = playTime
                            callbacks.forEach {
                                (it as? OSVPPlaybackCompControlCallback)?.onPlayedTimeChange(calendar)
                            }
                        }
                    }

        }

        /**
         * Keeps the reference; stopOSDTimer drops the whole task instead.
         */
        fun stop() {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }

}
