/*
 * Wraps a possibly null segment as a list section entry, tests whether a time falls inside it and
 * stores selection on it.
 */
package hik.common.os.videoplayer.view.palybackpanel

import com.chad.library.adapter.base.entity.SectionEntity

import java.util.Calendar

class RecordSegmentItem(val data: RecordSegmentData?) :
    SectionEntity<RecordSegmentData>(data) {

    fun isTimeInRecordFile(time: Calendar): Boolean {
        if (data == null) {
            return false
        }
        // The range is half-open, so a time equal to one segment's end only matches the segment
        // starting there.
        return time.timeInMillis >= data.start && time.timeInMillis < data.end
    }

    fun setSelected(select: Boolean) {
        data?.isSelect = select
    }
}
