/*
 * Describes one relay action, filled from JSON by Jackson with unknown keys ignored and sent
 * through a Parcel. writeToParcel and the Parcel constructor share the same field order: relayID,
 * then action.
 */
package hik.common.os.axalarmmodule.http.dto

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShutterChannelDTO(
    var relayID: Int? = null,
    var action: String? = null,
) : Parcelable {
    /**
     * Reading -1 yields null, so a relayID actually set to -1 is also read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != -1 },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ShutterChannelDTO(relayID=$relayID, action=$action)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // -1 stands for a missing relayID
        parcel.writeInt(relayID ?: -1)
        parcel.writeString(action)
    }

    companion object CREATOR : Parcelable.Creator<ShutterChannelDTO> {
        override fun createFromParcel(parcel: Parcel): ShutterChannelDTO {
            return ShutterChannelDTO(parcel)
        }

        override fun newArray(size: Int): Array<ShutterChannelDTO?> {
            return arrayOfNulls(size)
        }
    }

}
