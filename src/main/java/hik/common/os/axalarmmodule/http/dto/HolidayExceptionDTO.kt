package hik.common.os.axalarmmodule.http.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Exception holiday.
 *
 * Represents a holiday period with start and stop dates.
 */
class HolidayExceptionDTO() : Parcelable {

    /**
     * The read order must match writeToParcel: start first, then stop.
     */
    constructor(parcel: Parcel) : this() {
        startHoliday = parcel.readString()
        stopHoliday = parcel.readString()
    }

    /** start Holiday: The time of the start of the holiday. */
    var startHoliday: String? = null

    /** stop Holiday: The time of the stop of the holiday. */
    var stopHoliday: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startHoliday)
        parcel.writeString(stopHoliday)
    }

    override fun describeContents(): Int = 0

    /** The start date, or "start-end" when start and stop differ. */
    val date: String
        get() {
            // A null start gives "" even when stopHoliday is set.
            startHoliday?.let {
                if (startHoliday == stopHoliday) {
                    return startDateStr
                }
                // Each side has '-' replaced by '/' first, so the only '-' left separates start
                // from end. A null stop with a set start ends in a bare '-'.
                return "$startDateStr-$endDateStr"
            }
            return ""
        }

    /** The start date with "-" replaced by "/". */
    val startDateStr: String
        get() = startHoliday?.replace("-", "/") ?: ""

    /**
     * Empty when stopHoliday is null.
     */
    val endDateStr: String
        get() = stopHoliday?.replace("-", "/") ?: ""

    companion object CREATOR : Parcelable.Creator<HolidayExceptionDTO> {
        override fun createFromParcel(parcel: Parcel): HolidayExceptionDTO {
            return HolidayExceptionDTO(parcel)
        }

        override fun newArray(size: Int): Array<HolidayExceptionDTO?> {
            return arrayOfNulls(size)
        }
    }
}
