package hik.common.os.videoplayer.model

import java.util.Calendar

/**
 * One drawn piece of a download file segment: the part of the segment that is not covered by a
 * segment of higher priority (see OSVPDownloadFileSegment.drawSegment).
 */
class SegmentTime {
    var drawBeginTime: Calendar = Calendar.getInstance()
    var drawEndTime: Calendar = Calendar.getInstance()
}
