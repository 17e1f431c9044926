/*
 * Holds a card record that Gson fills from a response and that can also travel between Android
 * components as a Parcelable. The parcel constructor must read the fields in exactly the order
 * writeToParcel writes them: id, enabled, name, serialNumber, cardType, then userIDList.
 * writeToParcel writes only these six fields.
 */
package hik.common.os.axalarmmodule.http.resp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CardBasicResp() : BasePropResp(), Parcelable {
    @SerializedName("ID")
    var id: Int? = null
    var enabled: Boolean? = null
    var name: String? = null
    var serialNumber: String? = null
    var cardType: String? = null
    var userIDList: ArrayList<Int>? = null

    constructor(parcel: Parcel) : this() {
        // readValue returns the boxed value that writeValue stored, so a null id comes back as
        // null.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        name = parcel.readString()
        serialNumber = parcel.readString()
        cardType = parcel.readString()
        // readArrayList returns an untyped list, so the cast yields null if the result is not an
        // ArrayList.
        userIDList = parcel.readArrayList(Int::class.java.classLoader) as? ArrayList<Int>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(enabled)
        parcel.writeString(name)
        parcel.writeString(serialNumber)
        parcel.writeString(cardType)
        parcel.writeList(userIDList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardBasicResp> {
        override fun createFromParcel(parcel: Parcel): CardBasicResp {
            return CardBasicResp(parcel)
        }

        override fun newArray(size: Int): Array<CardBasicResp?> {
            return arrayOfNulls(size)
        }
    }
}
