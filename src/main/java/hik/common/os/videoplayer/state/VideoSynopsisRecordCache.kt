/*
 * Stores existence flags per date and time string, keeping each date's times in its own
 * TimePeriodCache.
 */
package hik.common.os.videoplayer.state

import java.util.LinkedHashMap

class VideoSynopsisRecordCache {
    // Access-ordered map that keeps only the seven most recently used dates
    private val cache = object : LinkedHashMap<String, TimePeriodCache>(7, 0.75F, true) {

        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, TimePeriodCache>?): Boolean {
            return 7 < size
        }

    }

    /**
     * Lookups also go through getOrPut, so querying an unknown date inserts a new entry, marks it
     * most recently used and can evict the oldest date.
     */
    fun contains(date: String, time: String): Boolean {
        return cache.getOrPut(date) { TimePeriodCache(time) }.contains(time)
    }

    fun get(date: String, time: String): Boolean? {
        return cache.getOrPut(date) { TimePeriodCache(time) }.get(time)
    }

    fun put(date: String, time: String, exist: Boolean) {
        cache.getOrPut(date) { TimePeriodCache(time) }.put(time,exist)
    }
}
