/*
 * Parcelable holder for one selectable entry: the value reported on confirm, a display name, and a
 * nullable checked flag.
 */
package hik.common.os.axalarmmodule.add

import android.os.Parcel
import android.os.Parcelable

class MultiSelectItemData() : Parcelable {
    var value: String? = null
    var name: String? = null
    var isCheck: Boolean? = null

    /**
     * Fields are read in the same order writeToParcel writes them. writeValue and readValue keep a
     * null isCheck as null rather than false.
     */
    constructor(parcel: Parcel) : this() {
        value = parcel.readString()
        name = parcel.readString()
        isCheck = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(name)
        parcel.writeValue(isCheck)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiSelectItemData> {
        override fun createFromParcel(parcel: Parcel): MultiSelectItemData {
            return MultiSelectItemData(parcel)
        }

        override fun newArray(size: Int): Array<MultiSelectItemData?> {
            return arrayOfNulls(size)
        }
    }
}
