/*
 * Implements the reporting contract by forwarding each call to EventStatisticsAgent. Before
 * forwarding, it turns the shared enum values into the agent's own types using the converters in
 * PlatformEventStatistics_android.kt. A null platform stays null, because the safe call skips the
 * conversion.
 */
package hik.common.os.eventstatistics.kmp

import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.kmp.param.EZEventType
import hik.common.os.eventstatistics.kmp.param.EventStatisticType

class PlatformEventStatistics : IEventStatistics {

    override fun beginTime(key: String, eventStatisticType: EventStatisticType?) {
        // The interface has no data parameter for beginTime, so null fills the agent's second
        // argument.
        EventStatisticsAgent.beginTime(key, null, eventStatisticType = eventStatisticType?.toAndroidEventStatisticType())
    }

    override fun endTime(key: String, data: Map<String, String>?, eventStatisticType: EventStatisticType?) {
        EventStatisticsAgent.endTime(key, data, eventStatisticType = eventStatisticType?.toAndroidEventStatisticType())
    }

    override fun log(key: String, data: Map<String, String>?, eventStatisticType: EventStatisticType?) {
        EventStatisticsAgent.log(key, data, eventStatisticType = eventStatisticType?.toAndroidEventStatisticType())
    }

    override fun logEvent(key: String, ezEventType: EZEventType, data: Map<String, String>?, eventStatisticType: EventStatisticType?) {
        // Typed events go to the agent's logExtend rather than log, with the event type converted
        // as well.
        EventStatisticsAgent.logExtend(key, ezEventType.toAndroidEZEventType(), data, eventStatisticType = eventStatisticType?.toAndroidEventStatisticType())
    }

    override fun pageAnalytics(pageName: String) {
        EventStatisticsAgent.pageAnalytics(pageName)
    }
}
