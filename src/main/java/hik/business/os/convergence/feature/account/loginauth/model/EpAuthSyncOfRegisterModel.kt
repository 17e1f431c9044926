package hik.business.os.convergence.feature.account.loginauth.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Description: synchronize ONEHIKiD account into the E-partner account
 *
 */
@Parcelize
class EpAuthSyncOfRegisterModel(
    var companyInfo: EPAuthCompanyInfoModel? = null,
    var status: Boolean = false,
) : Parcelable
