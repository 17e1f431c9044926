/*
 * Clips alarm events and labels to the time spans that recordings cover, and merges overlapping
 * recording segments. cropEvents and cropLabels clamp each item's begin and end Calendars to one
 * search window, in place. cropLabelsByRecords and handleRecordEvent walk sorted copies of the
 * items and the record files together. They trim each item to the file it overlaps and split items
 * that run past a file's end, so the rest is matched against later files. mergeRecordSegment sorts
 * segments by start time, then mergeRecordByLoop folds each overlapping neighbour into one segment
 * through mergeTwoFile.
 */
package hik.common.os.videoplayer.business

import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import java.util.Calendar
import java.util.Collections

object RecordFileProcessor {

    /**
     * 裁剪event 使其location在searchBeginTime和searchEndTime之间
     *
     * @param searchBeginTime 录像开始时间
     * @param searchEndTime 录像结束时间
     * @param list 报警事件集合
     */
    fun cropEvents(
        searchBeginTime: Calendar,
        searchEndTime: Calendar,
        list: List<OSVPRecordEvent>
    ) {
        // Items are clamped, not removed. An event wholly outside the window stays in the list,
        // and only the side that overshoots is moved.
        if (!list.isNullOrEmpty()) {
            for (perEvent in list) {
                if (perEvent.beginTime.compareTo(searchBeginTime) < 0) {
                    //报警开始时间超出了录像时间则重置
                    perEvent.beginTime.timeInMillis = searchBeginTime.timeInMillis
                }
                if (perEvent.endTime.compareTo(searchEndTime) > 0) {
                    //报警的结束时间超出了录像时间，则重置
                    perEvent.endTime.timeInMillis = searchEndTime.timeInMillis
                }
            }
        }
    }

    /**
     * 裁剪label 使其location在searchBeginTime和searchEndTime之间
     *
     * @param searchBeginTime 录像开始时间
     * @param searchEndTime 录像结束时间
     * @param list 打点集合
     */
    fun cropLabels(
        searchBeginTime: Calendar,
        searchEndTime: Calendar,
        list: List<OSVPRecordLabel>
    ) {
        // Same in-place clamping as cropEvents, applied to the label Calendars.
        if (!list.isNullOrEmpty()) {
            for (perLabel in list) {
                //比开始时间早
                if (perLabel.beginTime.compareTo(searchBeginTime) < 0) {
                    //报警开始时间超出了录像时间则重置
                    perLabel.beginTime.timeInMillis = searchBeginTime.timeInMillis
                }
                //比结束时间晚
                if (perLabel.endTime.compareTo(searchEndTime) > 0) {
                    //报警的结束时间超出了录像时间，则重置
                    perLabel.endTime.timeInMillis = searchEndTime.timeInMillis
                }
            }
        }
    }

