/*
 * Holds the playback state for one play resource: the time range, the play position, pause, seek
 * and speed flags, the storage type, and several caches of record files, events, labels, VCA
 * results and monthly day data. Most caches are keyed by storage type plus a yyyyMMdd date string,
 * so a lookup hits only when both match what was saved. Every record search state is logged with a
 * short call stack and then passed to a detector. When the detector returns a duration, that
 * duration is logged and sent as an analytics event. Record lookups use eventRecordResult first
 * when it is set, then the shared memory cache for async search on storage types other than 2,
 * then the local LRU cache.
 */
package hik.common.os.videoplayer.state

import android.graphics.RectF
import android.os.SystemClock

import androidx.collection.LruCache
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import ezpm.util3.MiscUtils

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPAiEventRecordResult
import hik.common.os.videoplayer.model.OSVPDateRecord
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.view.palybackpanel.RecordSegmentItem

import java.util.Calendar

class OSVPPlaybackState(
    val playResource: IOSVPPlayResource
) {
    var diskMountStatus: Int = -1
    var shouldIntercept: Boolean = true

    /** 存储类型。已设置的值优先，其次是资源属性，最后是默认存储类型。 */
    var storageType: Int
        get() {
            // The resource property is read again on every get, and it is ignored unless it is an
            // Int. So once storageTypeData holds a value, that value wins over both the property
            // and the default.
            val property = playResource.getProperty("PROPERTY_STORAGE") as? Int
            return storageTypeData.value ?: property ?: playResource.defaultStorageType
        }
        set(value) {
            // Observers are notified, and the resource is updated, only on the first assignment or
            // when the value changes. LiveData setValue must run on the main thread.
            val oldValue = storageTypeData.value
            if (oldValue == null || value != oldValue) {
                storageTypeData.value = value
                playResource.updateDefaultStorageType(value)
            }
        }

    /**
     * This must stay above the init block. Kotlin runs initializers in text order, and the
     * storageType assignment in init writes to this LiveData through the setter.
     */
    val storageTypeData = MutableLiveData<Int>()

    var clientCurTime = Calendar.getInstance()

    var clientStartTime = Calendar.getInstance()

    var clientEndTime = Calendar.getInstance()

    /**
     * Marked volatile so other threads see writes to it. While it is non-null, it takes priority
     * in every record-file lookup below.
     */
    @Volatile
    var eventRecordResult: OSVPAiEventRecordResult? = null

    /** 是否开启夏令时。*/
    var isDstEnable = false

    /** 当前播放的时间 */
    var curPlayTime: Long

    /** 时区偏移 */
    var zoneOffset: Long = 0

    /** 播放时间范围。*/
    var startTime: Calendar
    var endTime: Calendar

    /**
     * Fields declared below this block are not yet initialized when it runs, so it must not touch
     * them.
     */
    init {
        val pStartTime = playResource.playbackStartTime
        val pEndTime = playResource.playbackEndTime
        // A resource without an end time is widened to the bounds of the day that contains its
        // start time. curPlayTime still keeps the exact start moment, not the start of the day.
        startTime = if (pEndTime == null) {
            OSVPDateUtils.getStartOfTheDay(pStartTime.timeInMillis)
        } else {
            pStartTime
        }
        curPlayTime = pStartTime.timeInMillis
        endTime = if (pEndTime == null) {
            OSVPDateUtils.getEndOfTheDay(pStartTime.timeInMillis)
        } else {
            pEndTime
        }
        // This goes through the setter. Afterwards storageTypeData is non-null and the resource
        // has received the resolved value through updateDefaultStorageType.
        storageType =
            playResource.getProperty("PROPERTY_STORAGE")?.let {
                it as? Int
            } ?: playResource.defaultStorageType
    }

    /** 最近一次搜索录像文件的任务id。*/
    var searchTaskId: Long = 0

    /** 录像搜索状态，每次更新都会记录调用栈。*/
    val recordSearchStatus: MutableLiveData<RecordSearchState> = object : MutableLiveData<RecordSearchState>() {
        // The override logs the state and the eight caller frames after the first two stack
        // entries. A failure while logging is caught, so the value is still delivered. LiveData
        // delivers posted values by calling setValue on the main thread. A posted state is
        // therefore logged and passed to the detector once here and again from setValue.
        override fun postValue(value: RecordSearchState?) {
            try {
                val stack = Thread.currentThread().stackTrace
                val stackInfo = stack.drop(2).take(8).joinToString("\n    ") {
                    "${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
                }
                LogUtils.d(
                    TAG,
                    "recordSearchStatus ${playResource.deviceName},${playResource.name} " +
                            "postValue: state=${value?.state}, searchTaskId=${value?.searchTaskId}" +
                            "\n    $stackInfo"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.postValue(value)
            value?.let(::dispatchFirstRecordSearchResult)
        }

        override fun setValue(value: RecordSearchState?) {
            try {
                val stack = Thread.currentThread().stackTrace
                val stackInfo = stack.drop(2).take(8).joinToString("\n    ") {
                    "${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
                }
                LogUtils.d(
                    TAG,
                    "recordSearchStatus ${playResource.deviceName},${playResource.name} " +
                            "setValue: state=${value?.state}, searchTaskId=${value?.searchTaskId}" +
                            "\n    $stackInfo"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.setValue(value)
            value?.let(::dispatchFirstRecordSearchResult)
        }
    }
    /**
     * Task ids and request start times arrive from registerFirstRecordSearchResult, and states
     * arrive from both recordSearchStatus overrides.
     */
    private val firstRecordSearchResultDetector = FirstRecordSearchResultDetector(1)
    /** 是否异步搜索录像。 */
    var isASyncSearch = false
    /** 录像文件。 */
    var recordFilesCache = LruCache<String, List<RecordFile>>(7)
    /** VCA 录像搜索状态。 */
    val vcaRecordSearchStatus = MutableLiveData<RecordSearchState>()

    /** 录像文件，搜索过的 VCA 录像。*/
    private var vcaSearchedRecord = mutableMapOf<String, List<RecordFile>>()

    /** 录像时间轴过滤的类型。*/
    val recordFilterTypes = mutableListOf<Int>(-1)

    /** 录像事件更新状态。 */
    val eventSearchStatus = MutableLiveData<EventSearchState>()

    /**
     * Keyed by storage type and date, like recordFilesCache.
     */
    internal var eventCache = LruCache<String, List<OSVPRecordEvent>>(7)

    /** 录像事件标签更新状态。 */
    val labelSearchStatus = MutableLiveData<EventSearchState>()

    /**
     * Keyed only by yyyyMMdd, so every storage type shares the same entries.
     */
    internal var labelCache = LruCache<String, List<OSVPRecordLabel>>(7)

    /** 事件过滤的类型。*/
    val eventFilterTypes = mutableListOf<Int>(1)

    /** 事件标签过滤。*/
    val labelFilterTypes = mutableListOf<Int>(0)

    /** 当前的录像片段。*/
    var curSegmentItem: RecordSegmentItem? = null

    /** 上一个录像片段。*/
    var lastSegmentItem: RecordSegmentItem? = null
    /** 上次播放时间。*/
    var lastPlayTime: Long? = null

    var isNeedBack = false

    var isPaused: Boolean = false

    var isPlaybackFinished: Boolean = false

    /** 是否已经执行过 start。*/
    var startExecuted: Boolean = false

    @OSVPConstant.PlaybackSpeed
    var speed: Int = 0

    var isSeeking: Boolean = false

    //月度录像数据
    private val monthlyData = MutableLiveData<List<OSVPDateRecord>>()
    /**
     * Keys use Calendar.MONTH, which is zero-based. For example, storage type 1 and a March
     * calendar give "1_<year>_2". At most five months are kept.
     */
    private val monthlyRecordDataCache = LruCache<String, List<OSVPDateRecord>>(5)

    /** 监听月度录像数据*/
    fun observeMonthlyData(owner: LifecycleOwner, observer: Observer<List<OSVPDateRecord>>) {
        monthlyData.observe(owner, observer)
    }

    /** 更新数据*/
    fun updateMonthlyRecordData(date: Calendar, data: List<OSVPDateRecord>) {
        val key = "${storageType}_${date.get(Calendar.YEAR)}_${date.get(Calendar.MONTH)}"
        monthlyData.value = data
        monthlyRecordDataCache.put(key, data)
    }

    /** 获取加载回来的月天数据数据*/
    fun getMonthlyRecordData(date: Calendar): List<OSVPDateRecord>? {
        val key = "${storageType}_${date.get(Calendar.YEAR)}_${date.get(Calendar.MONTH)}"
        return monthlyRecordDataCache[key]
    }

    /**
     * Only the day range, the play position and the client times are reset. Caches, flags, speed,
     * storage type and filters keep their values.
     */
    fun reset() {
        isDstEnable = false
        startTime = OSVPDateUtils.todayStart
        endTime = OSVPDateUtils.tomorrowStart
        curPlayTime = startTime.timeInMillis
        clientCurTime = OSVPDateUtils.todayStart
        clientStartTime = OSVPDateUtils.todayStart
        clientEndTime = OSVPDateUtils.tomorrowStart
    }

    /** 过滤后的录像文件。*/
    var filteredRecordFiles: List<RecordFile>? = null

    /** VCA 搜索模式的搜索框。*/
    var vcaSearchRectF: RectF? = null
    var vcaSearchMode = false

    /** true 表示不支持 VCA 录像检索。*/
    var deviceNotEnableVcaSearch = false

    /**
     * Result times are taken from SystemClock.elapsedRealtime() when recordSearchStatus receives a
     * state.
     */
    internal fun registerFirstRecordSearchResult(searchTaskId: Long, requestStartTimeMillis: Long) {
        firstRecordSearchResultDetector.register(searchTaskId, requestStartTimeMillis)
    }

    /**
     * A null from the detector means nothing is reported for this state.
     */
    private fun dispatchFirstRecordSearchResult(recordSearchResult: RecordSearchState) {
        firstRecordSearchResultDetector.firstResultDuration(
            searchTaskId = recordSearchResult.searchTaskId,
            state = recordSearchResult.state,
            resultTimeMillis = SystemClock.elapsedRealtime()
        )?.let { durationMillis ->
            onFirstRecordSearchResult(recordSearchResult, durationMillis)
        }
    }

    private fun onFirstRecordSearchResult(
        recordSearchResult: RecordSearchState,
        durationMillis: Long
    ) {
        LogUtils.d(
            TAG,
            "first record search result: " +
                    "state=${recordSearchResult.state}, " +
                    "searchTaskId=${recordSearchResult.searchTaskId}, " +
                    "durationMillis=$durationMillis"
        )
        // A failure in analytics is swallowed, so setting the search state is not interrupted.
        try {
            VideoAnalytics.logEvent(
                "playback_timeline_finished_loading",
                mapOf("duration" to durationMillis.toString())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearVcaRecordCache() {
        vcaSearchedRecord.clear()
    }

    /**
     * The list is for the current startTime day. It is copied into a new list so callers can
     * change it without touching the cache. The result is null when nothing is cached.
     */
    fun getEventCache(): List<OSVPRecordEvent>? {
        return getEventCache(startTime)?.toMutableList()
    }

    fun getLabelCache(): List<OSVPRecordLabel>? {
        return getLabelCache(startTime)?.toMutableList()
    }

    /**
     * An eventRecordResult is returned whole here, with no check on storage type or date, unlike
     * the generic overloads. The shared-cache branch returns that list as is, while the local
     * branch returns a copy.
     */
    val recordFileCache: List<RecordFile>? get() {
        eventRecordResult?.let { return it.records }

        if (isASyncSearch && storageType != 2) {
            val cached = OSVPPlaybackMemoryCache.instance
                .getRecordCache(
                    deviceSerial = playResource.deviceSerial,
                    channelNo = playResource.channelNo,
                    date = startTime
                )
            val result = cached
            // The log shows the list size, or null when the shared cache has no entry.
            LogUtils.d(TAG, "1:cacheSize = ${cached?.let { result?.size }}")
            return result
        }

        val key = "${storageType}_${OSVPTimeUtils.format(startTime.timeInMillis, "yyyyMMdd")}"
        return recordFilesCache.get(key)?.toMutableList()
    }

    /**
     * Reified T keeps only records of that subtype. If eventRecordResult is set but its storage
     * type differs, or its range does not cover beginTime to endTime, the result is null and the
     * later caches are not consulted.
     */
    inline fun <reified T : RecordFile> getRecordFileCache(
        recordSearchResult: RecordSearchState
    ): List<T>? {
        eventRecordResult?.let { cacheResult ->
            return if (cacheResult.storageType == recordSearchResult.storageType &&
                cacheResult.covers(
                    begin = recordSearchResult.beginTime.timeInMillis,
                    end = recordSearchResult.endTime.timeInMillis
                )
            ) {
                cacheResult.records.filterIsInstance<T>()
            } else {
                null
            }
        }

        // This branch is chosen by this state's storageType, while the date comes from the search
        // result.
        if (isASyncSearch && storageType != 2) {
            val cached = OSVPPlaybackMemoryCache.instance
                .getRecordCache(
                    deviceSerial = playResource.deviceSerial,
                    channelNo = playResource.channelNo,
                    date = recordSearchResult.beginTime
                )?.filterIsInstance<T>()
            LogUtils.d(TAG, "2:cacheSize = ${cached?.size}")
            return cached
        }

        // This key matches the one built by saveRecordFileCache for the same search result, so
        // saved files are read back here.
        val key =
            "${recordSearchResult.storageType}_${OSVPTimeUtils.format(recordSearchResult.beginTime.timeInMillis, "yyyyMMdd")}"
        return recordFilesCache.get(key)?.filterIsInstance<T>()
    }

    /**
     * Same order as the overload above, but eventRecordResult has to cover a whole date
     * (coversDate) instead of a begin and end range.
     */
    inline fun <reified T : RecordFile> getRecordFileCache(storageType: Int, date: Calendar): List<T>? {
        eventRecordResult?.let { cacheResult ->
            return if (cacheResult.storageType == storageType &&
                cacheResult.coversDate(date)
            ) {
                cacheResult.records.filterIsInstance<T>()
            } else {
                null
            }
        }

        if (isASyncSearch && storageType != 2) {
            val cached = OSVPPlaybackMemoryCache.instance
                .getRecordCache(
                    deviceSerial = playResource.deviceSerial,
                    channelNo = playResource.channelNo,
                    date = date
                )?.filterIsInstance<T>()
            LogUtils.d(TAG, "3:cacheSize = ${cached?.size}")
            return cached
        }

        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        return recordFilesCache.get(key)?.filterIsInstance<T>()
    }

    /**
     * Only the local LRU is written. With async search and a storage type other than 2, the
     * getters read the shared memory cache, so these entries are not returned there.
     */
    fun saveRecordFileCache(recordSearchResult: RecordSearchState, cache: List<RecordFile>) {
        val key =
            "${recordSearchResult.storageType}_${OSVPTimeUtils.format(recordSearchResult.beginTime.timeInMillis, "yyyyMMdd")}"
        recordFilesCache.put(key, cache)
    }

    fun saveRecordFileCache(storageType: Int, date: Calendar, cache: List<RecordFile>) {
        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        recordFilesCache.put(key, cache)
    }

    /**
     * Keyed by date alone, with no storage type.
     */
    fun getVcaRecordCache(date: Calendar): List<RecordFile>? {
        return vcaSearchedRecord["${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"]
    }

    fun saveVcaRecordCache(date: Calendar, cache: List<RecordFile>) {
        vcaSearchedRecord["${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"] = cache
    }

    /**
     * The key uses the current storageType. getEventCache(date) skips this cache in the async,
     * non-2 case.
     */
    fun saveEventCache(date: Calendar, cache: List<OSVPRecordEvent>) {
        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        MiscUtils.logConcat("saveEventCache: ", key, TAG)
        eventCache.put(key, cache)
    }

    /**
     * Async search with a storage type other than 2 reads from the shared memory cache by device
     * serial, channel and date. In every other case the lookup is the local LRU.
     */
    fun getEventCache(date: Calendar): List<OSVPRecordEvent>? {
        if (isASyncSearch && storageType != 2) {
            return OSVPPlaybackMemoryCache.instance
                .getEventCache(playResource.deviceSerial, playResource.channelNo, date)
        }

        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        MiscUtils.logConcat("getEventCache: ", key, TAG)
        return eventCache.get(key)
    }

    /**
     * The label key is just yyyyMMdd, so it is shared across storage types.
     */
    fun saveLabelCache(date: Calendar, cache: List<OSVPRecordLabel>) {
        labelCache.put(OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd"), cache)
    }

    fun getLabelCache(date: Calendar): List<OSVPRecordLabel>? {
        return labelCache.get(OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd"))
    }

    companion object {
        const val TAG = "OSVPPlaybackState"
    }

}
