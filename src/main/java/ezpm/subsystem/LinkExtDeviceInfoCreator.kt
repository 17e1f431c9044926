/*
 * Rebuilds a LinkExtDeviceInfo from a Parcel by reading its fields in a fixed order, which has to
 * match the order used when the object was written. newArray supplies the null-filled arrays that
 * the Parcelable machinery requests.
 */
package ezpm.subsystem

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo

class LinkExtDeviceInfoCreator : Parcelable.Creator<LinkExtDeviceInfo> {
    override fun createFromParcel(parcel: Parcel): LinkExtDeviceInfo {
        var tempValue: Any?
        return LinkExtDeviceInfo().apply {
            // Nullable Ints are read with readValue, and a null or non-Int value becomes null
            // through as?.
            tempValue = parcel.readValue(Int::class.java.classLoader)
            deviceId = tempValue as? Int
            name = java.lang.String.valueOf(parcel.readString())
            tempValue = parcel.readValue(Int::class.java.classLoader)
            smallImgResId = tempValue as? Int
            subSysName = java.lang.String.valueOf(parcel.readString())
            // Booleans travel as bytes, with any nonzero byte read as true.
            enabled = parcel.readByte().toInt() != 0
            online = parcel.readByte().toInt() != 0
            enabledFlag = parcel.readByte().toInt() != 0
            accessModuleType = parcel.readString()
            tempValue = parcel.readValue(Int::class.java.classLoader)
            relatedAccessModuleId = tempValue as? Int
            subSysExclusive = parcel.readByte().toInt() != 0
            // devType is stored as an enum ordinal, with -1 meaning null; for example, 0 maps to
            // ExtDevType.values()[0].
            tempValue = parcel.readInt()
            devType = if (tempValue == -1) null else ExtDevType.values()[tempValue as Int]
            tempValue = parcel.readValue(Int::class.java.classLoader)
            outputId = tempValue as? Int
            subSysIds = arrayListOf()
            parcel.readList(subSysIds!!, Int::class.java.classLoader)
        }
    }

    override fun newArray(size: Int): Array<LinkExtDeviceInfo?> = arrayOfNulls(size)
}
