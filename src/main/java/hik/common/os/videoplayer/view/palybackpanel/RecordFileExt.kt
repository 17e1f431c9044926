package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.playersdk.record.RecordFile

/**
 * The type a record file is filtered (OSVPPlaybackState.recordFilterTypes) and drawn
 * (OSVPDownloadSegment.type) under. Record types 5 and 6 are the files built from labels of type 2
 * and 1 (OSVPRecordLabel.toRecord); the others are device record types, which map through their
 * event type. Timing records and unknown types give 1, the plain time segment, which only the
 * "all" filter (-1) keeps.
 */
val RecordFile.extType: Int
    get() = when (type) {
        5 -> 2.labelTypeToFilterType()
        6 -> 1.labelTypeToFilterType()
        else -> type.recordTypeToEventType()?.eventTypeToFilterType()
    } ?: 1
