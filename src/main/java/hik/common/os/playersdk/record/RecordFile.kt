/*
 * Base record segment defined by a start and end Calendar, with type, size and stream fields;
 * subclasses override the cover serialization. Identity, hashing and duration use only the two
 * times in milliseconds, so two records with equal times but different types or sizes compare
 * equal.
 */
package hik.common.os.playersdk.record

import hik.common.os.ezdevicemgr.openplatform.util.Utils

import java.util.Calendar

import org.json.JSONException

open class RecordFile constructor(
        var startTime: Calendar,
        var endTime: Calendar,
        var type: Int = 1,
        var fileSize: Long = 0L,
        var streamType: Int = -1,
        var streamID: String = ""
) : Cloneable {
    companion object {
        fun isCompressType(type: Int): Boolean {
            // Types 5, 6 and 7 inclusive count as compressed.
            return type in 5..7
        }

        fun isHybridCloudType(type: Int): Boolean {
            // Types 100 through 102 inclusive count as hybrid cloud.
            return type in 100..102
        }
    }

    @Throws(JSONException::class)
    open fun getSerializedDataForCoverPic(): String {
        return ""
    }

    /**
     * Object.clone is shallow, so the copy shares the same Calendar instances, and mutating one
     * record's startTime affects both.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        if (other !is RecordFile) {
            return false
        }
        return other.startTime.timeInMillis == this.startTime.timeInMillis && other.endTime.timeInMillis == this.endTime.timeInMillis
    }

    /**
     * Returns milliseconds; for example, 10:00:00 to 10:05:00 gives 300000, and the result is
     * negative if the end precedes the start.
     */
    fun getDuration(): Long {
        return endTime.timeInMillis - startTime.timeInMillis
    }


    override fun hashCode(): Int {
        var result = startTime.timeInMillis.hashCode()
        result = 31 * result + endTime.timeInMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "record type:$type, start:${Utils.calendar2DateString(startTime)}, endTime:${Utils.calendar2DateString(endTime)}"
    }
}
