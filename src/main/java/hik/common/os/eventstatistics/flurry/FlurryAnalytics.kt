/*
 * Forwards analytics events to Flurry. Construction starts the agent with its logging on, and sets
 * a user id only when a non-empty one is given. log and logEvent write a debug line when
 * AnalyticsLog.logger is set. They then send the key with its parameter map, or the bare key when
 * the map is null. endTime sends the key with its map.
 */
package hik.common.os.eventstatistics.flurry

import android.content.Context
import com.flurry.android.FlurryAgent
import hik.common.os.eventstatistics.IEventStatistics
import hik.common.os.eventstatistics.param.EZEventType
import hik.common.os.eventstatistics.utils.AnalyticsLog

/**
 * @className: FlurryAnalytics
 *
 */
internal class FlurryAnalytics(context: Context, apiKey: String, userId: String?) : IEventStatistics {

    init {
        FlurryAgent.Builder().withLogEnabled(true).build(context, apiKey)
        if (userId != null && userId.isNotEmpty()) {
            FlurryAgent.setUserId(userId)
        }
    }

    override fun pageAnalytics(pageName: String) {

    }

    override fun beginTime(key: String) {

    }

    override fun endTime(key: String, map: Map<String, String>) {
        FlurryAgent.logEvent(key, map)
    }

    override fun log(key: String, map: Map<String, String>?) {
        AnalyticsLog.logger?.run {
            d("EventStatistics=Flurry=eventId=$key==duration=${map?.toString()}")
        }
        // A null map sends the bare key, with no parameters.
        if (map == null) {
            FlurryAgent.logEvent(key)
        } else {
            FlurryAgent.logEvent(key, map)
        }
    }

    /**
     * ezEventType is not sent to Flurry; the event is logged as by log.
     */
    override fun logEvent(key: String, ezEventType: EZEventType, map: Map<String, String>?) {
        log(key, map)
    }
}
