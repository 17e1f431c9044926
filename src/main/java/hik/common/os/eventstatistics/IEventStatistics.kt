package hik.common.os.eventstatistics

import hik.common.os.eventstatistics.param.EZEventType

/**
 * Interface for event statistics.
 */
interface IEventStatistics {

    /**
     * Log analytics.
     * @param key eventID
     * @param map event statistics.
     */
    fun log(key: String, map: Map<String, String>?)

    /**
     * Analytics, you can set event types.
     * @param key eventID
     * @param ezEventType event type
     * @param map event statistics.
     */
    fun logEvent(key: String, ezEventType: EZEventType, map: Map<String, String>?)

    /**
     * Start event tracking.
     * @param key eventID
     */
    fun beginTime(key: String)

    /**
     * Finish event tracking.
     * @param key eventID
     * @param map event attributes.
     */
    fun endTime(key: String, map: Map<String, String>)

    /**
     * Page event.
     * @param pageName page name for page-level statistics.
     */
    fun pageAnalytics(pageName: String)
}