    /**
     *处理打点数据
     */
    fun cropLabelsByRecords(
        events: List<OSVPRecordLabel>,
        recordFiles: List<RecordFile>
    ): List<OSVPRecordLabel> {

        // With no record files nothing can overlap, so every label is dropped.
        if (recordFiles.isEmpty()) {
            return emptyList()
        }

        // The copies are sorted so that one forward sweep works, but they hold the same label
        // objects, so the trims below also change the caller's labels.
        val localEventList = events.sortedBy { it.beginTime.timeInMillis }.toMutableList()
        val localRecordFileList = recordFiles.sortedBy { it.startTime.timeInMillis }
        val resultList = arrayListOf<OSVPRecordLabel>()
        var eventPosition = 0
        var recordFilePosition = 0

        // Two-pointer sweep: eventPosition moves past each label once it is handled, and
        // recordFilePosition moves only when a label starts at or after the current file's end.
        // Labels still left when the files run out are not returned. Example: label 10–50 with
        // files 0–20 and 30–60 gives 10–20; the tail 20–50 then skips to file 30–60 and is trimmed
        // to 30–50.
        while (eventPosition < localEventList.size && recordFilePosition < localRecordFileList.size) {
            val event = localEventList[eventPosition]
            val recordFile = localRecordFileList[recordFilePosition]

            // A label that ends at or before this file's start has no recorded part, so it reaches
            // eventPosition++ without being added. Files are sorted by start, so no later file can
            // hold it either.
            if (event.endTime.timeInMillis > recordFile.startTime.timeInMillis) {
                if (event.beginTime.timeInMillis >= recordFile.endTime.timeInMillis) {
                    //event开始时间大于或者等于recordFile的结束时间，则更换判断的recordFile
                    recordFilePosition++
                    continue
                }

                // event结束时间晚于recordFile的结束时间
                if (event.endTime.timeInMillis > recordFile.endTime.timeInMillis) {
                    //拆分event
                    if (event.beginTime.timeInMillis < recordFile.startTime.timeInMillis) {
                        //event开始时间超出了recordFile的范围，修正event开始时间
                        event.beginTime.timeInMillis = recordFile.startTime.timeInMillis
                    }

                    // The tail runs from the file's end to the label's old end. Fresh Calendars
                    // keep it apart from the file and from the label, whose end is cut next.
                    val tempBegin = Calendar.getInstance()
                    tempBegin.timeInMillis = recordFile.endTime.timeInMillis

                    val tempEnd = Calendar.getInstance()
                    tempEnd.timeInMillis = event.endTime.timeInMillis

                    val newEvent = OSVPRecordLabel(tempBegin, tempEnd, event.labelType)
                    event.endTime.timeInMillis = recordFile.endTime.timeInMillis
                    resultList.add(event)

                    //查找插入位置
                    var inserted = false
                    // The tail begins at the file's end, which is later than the current label's
                    // begin, so it lands after eventPosition in begin order. This loop picks it up
                    // later, and its first step there advances recordFilePosition.
                    for (index in eventPosition until localEventList.size) {
                        if (newEvent.beginTime.timeInMillis <= localEventList[index].beginTime.timeInMillis) {
                            localEventList.add(index, newEvent)
                            inserted = true
                            break
                        }
                    }
                    if (!inserted) {
                        localEventList.add(newEvent)
                    }
                } else {
                    if (event.beginTime.timeInMillis < recordFile.startTime.timeInMillis) {
                        //event开始时间超出了recordFile的范围，修正event开始时间
                        event.beginTime.timeInMillis = recordFile.startTime.timeInMillis
                    }
                    resultList.add(event)
                }
            }
            eventPosition++
        }
        return resultList
    }

    /**
     * 处理事件类型数据
     */
    fun handleRecordEvent(
        events: List<OSVPRecordEvent>,
        recordFiles: List<RecordFile>
    ): List<OSVPRecordEvent> {
        // Same sweep as cropLabelsByRecords, applied to alarm events; split tails carry the
        // original targetType.
        if (recordFiles.isEmpty()) {
            return emptyList()
        }
        // The sorted copy shares the event objects, so trims and splits change the caller's
        // events.
        val localEventList = events.sortedBy { it.beginTime.timeInMillis }.toMutableList()
        val localRecordFileList = recordFiles.sortedBy { it.startTime.timeInMillis }
        val resultList = arrayListOf<OSVPRecordEvent>()
        var eventPosition = 0
        var recordFilePosition = 0

        while (eventPosition < localEventList.size && recordFilePosition < localRecordFileList.size) {
            val event = localEventList[eventPosition]
            val recordFile = localRecordFileList[recordFilePosition]

            if (event.endTime.timeInMillis > recordFile.startTime.timeInMillis) {
                if (event.beginTime.timeInMillis >= recordFile.endTime.timeInMillis) {
                    //event开始时间大于或者等于recordFile的结束时间，则更换判断的recordFile
                    recordFilePosition++
                    continue
                }

                // event结束时间晚于recordFile的结束时间
                if (event.endTime.timeInMillis > recordFile.endTime.timeInMillis) {
                    //拆分event
                    if (event.beginTime.timeInMillis < recordFile.startTime.timeInMillis) {
                        //event开始时间超出了recordFile的范围，修正event开始时间
                        event.beginTime.timeInMillis = recordFile.startTime.timeInMillis
                    }

                    val tempBegin = Calendar.getInstance()
                    tempBegin.timeInMillis = recordFile.endTime.timeInMillis

                    val tempEnd = Calendar.getInstance()
                    tempEnd.timeInMillis = event.endTime.timeInMillis

                    val newEvent = OSVPRecordEvent(tempBegin, tempEnd, event.targetType)
                    event.endTime.timeInMillis = recordFile.endTime.timeInMillis
                    resultList.add(event)

                    //查找插入位置
                    var inserted = false
                    for (index in eventPosition until localEventList.size) {
                        if (newEvent.beginTime.timeInMillis <= localEventList[index].beginTime.timeInMillis) {
                            localEventList.add(index, newEvent)
                            inserted = true
                            break
                        }
                    }
                    if (!inserted) {
                        localEventList.add(newEvent)
                    }
                } else {
                    if (event.beginTime.timeInMillis < recordFile.startTime.timeInMillis) {
                        //event开始时间超出了recordFile的范围，修正event开始时间
                        event.beginTime.timeInMillis = recordFile.startTime.timeInMillis
                    }
                    resultList.add(event)
                }
            }
            eventPosition++
        }

        return resultList
    }

