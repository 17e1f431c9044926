/*
 * Builds smart-search list rows from record files. It merges the segments, splits them with a
 * 1800000 ms limit, tags the pieces through tagRecordType once per record type, and inserts hour
 * header rows. The processing runs on the calling thread, and only the callback is posted to the
 * Main dispatcher. A null or empty input still produces a callback with an empty list.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.business.RecordFileProcessor
import hik.common.os.videoplayer.model.OSVPRecordSegment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * 异步处理智能检索视频片段
 *
 * @param list 视频片段列表
 * @param callback 处理后的回调，在ui线程执行
 */
internal fun OSVPPlaybackCompControl.processedSmartSearchRecordAsyncTask(
    scope: CoroutineScope,
    list: List<RecordFile>?,
    callback: (list: List<RecordSegmentItem>) -> Unit,
) {
    //智能检索视频片段数据处理
    val originData = arrayListOf<RecordSegmentItem>()
    if (!list.isNullOrEmpty()) {
        val recordFiles = list.toMutableList();
        val originList = RecordFileProcessor.mergeRecordSegment(recordFiles);
        val processedList = splitRecordFileList(
            originList,
            1800000L // 30 分钟（毫秒）
        );
        val recordListIncludeEvent = arrayListOf<TypedRecordSegment>()
        for (processedItem in processedList) {
            val recordSegment = OSVPRecordSegment()
            // Each bound is copied into a fresh Calendar, so the segment does not hold the
            // processed item's Calendar instances.
            recordSegment.beginTime = with(Calendar.getInstance()) {
                timeInMillis = processedItem.startTime.timeInMillis;this
            }
            recordSegment.endTime = with(Calendar.getInstance()) {
                timeInMillis = processedItem.endTime.timeInMillis;this
            }
            // Only CloudRecordFile items supply a cover picture, and other record kinds leave
            // snapUrl null.
            recordSegment.snapUrl =
                (processedItem as? CloudRecordFile)?.coverPic
            recordListIncludeEvent.add(TypedRecordSegment(hashSetOf(), recordSegment))
        }
        // The grouping uses the unmerged input files, keyed by type, so tagRecordType receives
        // every file of one type in a single call.
        val groupByType = HashMap<Int, ArrayList<RecordFile>>()

        val userTypedRecordFiles = recordFiles.toMutableList()
        for (item in userTypedRecordFiles) {
            val typedRecordFiles = groupByType[item.type] ?: arrayListOf<RecordFile>().apply {
                groupByType[item.type] = this
            };
            typedRecordFiles.add(item)
        }

        for (entry in groupByType) {
            tagRecordType(
                recordListIncludeEvent,
                entry.value
            )
        }
        val recordList = arrayListOf<RecordSegmentItem>()
        // -1 never equals an hour of day (0 to 23), so the first segment always gets a header. For
        // example, segments starting at 09:10, 09:40 and 10:05 produce header, row, row, header,
        // row.
        var lastHour = -1;
        val calendar = Calendar.getInstance()
        for (item in recordListIncludeEvent) {
            calendar.timeInMillis = item.data.beginTime.timeInMillis;
            if (lastHour != calendar.get(Calendar.HOUR_OF_DAY)) {
                recordList.add(
                    RecordSegmentItem(null).apply {
                        isHeader = true
                        header = (headerTimeSdf.format(calendar.timeInMillis))
                    }
                )
                lastHour = calendar.get(Calendar.HOUR_OF_DAY)
            }
            recordList.add(
                RecordSegmentItem(
                    RecordSegmentData(
                        item.data.recordId,
                        item.data.beginTime.timeInMillis,
                        item.data.endTime.timeInMillis,
                        item.type.toList(),
                        item.data,
                    )
                )
            )
        }
        originData.addAll(recordList)
    }
    // The callback is posted to Main even when originData is empty, so the caller always receives
    // a reply.
    scope.launch(Dispatchers.Main) {
        callback.invoke(originData)
    }
}
