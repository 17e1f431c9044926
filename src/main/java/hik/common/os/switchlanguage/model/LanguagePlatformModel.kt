/*
 * Holds a component id and a languages id, read from the JSON keys component_id and languages_id
 * and passable through a Parcel.
 */
package hik.common.os.switchlanguage.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class LanguagePlatformModel constructor(

    @SerializedName("component_id")
    var componentId: Int,
    @SerializedName("languages_id")

    var languagesId: Int
) : Parcelable
