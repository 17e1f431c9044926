/*
 * Carries one sub-company's identifiers, name, admin account and token between Android components
 * as a parcel.
 */
package hik.business.os.convergence.model.bean.userupgrade

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so callers may omit any.
 */
@Parcelize
data class SubCompany(
    val buId: Long? = null, val subBuId: Long? = null,
    val epCompanyId: Long? = null,
    val hpcCompanyId: String? = null,
    val country: String? = null, val companyName: String? = null,
    val sapId: String? = null,
    val adminUpgradeFlag: Boolean? = null,
    val userId: Long? = null, val adminHikId: String? = null,
    val token: String? = null,
) : Parcelable
