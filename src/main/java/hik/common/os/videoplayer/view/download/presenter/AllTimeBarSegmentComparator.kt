package hik.common.os.videoplayer.view.download.presenter

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.view.palybackpanel.extType

internal class AllTimeBarSegmentComparator : Comparator<RecordFile> {
    override fun compare(o1: RecordFile, o2: RecordFile): Int {
        // Sorts record files by ascending extType; compareValues puts null first.
        return compareValues(o1.extType, o2.extType)
    }
}