    /**
     * 对录像分段数据进行处理，合并有交集的分段，并且进行排序工作
     *
     * @param recordSegment 录像分段列表
     */
    fun mergeRecordSegment(recordSegment: List<RecordFile>): List<RecordFile> {
        // Works on a copy, so the order of the caller's list is left as it was.
        val fullSegmentList = ArrayList<RecordFile>()
        fullSegmentList.addAll(recordSegment)
        // Orders by start time ascending, with nulls last. Equal starts compare as 0 and keep
        // their input order, because Collections.sort is stable.
        val recordComparator = object : Comparator<RecordFile?> {
            override fun compare(first: RecordFile?, second: RecordFile?): Int {
                //返回值返回一个整数值 0--相等
                return when {
                    first == null && second == null -> {
                        0
                    }
                    first == null -> {
                        1
                    }
                    second == null -> {
                        -1
                    }
                    first.startTime.timeInMillis - second.startTime.timeInMillis < 0 -> {
                        -1
                    }
                    first.startTime.timeInMillis - second.startTime.timeInMillis == 0L -> {
                        0
                    }
                    else -> {
                        1
                    }
                }
            }
        }
        Collections.sort(fullSegmentList, recordComparator)
        // Merging needs this start order, because mergeTwoFile only checks whether the next
        // segment starts inside the current one.
        mergeRecordByLoop(fullSegmentList)
        return fullSegmentList
    }

    /**
     * Merges in place by comparing each segment with its right-hand neighbour. After a merge the
     * indices stay put, so the merged segment is tested against the one that follows. Example:
     * 0–10, 5–20, 15–30 becomes 0–20, 15–30 and then 0–30. A gap moves both indices on.
     */
    private fun mergeRecordByLoop(mergeList: ArrayList<RecordFile>) {
        var sourcePosition = 0
        var nextPosition = 1
        while (nextPosition < mergeList.size) {
            val sourceRecord = mergeList[sourcePosition]
            val targetRecord = mergeList[nextPosition]
            val mergeRecord = mergeTwoFile(sourceRecord, targetRecord)
            if (mergeRecord != null) {
                //有交集
                mergeList.remove(sourceRecord)
                mergeList.add(sourcePosition, mergeRecord)
                mergeList.remove(targetRecord)
            } else {
                //没有交集的情况，更换下一位
                sourcePosition++
                nextPosition++
            }
        }
    }

    /**
     * Segments overlap when the target starts at or after the source start and before the source
     * end; a target starting exactly at the source end stays separate. If the target ends later, a
     * new record from the source start to the target end is built with the source's type, plus its
     * cloud fields for cloud files. Otherwise the source is returned.
     */
    private fun mergeTwoFile(sourceRecord: RecordFile, targetRecord: RecordFile): RecordFile? {
        val sourceStart = sourceRecord.startTime.timeInMillis
        val sourceEnd = sourceRecord.endTime.timeInMillis
        val targetStart = targetRecord.startTime.timeInMillis
        val targetEnd = targetRecord.endTime.timeInMillis

        //有交集
        if (targetStart in sourceStart until sourceEnd) {
            var mergeRecord: RecordFile? = null
            if (targetEnd > sourceEnd || targetEnd < sourceStart) {
                val mergeStart: Calendar = Calendar.getInstance()
                mergeStart.timeInMillis = sourceStart

                val mergeEnd: Calendar = Calendar.getInstance()
                mergeEnd.timeInMillis = targetEnd
                mergeRecord = if (sourceRecord is CloudRecordFile) {
                    CloudRecordFile(
                        mergeStart, mergeEnd, sourceRecord.videoType, sourceRecord.checkSum,
                        sourceRecord.seqId, sourceRecord.cloudType, sourceRecord.streamUrl,
                        sourceRecord.storageVersion, sourceRecord.coverPic
                    )
                } else {
                    RecordFile(mergeStart, mergeEnd, sourceRecord.type)
                }
            } else {
                mergeRecord = sourceRecord
            }
            return mergeRecord
        }
        return null
    }
}
