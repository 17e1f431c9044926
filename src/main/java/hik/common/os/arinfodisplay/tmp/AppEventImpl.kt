/*
 * Adapts the EventTracker interface to EventStatisticsAgent. beginEvent and endEvent map to
 * beginTime and endTime, so a named event is timed between them, and logEvent forwards a one-off
 * event.
 */
package hik.common.os.arinfodisplay.tmp

import ezpm.dialog4.EventTracker
import hik.common.os.eventstatistics.EventStatisticsAgent

/**
 * 事件上报实现类
 * 使用 EventStatisticsAgent
 */
class AppEventImpl : EventTracker {
    override fun beginEvent(eventName: String, attributes: Map<String, String>?) {
        EventStatisticsAgent.beginTime(eventName, attributes)
    }

    override fun endEvent(eventName: String, attributes: Map<String, String>?) {
        EventStatisticsAgent.endTime(eventName, attributes)
    }

    override fun logEvent(eventName: String, attributes: Map<String, String>) {
        EventStatisticsAgent.log(eventName, attributes)
    }
}
