/*
 * Holds one recorded time span for the time bar, with its colour derived from its record type.
 * Segments sort by begin time through compareTo. copyTo copies times, type and snapshot URL into
 * another segment.
 */
package hik.common.os.videoplayer.model

import android.graphics.Color
import ezpm.util.AppUtils
import hik.common.os.timebar.ITimeBarSegment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import java.util.Calendar

class OSVPRecordSegment : Comparable<OSVPRecordSegment>, ITimeBarSegment {
    override var beginTime: Calendar = Calendar.getInstance()
    override var endTime: Calendar = Calendar.getInstance()

    var deviceBeginTime: Calendar = Calendar.getInstance()
    var deviceEndTime: Calendar = Calendar.getInstance()

    // the record type decides the segment colour
    var type = 1
        set(value) {
            field = value
            // For example, type 4 gives the vehicle label colour, and any value outside 1 to 7
            // gives the event label colour.
            _color = when (value) {
                1 -> AppUtils.getColorValue(R.color.osvp_timebar_time)
                2 -> AppUtils.getColorValue(R.color.osvp_label_event)
                3 -> AppUtils.getColorValue(R.color.osvp_timebar_event)
                4 -> AppUtils.getColorValue(R.color.osvp_label_vehicle)
                5 -> AppUtils.getColorValue(R.color.osvp_label_human)
                6 -> AppUtils.getColorValue(R.color.osvp_label_manually)
                7 -> AppUtils.getColorValue(R.color.osvp_label_animal)
                else -> AppUtils.getColorValue(R.color.osvp_label_event)
            }
        }

    private var _color = Color.parseColor("#FF6581F4")
    override fun getColor(): Int {
        return _color
    }

    /*抓拍图片地址*/
    var snapUrl: String? = ""

    /*labe类型*/
    val labelTypes: MutableList<Int> = ArrayList()
    val eventTargetTypes: MutableList<Int> = ArrayList()


    /**
     * Built from beginTime's toString, so segments with equal begin Calendars produce the same id.
     */
    val recordId: String get() = beginTime.toString()

    /**
     * Gives the target fresh Calendar objects so the two segments do not share time instances.
     * Setting target.type also recomputes the target's colour. The device times and the labelTypes
     * and eventTargetTypes lists are not copied.
     */
    fun copyTo(target: OSVPRecordSegment) {
        val startTime = Calendar.getInstance()
        startTime.timeInMillis = this.beginTime.timeInMillis

        val endTime = Calendar.getInstance()
        endTime.timeInMillis = this.endTime.timeInMillis

        target.type = type
        target.beginTime = startTime
        target.endTime = endTime
        target.snapUrl = snapUrl
    }


    override fun toString(): String {
        return "[${OSVPTimeUtils.format(beginTime.timeInMillis, "yyyy-MM-dd HH:mm:ss")}] >>> " +
                "[${OSVPTimeUtils.format(endTime.timeInMillis, "yyyy-MM-dd HH:mm:ss")}]"
    }

    /**
     * Only begin times are compared, so two segments starting together compare as equal even when
     * their end times differ.
     */
    override fun compareTo(other: OSVPRecordSegment): Int = beginTime.compareTo(other.beginTime)

}
