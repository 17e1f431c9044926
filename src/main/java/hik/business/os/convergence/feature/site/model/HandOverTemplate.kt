/*
 * Holds one handover template as a parcelable data class; every field is nullable, so any of them
 * may be absent.
 */
package hik.business.os.convergence.feature.site.model

import android.os.Parcelable

import hik.business.os.convergence.model.bean.annotation.NoArg

import kotlinx.parcelize.Parcelize

@NoArg
@Parcelize
data class HandOverTemplate(
    val id:String?,
    val name:String?,
    val openStatus:Boolean?,
    val remark:String?,
    val handoverType:Int?,
    val shareLevel:Int?,
) : Parcelable
