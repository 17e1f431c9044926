/*
 * Clips record files and events so none reaches outside a search window, and filters events by
 * type. The crop methods mutate the Calendars inside each item in place and return nothing, so
 * callers see the changes through their own list.
 */
package hik.common.os.videoplayer.utils

import app.core.AppUtils2

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.OSVPRecordEvent

import java.util.ArrayList
import java.util.Calendar

internal object OSVPDataProcessUtils {
    fun cropRecordFiles(searchBeginTime: Calendar, searchEndTime: Calendar, list: List<RecordFile>) {
        if (!AppUtils2.isEmpty(list)) {
            list.forEach {
                // Example: a file from 09:50 to 10:20 with a window of 10:00 to 11:00 gets its
                // start moved to 10:00, and its end is left alone.
                if (it.startTime < searchBeginTime) {
                    it.startTime.timeInMillis = searchBeginTime.timeInMillis
                }
                if (it.endTime > searchEndTime) {
                    it.endTime.timeInMillis = searchEndTime.timeInMillis
                }
            }
        }
    }

    fun cropEvents(
            searchBeginTime: Calendar,
            searchEndTime: Calendar,
            list: List<OSVPRecordEvent>
    ) {
        if (!AppUtils2.isEmpty(list)) {
            list.forEach { event ->
                if (event.beginTime < searchBeginTime) {
                    event.beginTime.timeInMillis = searchBeginTime.timeInMillis
                }
                if (event.endTime > searchEndTime) {
                    event.endTime.timeInMillis = searchEndTime.timeInMillis
                }
            }
        }
    }

    /**
     * 根据事件过滤
     *
     */
    fun filterEvent(
            filterEventType: ArrayList<Int>,
            searchEvent: List<OSVPRecordEvent>
    ): List<OSVPRecordEvent> {
        // An empty filter means no filtering, and the same input list object is returned.
        if (AppUtils2.isEmpty(filterEventType)) {
            return searchEvent
        }
        val finds = mutableListOf<OSVPRecordEvent>()
        // Code 1 in the filter matches everything; for example, [1, 5] returns every event, not
        // only those of type 5.
        val all = (filterEventType.find {
            it == 1
        } != null)
        if (all) {
            finds.addAll(searchEvent)
        } else {
            val filterEvents = searchEvent.filter {
                return@filter filterEventType.contains(it.targetType)
            }
            finds.addAll(filterEvents)
        }
        // Returns a read-only copy, so later changes to finds cannot leak out.
        return finds.toList()
    }
}
