/*
 * Carries one camera-channel relation, filled from JSON by Jackson with unknown keys ignored and
 * passed between Android components as a Parcelable. The Parcel constructor, reached through
 * CREATOR, must read the fields in exactly the order writeToParcel writes them.
 */
package hik.common.os.axalarmmodule.http.dto

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedChanDTO(
    /**关联方*/
    var relator: String? = null,
    /**关联的IPC唯一编码*/
    var cameraSeq: String? = null,
    /**IPC关联通道号*/
    var relatedChan: Int? = null,
) : Parcelable {
    /**
     * relatedChan is read with readValue, so a null written by writeValue comes back as null
     * rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(relator)
        parcel.writeString(cameraSeq)
        parcel.writeValue(relatedChan)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "RelatedChanDTO(relator=$relator, cameraSeq=$cameraSeq, relatedChan=$relatedChan)"
    }

    companion object CREATOR : Parcelable.Creator<RelatedChanDTO> {
        override fun createFromParcel(parcel: Parcel): RelatedChanDTO {
            return RelatedChanDTO(parcel)
        }

        override fun newArray(size: Int): Array<RelatedChanDTO?> {
            return arrayOfNulls(size)
        }
    }
}
