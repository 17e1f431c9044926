/*
 * Implements the statistics interface by writing every call into the shared EventStatisticsLog
 * instead of sending it anywhere. Timed calls become TimeEvent lines. Logs become ClickEvent or
 * DataEvent lines depending on whether data is supplied.
 */
package hik.common.os.eventstatistics.local

import hik.common.os.eventstatistics.IEventStatistics
import hik.common.os.eventstatistics.param.EZEventType

class LocalLogAnalytics : IEventStatistics {

    /**
     * The shared log is fetched on first use.
     */
    private val localAnalytics by lazy { EventStatisticsLog.getInstance() }

    override fun beginTime(key: String) {
        localAnalytics.addTimeBeginLog(key)
    }

    override fun endTime(key: String, map: Map<String, String>) {
        localAnalytics.addTimeLog(key, map)
    }

    /**
     * A null map produces a ClickEvent line, while any map, even an empty one, produces a
     * DataEvent line.
     */
    override fun log(key: String, map: Map<String, String>?) {
        if (map == null) {
            localAnalytics.addLog(key)
        } else {
            localAnalytics.addLog(key, map)
        }
    }

    /**
     * ezEventType is not recorded, so typed events log exactly like log().
     */
    override fun logEvent(key: String, ezEventType: EZEventType, map: Map<String, String>?) {
        if (map == null) {
            localAnalytics.addLog(key)
        } else {
            localAnalytics.addLog(key, map)
        }
    }

    override fun pageAnalytics(pageName: String) {
        // For example, "Home" gives "[<time>][DataEvent]-screen_view-{pageName=Home}".
        localAnalytics.addLog("screen_view", mapOf("pageName" to pageName))
    }

    companion object {
        private const val DURATION = "duration"
    }
}
