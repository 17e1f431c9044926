/*
 * Declares the event-reporting contract: begin and end a timed event, log a plain or typed event,
 * and record a page view, each optionally aimed at one reporting platform. A shared instance is
 * handed out through the companion.
 */
package hik.common.os.eventstatistics.kmp

import hik.common.os.eventstatistics.kmp.param.EZEventType
import hik.common.os.eventstatistics.kmp.param.EventStatisticType

interface IEventStatistics {

    fun beginTime(key: String, eventStatisticType: EventStatisticType? = null)

    fun endTime(
        key: String,
        data: Map<String, String>? = null,
        eventStatisticType: EventStatisticType? = null
    )

    fun log(key: String, data: Map<String, String>? = null, eventStatisticType: EventStatisticType? = null)

    fun logEvent(
        key: String,
        ezEventType: EZEventType,
        data: Map<String, String>? = null,
        eventStatisticType: EventStatisticType? = null
    )

    fun pageAnalytics(pageName: String)

    companion object {
        private var instance: IEventStatistics? = null

        // Creates a PlatformEventStatistics on the first call and returns that same instance on
        // every later call.
        fun getInstance(): IEventStatistics {
            if (instance == null) {
                instance = PlatformEventStatistics()
            }
            return instance!!
        }
    }
}
