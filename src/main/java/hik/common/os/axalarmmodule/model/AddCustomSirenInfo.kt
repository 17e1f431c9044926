/*
 * Holds the state of adding a custom siren: the selected channel and device, and the device's
 * ChannelInfo list. Both it and ChannelInfo travel between components as Parcelables. Each Parcel
 * constructor must read fields in exactly the order its writeToParcel writes them, so any added
 * field must be placed identically in both.
 */
package hik.common.os.axalarmmodule.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AddCustomSirenInfo() : Parcelable {
    /**
     * The read order is byte, int, byte, string, byte, four strings, then the typed list, matching
     * writeToParcel. A null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        alarmOn = parcel.readByte() != 0.toByte()
        selectChannelNo = parcel.readInt()
        selectChannelIsBell = parcel.readByte() != 0.toByte()
        selectDeviceType = parcel.readString() ?: ""
        hasSelectDevice = parcel.readByte() != 0.toByte()
        parentDevID = parcel.readString() ?: ""
        deviceSeq = parcel.readString() ?: ""
        model = parcel.readString() ?: ""
        channelsImg = parcel.readString() ?: ""
        // Each element is rebuilt through ChannelInfo.CREATOR, which pairs with writeTypedList. A
        // null list becomes an empty mutable list.
        devChannelList = parcel.createTypedArrayList(ChannelInfo.CREATOR) ?: mutableListOf()
    }

    var alarmOn = false
    var selectChannelNo = -1
    var selectChannelIsBell = false
    var selectDeviceType = ""
    var hasSelectDevice = false
    var parentDevID = ""
    var deviceSeq = ""
    var model = ""
    var channelsImg = ""
    var devChannelList = mutableListOf<ChannelInfo>()

    /**
     * Fields are reset in place, and devChannelList is emptied rather than replaced, so any other
     * holder of that list also sees it become empty.
     */
    fun clear(){
        alarmOn = false
        selectChannelNo = 0
        selectChannelIsBell = false
        selectDeviceType = ""
        hasSelectDevice = false
        parentDevID = ""
        deviceSeq = ""
        model = ""
        channelsImg = ""
        devChannelList.clear()
    }

    @Keep
    class ChannelInfo() : Parcelable {
        /**
         * The read order is int, two strings, then two booleans as bytes, mirroring
         * ChannelInfo.writeToParcel.
         */
        constructor(parcel: Parcel) : this() {
            channelNo = parcel.readInt()
            channelName = parcel.readString() ?: ""
            fullName = parcel.readString() ?: ""
            check = parcel.readByte() != 0.toByte()
            isBell = parcel.readByte() != 0.toByte()
        }

        var channelNo = -1
        var channelName = ""
        var fullName = ""
        var check: Boolean = false
        var isBell = false

        // 深拷贝方法
        fun copy(): ChannelInfo {
            // All five fields are Ints, Booleans or Strings, so the copy shares no mutable state
            // with the original.
            return ChannelInfo().also { newChannel ->
                newChannel.channelNo = this.channelNo
                newChannel.channelName = this.channelName
                newChannel.fullName = this.fullName
                newChannel.isBell = this.isBell
                newChannel.check = this.check
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(channelNo)
            parcel.writeString(channelName)
            parcel.writeString(fullName)
            // Booleans are written as byte 1 or 0 and read back as true for any non-zero byte.
            parcel.writeByte(if (check) 1 else 0)
            parcel.writeByte(if (isBell) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes it the static CREATOR field that Parcelable lookups
         * and createTypedArrayList use.
         */
        companion object CREATOR : Parcelable.Creator<ChannelInfo> {
            override fun createFromParcel(parcel: Parcel): ChannelInfo {
                return ChannelInfo(parcel)
            }

            override fun newArray(size: Int): Array<ChannelInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must stay in step with the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (alarmOn) 1 else 0)
        parcel.writeInt(selectChannelNo)
        parcel.writeByte(if (selectChannelIsBell) 1 else 0)
        parcel.writeString(selectDeviceType)
        parcel.writeByte(if (hasSelectDevice) 1 else 0)
        parcel.writeString(parentDevID)
        parcel.writeString(deviceSeq)
        parcel.writeString(model)
        parcel.writeString(channelsImg)
        parcel.writeTypedList(devChannelList)
    }

    companion object CREATOR : Parcelable.Creator<AddCustomSirenInfo> {
        override fun createFromParcel(parcel: Parcel): AddCustomSirenInfo {
            return AddCustomSirenInfo(parcel)
        }

        override fun newArray(size: Int): Array<AddCustomSirenInfo?> {
            return arrayOfNulls(size)
        }
    }
}
