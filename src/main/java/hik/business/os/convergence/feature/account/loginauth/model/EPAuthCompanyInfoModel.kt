/*
 * Holds one company's contact, address and registration details, with every field nullable except
 * companyType, which defaults to 0; EpAuthSyncOfRegisterModel carries it as companyInfo.
 */
package hik.business.os.convergence.feature.account.loginauth.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads only primary-constructor properties, so a field added outside the
 * constructor would be lost when the object crosses a Parcel.
 */
@Parcelize
class EPAuthCompanyInfoModel(
    var accountId: String? = null,
    var companyAddress: String? = null,
    var companyCity: String? = null,
    var companyEmail: String? = null,
    var companyName: String? = null,
    var companyPhone: String? = null,
    var companyState: String? = null,
    var companyStreet: String? = null,
    var companyType: Int = 0,
    var ownerId: String? = null,
    var vatNumber: String? = null,
    var websiteUrl: String? = null,
    var zipCode: String? = null,
) : Parcelable
