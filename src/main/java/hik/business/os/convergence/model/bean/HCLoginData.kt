/*
 * Holds a user's id, name, phone and email, plus whether binding is needed, which defaults to
 * false; @Parcelize generates the Parcelable code from these properties.
 */
package hik.business.os.convergence.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HCLoginData(
    val userId: String?,
    val isNeedBindHC: Boolean = false,
    val phone: String?,
    val email: String?,
    val userName: String?
): Parcelable
