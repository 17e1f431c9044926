/*
 * Caches per-day record query results for one channel: events, record files and labels, grouped in
 * one RecordCache for each key made of storage type and the day formatted as yyyyMMdd. The
 * LruCache holds five such keys, so adding a sixth evicts the least recently used day together
 * with all three of its lists. Getters return null when the day has no entry. Each save replaces
 * only its own list and keeps the day's other lists.
 */
package hik.common.os.videoplayer.state

import androidx.collection.LruCache
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import java.util.Calendar

class ChannelRecordCache {
    /**
     * 缓存近几天的事件录像
     * key:存储类型_事件录像查询日期 yyyyMMdd
     */
    private val recordCache = LruCache<String, RecordCache>(5)

    /**
     * 获取对应日期的缓存
     */
    fun getRecordEventCache(storageType: Int, date: Calendar): List<OSVPRecordEvent>? {
        // Example: storage type 2 gives "2_" followed by the day, so any time within that day maps
        // to the same entry.
        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        // The lookup also marks the entry as recently used for eviction. The list returned is the
        // one held in the entry, and later saves clear and refill it.
        return recordCache[key]?.eventCache
    }

    /**
     * 获取对应日期的缓存
     */
    fun getRecordFileCache(storageType: Int, date: Calendar): List<RecordFile>? {
        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        return recordCache[key]?.recordFileCache
    }

    /**
     * 获取对应日期的缓存
     */
    fun getRecordLabelCache(storageType: Int, date: Calendar): List<OSVPRecordLabel>? {
        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        return recordCache[key]?.labelCache
    }

    /**
     * 保存对应日期的缓存
     */
    fun saveRecordEventCache(
        storageType: Int,
        date: Calendar,
        recordEvents: List<OSVPRecordEvent>
    ) {
        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        // An existing entry is updated in place by clearing and refilling this list only.
        recordCache[key]?.let {
            it.eventCache.clear()
            it.eventCache.addAll(recordEvents)
        } ?: let {
            recordCache.put(key, RecordCache().also { record ->
                record.eventCache.addAll(recordEvents)
            })
        }
    }

    /**
     * 保存对应日期的缓存
     */
    fun saveRecordFileCache(
        storageType: Int,
        date: Calendar,
        recordFiles: List<RecordFile>
    ) {
        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        recordCache[key]?.let {
            it.recordFileCache.clear()
            it.recordFileCache.addAll(recordFiles)
        } ?: let {
            recordCache.put(key, RecordCache().also { record ->
                record.recordFileCache.addAll(recordFiles)
            })
        }
    }

    /**
     * 保存对应日期的缓存
     */
    fun saveRecordLabelCache(
        storageType: Int,
        date: Calendar,
        labelEvents: List<OSVPRecordLabel>
    ) {
        val key = "${storageType}_${OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")}"
        recordCache[key]?.let {
            it.labelCache.clear()
            it.labelCache.addAll(labelEvents)
        } ?: let {
            recordCache.put(key, RecordCache().also { record ->
                record.labelCache.addAll(labelEvents)
            })
        }
    }
}
