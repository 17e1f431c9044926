/*
 * Holds in-process playback data per device channel and calendar day: fetched record events,
 * record files, a flag for whether a day's history was fetched successfully, and when a task was
 * last started today. Every method first builds a string key from serial, channel and the day
 * formatted as yyyyMMdd; all keys except the start-time ones also carry a type segment. Events and
 * files sit in two bounded LRU caches, while flags and start times live in concurrent maps of
 * atomic holders. isExceedFiveMinutesFromLastTask reads the start time so callers can throttle
 * repeated tasks.
 */
package hik.common.os.videoplayer.repository.memory

import androidx.collection.LruCache
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * 回放内存缓存：
 * - 缓存内容：回放事件 [OSVPRecordEvent]、录像文件 [RecordFile]（各最多 7 个键）、历史成功标记、今日最近一次启动任务时间。
 * - 缓存键设计：设备 + 通道 + 类型 + 日期（格式：yyyyMMdd）。
 * - 生命周期：进程内单例，调用 [cleanCache] 时清理事件、录像缓存和历史成功标记。
 */
class OSVPPlaybackMemoryCache private constructor() {

    /**
     * The instance is created lazily on first access, so every caller shares the same maps and
     * caches.
     */
    companion object {
        private val TAG = "OSVPPlaybackMemoryCache"
        /**
         * Throttle window in milliseconds: 5 × 60 × 1000 = 300_000.
         */
        const val FIVE_MINUTES = 300_000L
        val instance: OSVPPlaybackMemoryCache by lazy { OSVPPlaybackMemoryCache() }
    }

    /**
     * 事件缓存：日期粒度。
     */
    private val eventCache = LruCache<String, List<OSVPRecordEvent>>(7)

    /**
     * 录像文件缓存：日期粒度。
     */
    private val recordCache = LruCache<String, List<RecordFile>>(7)

    /**
     * 今日最近一次启动任务的时间戳，按设备、通道、日期记录。
     */
    private val mLastStartTaskTimeMap: MutableMap<String, AtomicLong> = ConcurrentHashMap()

    /**
     * 历史成功标记：按设备、通道、类型、日期缓存是否成功拉取过历史数据。
     */
    private val mHistoryDaySuccessTagMap: MutableMap<String, AtomicBoolean> = ConcurrentHashMap()

    /**
     * 清空事件缓存、录像缓存和历史成功标记（不清理最近一次启动任务时间）。
     */
    fun cleanCache() {
        LogUtils.d(TAG, "cleanCache: 清理事件缓存、录像缓存和历史成功标记")
        // Start times are deliberately kept, so the five-minute throttle still applies after a
        // clean.
        eventCache.evictAll()
        recordCache.evictAll()
        mHistoryDaySuccessTagMap.clear()
    }

    fun getEventCache(
        deviceSerial: String,
        channelNo: Int,
        date: Calendar
    ): List<OSVPRecordEvent>? {
        // The RECORD_EVENT type segment keeps this key distinct from the record-file key for the
        // same serial, channel and day.
        val key = getCacheKey(deviceSerial, channelNo, CacheType.RECORD_EVENT, date)
        val cache = eventCache[key]
        LogUtils.d(TAG, "getEventCache: key=$key, deviceSerial=$deviceSerial, channelNo=$channelNo, date=${date.timeInMillis}, hit=${cache != null}, size=${cache?.size ?: 0}")
        return cache
    }

    fun getHistoryDaySuccessTag(
        deviceSerial: String,
        channelNo: Int,
        type: CacheType,
        date: Calendar
    ): Boolean {
        val key = getCacheKey(deviceSerial, channelNo, type, date)
        // getOrDefault does not insert into the map, so reading a missing key returns false and
        // leaves the map unchanged.
        val tag = mHistoryDaySuccessTagMap.getOrDefault(key, AtomicBoolean(false)).get()
        LogUtils.d(TAG, "getHistoryDaySuccessTag: key=$key, deviceSerial=$deviceSerial, channelNo=$channelNo, type=$type, date=${date.timeInMillis}, tag=$tag")
        return tag
    }

    fun getRecordCache(
        deviceSerial: String,
        channelNo: Int,
        date: Calendar
    ): List<RecordFile>? {
        val key = getCacheKey(deviceSerial, channelNo, CacheType.RECORD_FILE, date)
        val cache = recordCache[key]
        LogUtils.d(TAG, "getRecordCache: key=$key, deviceSerial=$deviceSerial, channelNo=$channelNo, date=${date.timeInMillis}, hit=${cache != null}, size=${cache?.size ?: 0}")
        return cache
    }

    fun getTodayLastStartTaskTime(deviceSerial: String, channelNo: Int, time: Calendar): Long {
        val key = getCacheKey(deviceSerial, channelNo, time)
        // A missing key yields 0, which callers treat as "no task started yet for this day".
        val lastTaskTime = mLastStartTaskTimeMap.getOrDefault(key, AtomicLong(0)).get()
        LogUtils.d(TAG, "getTodayLastStartTaskTime: key=$key, deviceSerial=$deviceSerial, channelNo=$channelNo, time=${time.timeInMillis}, lastTaskTime=$lastTaskTime")
        return lastTaskTime
    }

