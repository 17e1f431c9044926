package hik.common.os.videoplayer.model

import java.util.Calendar

/**
 * A record file on the download time bar while overlaps are resolved. beginTime and endTime are
 * the file's times; drawBeginTime and drawEndTime start as copies of them and are moved when a
 * neighbouring segment of higher priority covers part of this one. drawSegment holds the pieces
 * that stay visible, and convertToDrawSegment turns them into the segments the bar draws.
 */
class OSVPDownloadFileSegment {

    /**
     * The segment type of OSVPDownloadSegment (1 time, 2 label, 3 event, ...); priority follows it,
     * as there.
     */
    var type: Int = 1
        set(value) {
            field = value
            priority = value
        }

    var priority: Int = 1

    var beginTime: Calendar = Calendar.getInstance()
        set(value) {
            field = value
            drawBeginTime = value.clone() as Calendar
        }

    var endTime: Calendar = Calendar.getInstance()
        set(value) {
            field = value
            drawEndTime = value.clone() as Calendar
        }

    var drawBeginTime: Calendar = Calendar.getInstance()

    var drawEndTime: Calendar = Calendar.getInstance()

    var drawSegment: MutableList<SegmentTime>? = null

    /**
     * One OSVPDownloadSegment of this type per visible piece; null when the pieces were never
     * worked out.
     */
    fun convertToDrawSegment(): List<OSVPDownloadSegment>? {
        return drawSegment?.map { piece ->
            OSVPDownloadSegment().also {
                it.type = type
                it.beginTime = piece.drawBeginTime
                it.endTime = piece.drawEndTime
            }
        }
    }
}
