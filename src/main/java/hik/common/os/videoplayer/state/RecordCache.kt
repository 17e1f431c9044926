/*
 * Groups three separate mutable lists of record files, record events and record labels, which
 * callers fill and clear directly.
 */
package hik.common.os.videoplayer.state

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel

class RecordCache {
    val recordFileCache = mutableListOf<RecordFile>()
    val eventCache = mutableListOf<OSVPRecordEvent>()
    val labelCache = mutableListOf<OSVPRecordLabel>()
}
