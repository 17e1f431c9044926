/*
 * Keeps at most one DataRequestUnit cached at a time, keyed by device serial, channel number and
 * calendar day. getUnit builds the key, cancels and drops every unit stored under any other key,
 * then returns the cached unit for that key or creates one backed by the playback memory cache and
 * the database. The playResource overload only unpacks serial and channel before delegating. Only
 * the synchronized getUnit adds entries, and it clears the others first.
 */
package hik.common.os.videoplayer.repository.task

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.repository.db.OSVPDatabase
import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPContextUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

/**
 * 数据加载管理类
 */
class DataRequestUnitManager private constructor() {
    private val TAG = "DataRequestUnitManager"

    /**
     * Created eagerly with the companion; the private constructor makes this the only instance.
     */
    companion object {
        //单例
        val instance = DataRequestUnitManager()
    }

    //key: deviceSerial + "_" + channelNo + "_" + dateStr
    private val dataRequestUnits = ConcurrentHashMap<String, DataRequestUnit>()

    /**
     * Only the yyyyMMdd day of the Calendar is used, so two times on the same day give the same
     * key. For example, serial ABC and channel 3 give "ABC_3_" followed by the eight-digit day.
     */
    private fun getKey(deviceSerial: String, channelNo: Int, date: Calendar): String {
        val dateStr = OSVPTimeUtils.format(date.timeInMillis, "yyyyMMdd")
        val key = "${deviceSerial}_${channelNo}_$dateStr"
        LogUtils.d(
            TAG,
            "getKey: deviceSerial=$deviceSerial, channelNo=$channelNo, dateStr=$dateStr, key=$key"
        )
        return key
    }

    /**
     * 取消并移除非当前 key 的 DataRequestUnit
     * 保证全局内只有一个缓存的 DataRequestUnit
     * @param currentDateKey 当前的时间 key
     */
    fun cancelAndRemoveAllNonCurrentUnits(currentDateKey: String) {
        LogUtils.d(
            TAG,
            "cancelAndRemoveAllNonCurrentUnits: start currentDateKey=$currentDateKey, unitSize=${dataRequestUnits.size}"
        )
        // The matching keys are copied into a list first, so the loop below removes entries
        // without walking the map's live key view.
        val keysToRemove = dataRequestUnits.keys.filter { it != currentDateKey }
        LogUtils.d(
            TAG,
            "cancelAndRemoveAllNonCurrentUnits: keysToRemoveSize=${keysToRemove.size}"
        )
        keysToRemove.forEach { key ->
            val unit = dataRequestUnits.remove(key)
            LogUtils.d(
                TAG,
                "cancelAndRemoveAllNonCurrentUnits: remove key=$key, hasUnit=${unit != null}"
            )
            // remove returns null if the key is already gone by now, and then there is nothing to
            // cancel.
            if (unit != null) {
                // A failing cancel is logged and swallowed so the remaining units are still
                // removed and cancelled; the failed unit stays out of the map.
                try {
                    unit.cancel()
                    LogUtils.d(
                        TAG,
                        "cancelAndRemoveAllNonCurrentUnits: DataRequestUnit cancelled key=$key"
                    )
                } catch (e: Exception) {
                    LogUtils.d(
                        TAG,
                        "cancelAndRemoveAllNonCurrentUnits: cancel exception key=$key, exception=${e.message}"
                    )
                }
            }
        }
        LogUtils.d(TAG, "cancelAndRemoveAllNonCurrentUnits: end unitSize=${dataRequestUnits.size}")
    }

    /**
     * 获取当前通道 "当前天" 的 [DataRequestUnit]
     */
    fun getUnit(playResource: IOSVPPlayResource, date: Calendar): DataRequestUnit {
        val deviceSerial = playResource.deviceSerial
        val channelNo = playResource.channelNo
        LogUtils.d(
            TAG,
            "getUnit: parse playResource deviceSerial=$deviceSerial, channelNo=$channelNo, date=${date.timeInMillis}"
        )
        // This overload is not synchronized itself; the locking happens in the overload it calls.
        return getUnit(deviceSerial, channelNo, date)
    }

    /**
     * 获取当前通道 "当前天" 的 [DataRequestUnit]
     */
    @Synchronized
    fun getUnit(deviceSerial: String, channelNo: Int, date: Calendar): DataRequestUnit {
        LogUtils.d(
            TAG,
            "getUnit: start deviceSerial=$deviceSerial, channelNo=$channelNo, date=${date.timeInMillis}"
        )
        val key = getKey(deviceSerial, channelNo, date)
        // Cancelling before the lookup means that switching to another device, channel or day
        // stops the previous unit's work.
        LogUtils.d(TAG, "getUnit: currentKey=$key, beforeCancelUnitSize=${dataRequestUnits.size}")
        // 取消并移除非当前 key 的 DataRequestUnit
        cancelAndRemoveAllNonCurrentUnits(key)

        // 取缓存
        var unit = dataRequestUnits[key]
        LogUtils.d(TAG, "getUnit: unitExists=${unit != null}, key=$key")

        // Units are created lazily, and the database is opened from the context held by
        // OSVPContextUtils.
        if (unit == null) {
            LogUtils.d(TAG, "getUnit: create new DataRequestUnit key=$key")
            unit = DataRequestUnit(
                OSVPPlaybackMemoryCache.Companion.instance,
                OSVPDatabase.getDatabase(OSVPContextUtils.context)
            )
            // The put runs inside the synchronized method, so two concurrent getUnit calls for the
            // same key cannot create two units.
            dataRequestUnits.put(key, unit)
            LogUtils.d(
                TAG,
                "getUnit: new DataRequestUnit cached key=$key, unitSize=${dataRequestUnits.size}"
            )
        } else {
            LogUtils.d(
                TAG,
                "getUnit: reuse DataRequestUnit key=$key, unitSize=${dataRequestUnits.size}"
            )
        }
        // The returned unit stays cached until a later getUnit call uses a different key.
        return unit
    }
}
