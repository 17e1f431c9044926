/*
 * Wraps a nullable list of handover templates and a nullable total count as parcelable data.
 */
package hik.business.os.convergence.feature.site.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Deprecated("use HandOverTemplate instead")
@Parcelize
data class HandOverTemplateModel(
    val templateModel : List<HandOverTemplate>?,
    val total :Int?
) : Parcelable
