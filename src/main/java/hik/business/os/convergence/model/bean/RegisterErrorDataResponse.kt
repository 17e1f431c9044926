/*
 * Carries registration and account fields in one mutable bean that Android can parcel between
 * components.
 */
package hik.business.os.convergence.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Each property has a default, so a no-argument instance is possible; type starts at -1,
 * registerType at 0, both flags at false, and hpcCompanyType at null.
 */
@Parcelize
class RegisterErrorDataResponse (
        var email: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var company: String? = null,
        var country: String? = null,
        var ticket: String? = null,
        var syncAuth: Boolean = false,
        var hikId: String? = null,
        var type: Int = -1,
        var typeName: String? = null,
        var employee: Boolean = false,
        var token: String? = null,
        var service: String? = null,
        var registerType: Int = 0,
        var phone: String? = null,
        var oneHikId: String? = null,
        var hpcCompanyType: Int? = null,
        var registerToken: String? = null,
        var hppTicket: String? = null
) : Parcelable
