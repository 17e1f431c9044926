/*
 * Describes one language with separate Android and iOS codes; isModify is the only mutable field
 * and starts false.
 */
package hik.common.os.switchlanguage.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.JvmField

@Keep
@Parcelize
data class LanguageTypeModel constructor(
    val id: Int,
    val android: String,
    val ios: String,
    val name: String,
    val languageKey: String,
    @JvmField
    var isModify:Boolean = false
) : Parcelable
