/*
 * Holds an appointment setting (enabled flag, time string, duration) as a property response that
 * can travel through a Parcel. CREATOR rebuilds it from whatever writeToParcel wrote.
 */
package hik.common.os.axalarmmodule.http.dto

import android.os.Parcel
import android.os.Parcelable
import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * Device appointment configuration.
 *
 * Contains appointment time and duration settings.
 */
class DeviceAppointmentCfgDTO() : BasePropResp(), Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them, so reordering either side alone
     * would swap values.
     */
    constructor(parcel: Parcel) : this() {
        enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        appointmentTime = parcel.readString()
        appointmentDuration = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    var enabled: Boolean? = null

    var appointmentTime: String? = null

    var appointmentDuration: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used rather than writeInt or writeBoolean, so a null enabled or duration
        // survives the round trip.
        parcel.writeValue(enabled)
        parcel.writeString(appointmentTime)
        parcel.writeValue(appointmentDuration)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceAppointmentCfgDTO> {
        override fun createFromParcel(parcel: Parcel): DeviceAppointmentCfgDTO {
            return DeviceAppointmentCfgDTO(parcel)
        }

        override fun newArray(size: Int): Array<DeviceAppointmentCfgDTO?> {
            return arrayOfNulls(size)
        }
    }
}
