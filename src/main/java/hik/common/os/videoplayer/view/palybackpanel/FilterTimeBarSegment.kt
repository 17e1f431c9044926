/*
 * Builds the time bar's segment list from the filtered files, events and labels, in that order,
 * while refilling the shared timeBarFiles list with the same records. Files always produce
 * segments typed by extType; events and labels are all converted to records for timeBarFiles, but
 * get a segment only when their type maps to a filter type. Each segment gets its own Calendar
 * copies of the source begin and end times.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.timebar.ITimeBarSegment
import hik.common.os.videoplayer.model.OSVPRecordSegment

import java.util.ArrayList
import java.util.Calendar

internal fun OSVPPlaybackCompControl.filterTimeBarSegment(): ArrayList<ITimeBarSegment> {
    val files = getFilteredFiles()
    // Cleared first so repeated calls don't pile up records from earlier runs.
    timeBarFiles.clear()
    timeBarFiles.addAll(files)
    val segments = ArrayList<ITimeBarSegment>()
    if (files.isNotEmpty()) {
        segments.addAll(files.map { file ->
            OSVPRecordSegment().apply {
                type = file.extType
                // A new Calendar is built so later changes to the segment can't alter the file's
                // own times.
                val begin = Calendar.getInstance()
                begin.timeInMillis = file.startTime.timeInMillis
                this@apply.beginTime = begin
                val end = Calendar.getInstance()
                end.timeInMillis = file.endTime.timeInMillis
                this@apply.endTime = end
            }
        })
    }
    // Logged before events and labels are appended, so finalResultSize counts file segments only.
    playControl.printLog(
        mapOf(
            "keyWord" to "filterTimeBarSegment",
            "files" to files.size,
            "finalResultSize" to segments.size,
            "finalResultTypes" to segments.map {
                (it as? OSVPRecordSegment)?.type
            }.joinToString(",")
        )
    )

    val events = getFilteredEvents()
    // Every filtered event is added here, even those dropped from segments below, so timeBarFiles
    // can hold more entries than segments.
    timeBarFiles.addAll(events.map { it.toRecord() })
    if (events.isNotEmpty()) {
        segments.addAll(
            events.filter {
                it.targetType.eventTypeToFilterType() != null
            }.map { event ->
                OSVPRecordSegment().apply {
                    type = event.targetType.eventTypeToFilterType()!!
                    val begin = Calendar.getInstance()
                    begin.timeInMillis = event.beginTime.timeInMillis
                    this@apply.beginTime = begin
                    val end = Calendar.getInstance()
                    end.timeInMillis = event.endTime.timeInMillis
                    this@apply.endTime = end
                }
            })
    }

    val labels = getFilteredLabels()
    timeBarFiles.addAll(labels.map { it.toRecord() })
    if (labels.isNotEmpty()) {
        segments.addAll(
            labels.filter {
                it.labelType.labelTypeToFilterType() != null
            }.map { label ->
                OSVPRecordSegment().apply {
                    type = label.labelType.labelTypeToFilterType()!!
                    val begin = Calendar.getInstance()
                    begin.timeInMillis = label.beginTime.timeInMillis
                    this@apply.beginTime = begin
                    val end = Calendar.getInstance()
                    end.timeInMillis = label.endTime.timeInMillis
                    this@apply.endTime = end
                }
            })
    }
    return segments
}
