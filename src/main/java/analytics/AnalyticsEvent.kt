/*
 * Wraps one analytics event key and its optional attributes, and forwards logging and timing calls
 * to the statistics agent and its shared timer. Each instance method checks isFiltered first, so a
 * filtered key does nothing and the timing getters return 0 without touching the timer.
 */
package analytics

import android.text.TextUtils
import hik.business.os.convergence.component.flurry.filter.EventStatisticsAgentDelegate
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.EventStatisticsTime

class AnalyticsEvent (val eventKey: String, val attributes: Map<String, String>?) {
    companion object {
        // Empty keys and keys on the delete list (analysis_event_delete.json) are not recorded.
        @JvmStatic
        fun isFiltered(s: String): Boolean {
            if (!TextUtils.isEmpty(s)) {
                // Linear scan of the delete list; only an exact, case-sensitive match filters a
                // non-empty key.
                for (key in EventStatisticsAgentDelegate.deleteEventList) {
                    if (key == s) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }
    fun calculateDifference(time: Long): Long {
        if (isFiltered(eventKey)) {
            return 0
        }
        return EventStatisticsTime.getInstance().calculateDifference(eventKey, time)
    }
    fun cancel() {
        if (isFiltered(eventKey)) {
            return
        }
        EventStatisticsAgent.cancelAnalysisTime(eventKey)
    }
    fun end() {
        if (isFiltered(eventKey)) {
            return
        }
        EventStatisticsTime.getInstance().getBeginTime(eventKey)
        if (attributes == null) {
            EventStatisticsAgent.endTime(eventKey)
        } else {
            // The attribute overloads are used only when attributes is non-null, so a null map is
            // never passed on.
            EventStatisticsAgent.endTime(eventKey, attributes)
        }
    }
    fun beginTime(): Long {
        if (isFiltered(eventKey)) {
            return 0
        }
        return EventStatisticsTime.getInstance().getBeginTime(eventKey)
    }
    fun log() {
        if (isFiltered(eventKey)) {
            return
        }
        if (attributes == null) {
            EventStatisticsAgent.log(eventKey)
        } else {
            EventStatisticsAgent.log(eventKey, attributes)
        }
    }}
