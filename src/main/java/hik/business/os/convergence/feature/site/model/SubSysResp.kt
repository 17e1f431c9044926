/*
 * Wraps one nullable SubSys item; @Parcelize generates its Parcelable implementation.
 */
package hik.business.os.convergence.feature.site.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SubSysResp(
    val SubSys: SubSysRespItemModel?
) : Parcelable
