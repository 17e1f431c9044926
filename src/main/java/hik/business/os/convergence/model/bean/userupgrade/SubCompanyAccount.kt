/*
 * Describes one sub-company account with its admin identity and a flag marking the current
 * account; only the token may be null.
 */
package hik.business.os.convergence.model.bean.userupgrade

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubCompanyAccount(
    val epCompanyId: Long, val hpcCompanyId: String,
    val country: String, val companyName: String,
    val sapId: String,
    val userId: Long, val adminHikId: String,
    val currentAccountFlag: Boolean,
    val token: String?,
) : Parcelable
