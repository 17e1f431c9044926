/*
 * Sends analytics events through a PlatformEventStatistics instance, using the statistic type from
 * PlatformProperties on every call. Timed events need beginTime and then endTime with the same
 * key. The start mark waits in a shared map until endTime removes it and reports the elapsed
 * milliseconds, while logEvent reports at once and shapes its parameters by statistic type.
 */
package hik.common.os.alarm.util.statistic

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.util.otapJson
import hik.common.os.eventstatistics.kmp.PlatformEventStatistics
import hik.common.os.eventstatistics.kmp.param.EZEventType
import hik.common.os.eventstatistics.kmp.param.EventStatisticType
import kotlin.time.TimeMark
import kotlin.time.TimeSource

class AlarmStatistic internal constructor(private val properties: PlatformProperties) {

    private val tool = PlatformEventStatistics()
    /**
     * Holds at most one pending start mark per key, so calling beginTime twice with one key
     * restarts that timer.
     */
    private val timeMarkMap = mutableMapOf<String, TimeMark>()

    /**
     * 开始计时
     */
    fun beginTime(key: String) {
        timeMarkMap[key] = TimeSource.Monotonic.markNow()
    }

    /**
     * 结束计时并上报
     */
    fun endTime(key: String, data: Map<String, String>) {
        // An endTime with no matching beginTime, or a second endTime for the same key, reports
        // nothing.
        val timeMark = timeMarkMap.remove(key) ?: return
        val duration = timeMark.elapsedNow().inWholeMilliseconds.toString()
        val eventParam = mutableMapOf<String, String>()
        eventParam.putAll(data)
        // Written after the caller's data, so a "t1" in data is replaced; a 1.5 s wait is sent as
        // "1500".
        eventParam[EVENT_T1] = duration
        tool.logEvent(key, EZEventType.TIME_CONSUME, eventParam, properties.statisticType)
    }

    /**
     * 直接上报事件
     */
    fun logEvent(key: StatisticKey, data: Map<String, String>) {
        val eventParam = mutableMapOf<String, String>()
        eventParam[EVENT_KEY] = key.oblatixKey
        // For EZVIZLOG the caller's map is nested as one JSON string under "info". For other types
        // it is merged flat, and a "k" in data would then overwrite the value set above.
        if (properties.statisticType == EventStatisticType.EZVIZLOG) {
            eventParam[EVENT_INFO] = otapJson.encodeToString(mapSerializer, data)
        } else {
            eventParam.putAll(data)
        }
        // key.key names the event, while key.oblatixKey only travels inside the parameters as "k".
        tool.logEvent(key.key, EZEventType.USER_ACTION, eventParam, properties.statisticType)
    }

    companion object {
        private const val EVENT_KEY = "k"
        private const val EVENT_T1 = "t1"
        private const val EVENT_INFO = "info"

        // String-to-String map serializer for the "info" payload
        private val mapSerializer = MapSerializer(String.serializer(), String.serializer())
    }
}
