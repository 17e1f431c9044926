/*
 * Represents one event as a mark on a time bar and turns it into a RecordFile for playback. The
 * icon comes from clusterType when it is set, or else from targetType. It is loaded lazily and
 * kept in _markBmp, and the targetType and clusterType setters clear that cache so the next
 * markBmp read reloads it. toRecord builds its RecordFile on the first call and returns that same
 * instance on every later call.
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
 * @name：事件标签
 */
class OSVPRecordEvent : ITimeBarMark {
    @OSVPConstant.EventTargetType
    var targetType = 2
        set(value) {
            field = value
            // Dropping the cached bitmap makes the next markBmp read pick the icon again for the
            // new value.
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
                // A non-null clusterType wins over targetType. For example, clusterType 7 gives
                // the manual person tag icon whatever the targetType. A null clusterType with
                // targetType 3 falls through to the car icon.
                _markBmp = when (clusterType) {
                    null -> {
                        // 2: person, 5: animal, anything else: vehicle
                        when (targetType) {
                            2 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_person_event)
                            5 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_animal_event)
                            else -> AppUtils.loadBitmap(R.drawable.osvp_timeline_car_event)
                        }
                    }
                    6 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_manual_2cartag_nor)
                    7 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_manual_2persontag_nor)
                    8 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_person_event)
                    9 -> AppUtils.loadBitmap(R.drawable.osvp_timeline_manual_2animaltag_nor)
                    else -> AppUtils.loadBitmap(R.drawable.osvp_timeline_person_event)
                }
            }
            return _markBmp!!
        }
    /**
     * The draw priority comes only from targetType: 2 gives 5, 5 gives 7, and every other value
     * gives 4. clusterType plays no part.
     */
    override val priority: Int
        get() {
            return when (targetType) {
                2 -> 5
                5 -> 7
                else -> 4
            }
        }

    override val type: Int
        get() = 2

    override fun toString(): String {
        return "[<$targetType>${OSVPTimeUtils.format(beginTime.timeInMillis)} >>> ${OSVPTimeUtils.format(endTime.timeInMillis)}]"
    }

    /**
     * Later changes to the times or targetType do not affect a RecordFile that was already cached.
     */
    fun toRecord(): RecordFile {
        cacheRecordFile?.let {
            return it
        }
        // maps the event target type to the record file type
        val type = when (targetType) {
            2 -> {
                4
            }
            3 -> {
                3
            }
            5 -> {
                7
            }
            else -> {
                2
            }
        }
        // Passes this event's own Calendar instances rather than copies.
        return RecordFile(beginTime, endTime, type).apply {
            this@OSVPRecordEvent.cacheRecordFile = this
        }
    }


    private var cacheRecordFile: RecordFile? = null

    constructor()

    /**
     * Copies only the millisecond values into this object's own Calendars, so the event keeps no
     * reference to the caller's Calendar objects.
     */
    constructor(startTime: Calendar, _endTime: Calendar, @OSVPConstant.EventTargetType type: Int) {
        this.beginTime.timeInMillis = startTime.timeInMillis
        this.endTime.timeInMillis = _endTime.timeInMillis
        this.targetType = type
    }
}
