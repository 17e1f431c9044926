/*
 * Holds the records found for one storage type, with their playback info and a millisecond time
 * window, and maps times onto the record list. Records are read in list order, so they are
 * expected to be sorted by start time.
 */
package hik.common.os.videoplayer.model

import hik.common.os.playersdk.record.RecordFile
import java.util.Calendar

/**
 * The default bounds make covers and coversDate accept any range until real bounds are given.
 */
data class OSVPAiEventRecordResult(
    val storageType: Int,
    val records: List<RecordFile>,
    val playbackInfo: IOSVPPlaybackInfo?,
    val beginTimeMillis: Long = Long.MIN_VALUE,
    val endTimeMillis: Long = Long.MAX_VALUE
) {
    // 判断 [begin, end] 是否完全落在结果的时间范围内
    fun covers(begin: Long, end: Long): Boolean {
        return begin >= beginTimeMillis && end <= endTimeMillis
    }

    // 判断 date 所在自然日与结果的时间范围是否有交集
    fun coversDate(date: Calendar): Boolean {
        val dayBegin = date.clone() as Calendar
        dayBegin.set(Calendar.HOUR_OF_DAY, 0)
        dayBegin.set(Calendar.MINUTE, 0)
        dayBegin.set(Calendar.SECOND, 0)
        dayBegin.set(Calendar.MILLISECOND, 0)
        val dayBeginMillis = dayBegin.timeInMillis
        dayBegin.add(Calendar.DATE, 1)
        val dayEndMillis = dayBegin.timeInMillis
        // Overlap test on the half-open day from midnight to the next midnight, so a window ending
        // exactly at midnight does not cover the next day.
        return dayBeginMillis < endTimeMillis && dayEndMillis > beginTimeMillis
    }

    // 将请求时间映射到录像片段内可播放的时间
    fun playbackTime(requestedTime: Long): Long {
        var targetTime = requestedTime
        // The first record that has not ended wins. With records 10–20 and 30–40, a request of 25
        // gives 30 and 15 stays 15. A request past the end gives 30, the last start. With no
        // records, the request is returned unchanged.
        records.forEach { record ->
            if (targetTime < record.endTime.timeInMillis) {
                return maxOf(targetTime, record.startTime.timeInMillis)
            }
        }
        return records.lastOrNull()?.startTime?.timeInMillis ?: targetTime
    }

    // 将首尾相接的录像片段上的进度映射为绝对时间
    fun timeAtProgress(progressMillis: Long): Long? {
        var remaining = progressMillis.coerceAtLeast(0L)
        records.forEach { record ->
            val recordDuration = record.endTime.timeInMillis - record.startTime.timeInMillis
            // Gaps between records are skipped: with 10–20 and 30–40, progress 15 uses up the
            // first record's 10 ms and lands at 35.
            if (remaining < recordDuration) {
                return record.startTime.timeInMillis + remaining
            }
            remaining -= recordDuration
        }
        // Progress beyond the total clamps to 1 ms before the last end. An empty list yields null.
        return records.lastOrNull()?.endTime?.timeInMillis?.minus(1)
    }

    companion object {
        fun isEnabled(clientType: String, playMode: Int): Boolean {
            return clientType == "HCB" &&
                playMode == 4099
        }
    }
}
