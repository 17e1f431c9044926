/*
 * Represents a recording label as a mark on a time bar and turns it into a RecordFile. The icon
 * comes from clusterType when it is set, or else from labelType. It is cached in _markBmp and
 * cleared by both setters. Priority depends only on labelType. toRecord builds its RecordFile once
 * and returns that same cached instance afterwards.
 */
package hik.common.os.videoplayer.model

import android.graphics.Bitmap
import ezpm.util.AppUtils
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.timebar.ITimeBarMark
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import java.util.Calendar

/**
 * @name：录像标签
 */
class OSVPRecordLabel : ITimeBarMark {
    @OSVPConstant.RecordLabelType
    var labelType = 2
        set(value) {
            field = value
            // Clearing the cache makes markBmp load the icon for the new label type on its next
            // read.
            _markBmp = null
        }

    @OSVPConstant.ClusterType
    var clusterType: Int? = null
        set(value) {
            field = value
            _markBmp = null
        }

    override var beginTime: Calendar = Calendar.getInstance()
    override var endTime: Calendar = Calendar.getInstance()

    var deviceBeginTime: Calendar = Calendar.getInstance()
    var deviceEndTime: Calendar = Calendar.getInstance()


    override val drawType: Int
        get() = 1

    private var _markBmp: Bitmap? = null
    override val markBmp: Bitmap
        get() {
            if (_markBmp == null) {
                // A non-null clusterType decides the icon. Cluster 3 and any unknown cluster both
                // give the manual tag. With no cluster, labelType 2 gives the event tag and every
                // other labelType gives the manual tag.
                _markBmp = when (clusterType) {
                    null -> {
                        if (labelType == 2) {
                            AppUtils.loadBitmap(R.drawable.osvp_timeline_tag_event)
                        } else {
                            AppUtils.loadBitmap(R.drawable.osvp_timeline_tag_manual)
                        }
                    }


                    1 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_manual_2labeltag_event)
                    2 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_manual_2labeltag_manual)
                    3 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_tag_manual)
                    else -> AppUtils.loadBitmap(R.drawable.osvp_timeline_tag_manual)
                }
            }
            return _markBmp!!
        }

    /**
     * labelType 1 gives priority 6. Any other value, including the default 2, gives 2.
     */
    override val priority: Int
        get() = if (labelType == 1) 6
        else 2


    override val type: Int
        get() = 2

    override fun toString(): String {
        return "[<$labelType>${OSVPTimeUtils.format(beginTime.timeInMillis)} >>> ${OSVPTimeUtils.format(endTime.timeInMillis)}]"
    }

    /**
     * The first call fixes the result. Changing labelType or the times afterwards does not change
     * the RecordFile returned.
     */
    fun toRecord(): RecordFile {
        cacheRecordFile?.let {
            return it
        }
        // maps the label type to the record file type
        val type = if (labelType == 2) {
            5
        } else {
            6
        }
        return RecordFile(beginTime, endTime, type).apply {
            this@OSVPRecordLabel.cacheRecordFile = this
        }
    }

    private var cacheRecordFile: RecordFile? = null

    constructor()

    /**
     * Copies the millisecond values into this label's own Calendars instead of keeping the
     * caller's objects.
     */
    constructor(startTime: Calendar, _endTime: Calendar, @OSVPConstant.RecordLabelType type: Int) {
        this.beginTime.timeInMillis = startTime.timeInMillis
        this.endTime.timeInMillis = _endTime.timeInMillis
        this.labelType = type
    }

}
