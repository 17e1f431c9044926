/*
 * Pairs a maximum linkage time with a list of ShutterChannelDTO entries, filled from JSON by
 * Jackson and carried through a Parcel as an int followed by a typed list decoded by
 * ShutterChannelDTO's CREATOR.
 */
package hik.common.os.axalarmmodule.http.dto

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShutterItemDTO(
    var maxLinkageTime: Int? = null,
    var channelInfo: MutableList<ShutterChannelDTO>? = null,
) : Parcelable {
    /**
     * The channel list is never null after reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != -1 },
        ArrayList<ShutterChannelDTO>().also { parcel.readTypedList(it, ShutterChannelDTO) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ShutterItemDTO(maxLinkageTime=$maxLinkageTime, channelInfo=$channelInfo)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // -1 stands for a missing maxLinkageTime
        parcel.writeInt(maxLinkageTime ?: -1)
        parcel.writeTypedList(channelInfo)
    }

    companion object CREATOR : Parcelable.Creator<ShutterItemDTO> {
        override fun createFromParcel(parcel: Parcel): ShutterItemDTO {
            return ShutterItemDTO(parcel)
        }

        override fun newArray(size: Int): Array<ShutterItemDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Copies each channel into a new list, so editing the result's channels leaves this item's
     * channels unchanged; a null channelInfo stays null.
     */
    fun copy(): ShutterItemDTO {
        return ShutterItemDTO(
            maxLinkageTime = maxLinkageTime,
            channelInfo = channelInfo?.map { it.copy() }?.toMutableList()
        )
    }


}