    fun isExceedFiveMinutesFromLastTask(
        deviceSerial: String,
        channelNo: Int,
        time: Calendar
    ): Boolean {
        val currentTime = System.currentTimeMillis()
        // The lookup uses the day of time, but updateTodayLastStartTaskTime only stores under the
        // current day. Any other date therefore reads 0 and is reported as exceeded.
        val lastTaskTime = getTodayLastStartTaskTime(deviceSerial, channelNo, time)
        val diff = currentTime - lastTaskTime
        LogUtils.d(TAG, "isExceedFiveMinutesFromLastTask: currentTime=$currentTime, lastTaskTime=$lastTaskTime, diff=$diff, threshold=$FIVE_MINUTES, deviceSerial=$deviceSerial, channelNo=$channelNo, time=${time.timeInMillis}")
        val isFirstStart = lastTaskTime == 0L
        LogUtils.d(TAG, "isExceedFiveMinutesFromLastTask: isFirstStart=$isFirstStart")
        // This check must come before the diff comparison. With lastTaskTime 0, the diff equals
        // the whole epoch time, and the zero case is reported explicitly rather than relying on
        // that.
        if (isFirstStart) {
            LogUtils.d(TAG, "isExceedFiveMinutesFromLastTask: result=true")
            return true
        }
        // The comparison is strict. For example, with last 1_000_000 and now 1_300_000, diff is
        // 300_000 and the result is false; at 1_300_001 it is true.
        val result = diff > FIVE_MINUTES
        LogUtils.d(TAG, "isExceedFiveMinutesFromLastTask: result=$result")
        return result
    }

    fun saveEventCache(
        deviceSerial: String,
        channelNo: Int,
        date: Calendar,
        cache: List<OSVPRecordEvent>
    ) {
        val key = getCacheKey(deviceSerial, channelNo, CacheType.RECORD_EVENT, date)
        LogUtils.d(TAG, "saveEventCache: key=$key, deviceSerial=$deviceSerial, channelNo=$channelNo, date=${date.timeInMillis}, cacheSize=${cache.size}")
        // The list is stored by reference and replaces any earlier entry for the key.
        eventCache.put(key, cache)
    }

    fun saveRecordCache(
        deviceSerial: String,
        channelNo: Int,
        date: Calendar,
        cache: List<RecordFile>
    ) {
        val key = getCacheKey(deviceSerial, channelNo, CacheType.RECORD_FILE, date)
        LogUtils.d(TAG, "saveRecordCache: key=$key, deviceSerial=$deviceSerial, channelNo=$channelNo, date=${date.timeInMillis}, cacheSize=${cache.size}")
        recordCache.put(key, cache)
    }

    fun updateHistoryDaySuccessTag(
        deviceSerial: String,
        channelNo: Int,
        type: CacheType,
        date: Calendar,
        tag: Boolean
    ) {
        val key = getCacheKey(deviceSerial, channelNo, type, date)
        // computeIfAbsent creates the holder only when missing; later calls reuse that same
        // AtomicBoolean.
        val atomicBoolean = mHistoryDaySuccessTagMap.computeIfAbsent(key) { AtomicBoolean(false) }
        val oldValue = atomicBoolean.get()
        LogUtils.d(TAG, "updateHistoryDaySuccessTag: key=$key, deviceSerial=$deviceSerial, channelNo=$channelNo, type=$type, date=${date.timeInMillis}, oldValue=$oldValue, newValue=$tag")
        atomicBoolean.set(tag)
    }

    fun updateTodayLastStartTaskTime(deviceSerial: String, channelNo: Int) {
        // The key always uses the current moment, so the stored time belongs to today's date key.
        val time = Calendar.getInstance()
        val key = getCacheKey(deviceSerial, channelNo, time)
        val atomicLong = mLastStartTaskTimeMap.computeIfAbsent(key) { AtomicLong(0) }
        val oldValue = atomicLong.get()
        val newValue = System.currentTimeMillis()
        LogUtils.d(TAG, "updateTodayLastStartTaskTime: key=$key, deviceSerial=$deviceSerial, channelNo=$channelNo, oldValue=$oldValue, newValue=$newValue")
        atomicLong.set(newValue)
    }

    /**
     * Produces serial_channel_day with no type segment. This form is used only for the start-time
     * map.
     */
    private fun getCacheKey(
        deviceSerial: String,
        channelNo: Int,
        date: Calendar
    ): String {
        val dayTime = OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")
        val key = "${deviceSerial}_${channelNo}_$dayTime"
        return key
    }

    private fun getCacheKey(
        deviceSerial: String,
        channelNo: Int,
        type: CacheType,
        date: Calendar
    ): String {
        // Keys differ only at day granularity, so any two Calendars on the same formatted day map
        // to the same entry.
        val dayTime = OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")
        val typeValue = type.value
        // The type segment comes from type.value, so two CacheType values with equal value would
        // share keys.
        val key = "${deviceSerial}_${channelNo}_${typeValue}_$dayTime"
        return key
    }
}
